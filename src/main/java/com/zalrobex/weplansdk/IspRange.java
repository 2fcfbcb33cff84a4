/*
 * A range given by start and end strings, labelled with an ISP name and a remote id.
 */
package com.zalrobex.weplansdk;

public interface IspRange {
    String getRangeStart();
    String getRangeEnd();
    String getIspName();
    int getRemoteId();
}
