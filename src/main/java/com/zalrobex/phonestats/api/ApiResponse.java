/*
 * Empty final class with no fields or methods.
 */
package com.zalrobex.phonestats.api;

public final class ApiResponse {
}
