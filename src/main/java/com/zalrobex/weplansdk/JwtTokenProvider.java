/*
 * Supplies a JWT token as a string on request.
 */
package com.zalrobex.weplansdk;

public interface JwtTokenProvider {
    String getJwtToken();
}
