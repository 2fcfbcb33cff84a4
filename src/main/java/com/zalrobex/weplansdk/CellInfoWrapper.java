/*
 * Adapts a cell to JsonEntity by forwarding identity, signals, id and type to the wrapped cell
 * while supplying its own location metadata. Serialization goes through the wrapper, not through
 * the wrapped cell.
 */
package com.zalrobex.weplansdk;

final class CellInfoWrapper implements JsonEntity {
    private final Cell<CellIdentityWrapper, SignalInfo> cellSdk;
    private final LocationInfo cellSettingsField;

    public CellInfoWrapper(Cell<CellIdentityWrapper, SignalInfo> cellSdk, LocationInfo cellSettingsField) {
        super();
        this.cellSdk = cellSdk;
        this.cellSettingsField = cellSettingsField;
    }

    @Override
    public CellIdentityWrapper getCellIdentity2() {
        return this.cellSdk.getCellIdentity2();
    }

    /**
     * This is the only accessor that is not forwarded: it returns the location given to the
     * constructor rather than anything from the wrapped cell.
     */
    @Override
    public LocationInfo getMetadata() {
        return this.cellSettingsField;
    }

    @Override
    public SignalInfo getPrimarySignal() {
        return this.cellSdk.getPrimarySignal();
    }

    @Override
    public long getCellId() {
        return this.cellSdk.getCellId();
    }

    @Override
    public SignalInfo getSignalStrength() {
        return this.cellSdk.getSignalStrength();
    }

    @Override
    public NetworkType getType() {
        return this.cellSdk.getType();
    }

    @Override
    public String toJsonString() {
        // Uses the JsonEntity serialization, so the JSON includes this wrapper's metadata.
        return JsonEntity.JsonEntityWriter.toJson(this);
    }
}
