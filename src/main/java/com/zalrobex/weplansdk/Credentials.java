/*
 * Gives read access to a username and password pair.
 */
package com.zalrobex.weplansdk;

public interface Credentials {
    String getUsername();
    String getPassword();
}
