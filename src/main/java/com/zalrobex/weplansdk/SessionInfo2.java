/*
 * Session data that LoginRequestMapper.toLoginRequest reads to build its login request.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface SessionInfo2 {
    List<CellIdentityWrapper> getCellList();

    OperatorInfo getDeviceState();

    DeviceInfo3 getDeviceInfo();

    List<SlotRelation> getSimInfo();
}
