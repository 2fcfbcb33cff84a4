/*
 * Builds the login request payload from session data and a pair of identifiers. toLoginRequest
 * puts the identifiers into ApiCredentials and the device fields into DeviceInfo2. It also turns
 * each SIM slot into a SimCard and each cell into a CellRequest. It then packs these with the
 * session's device state and an empty UserInfo2 into one SdkRequestInfo.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginRequestMapper {

    public static final SdkRequestInfo toLoginRequest(SessionInfo2 sessionInfo2, Identifiers identifiers) {
        // The first identifier becomes the first ApiCredentials argument and the second becomes
        // the second.
        String pair = identifiers.getFirst();
        String second = identifiers.getSecond();
        DeviceInfo3 deviceInfo = sessionInfo2.getDeviceInfo();
        String model = deviceInfo.getBrand();
        String manufacturer = deviceInfo.getDisplay();
        String product = deviceInfo.getManufacturer();
        String device = deviceInfo.getModel();
        String id = deviceInfo.getTac();
        String app = deviceInfo.getAppPackage();
        String os = deviceInfo.getAppVersionName();
        String osName = deviceInfo.getApiLevel();
        String osVersion = deviceInfo.getBuildId();
        String appVersion = deviceInfo.getIncrementalVersion();
        String meid = deviceInfo.getOsVersion();
        Iterable<SlotRelation> simInfoSlotList = sessionInfo2.getSimInfo();
        // collectionSizeOrDefault presizes the list to the iterable's size when it is a
        // Collection, and to 10 otherwise.
        ArrayList simList = new ArrayList(CollectionsKt.collectionSizeOrDefault(simInfoSlotList, 10));
        for (SlotRelation simInfoSlot : simInfoSlotList) {
            // Each SIM slot becomes one SimCard, in list order.
            simList.add(new SimCard(simInfoSlot.getMcc(), simInfoSlot.getMnc(), simInfoSlot.getCountryIso(), simInfoSlot.getCarrierName(), simInfoSlot.getRelationLinePlanId(), simInfoSlot.getRelationWeplanDeviceId(), simInfoSlot.getSlotIndex()));
        }

        Iterable<CellIdentityWrapper> cellList = sessionInfo2.getCellList();
        ArrayList cellsRequest = new ArrayList(CollectionsKt.collectionSizeOrDefault(cellList, 10));
        for (CellIdentityWrapper cellIdentityWrapper : cellList) {
            // One CellRequest per cell, kept in the session's list order.
            cellsRequest.add(CellRequest.Companion.from(cellIdentityWrapper));
        }

        // Passed through unchanged.
        OperatorInfo deviceState = sessionInfo2.getDeviceState();


        // DeviceInfo2 takes positional arguments. After the leading null come the values of
        // getBrand, getDisplay, getManufacturer, getModel, getTac, getAppPackage,
        // getAppVersionName, getBuildId, getApiLevel, getIncrementalVersion and getOsVersion, in
        // that order. The build ID is passed before the API level, the reverse of the order the
        // locals are read.
        return new SdkRequestInfo(
                new ApiCredentials(pair, second),
                new DeviceInfo2(null, model, manufacturer, product, device, id, app, os, osVersion, osName, appVersion, meid, 1, (DefaultConstructorMarker) null),
                simList,
                new SdkRequestInfo.UserInfo2(),
                deviceState,
                cellsRequest);
    }
}
