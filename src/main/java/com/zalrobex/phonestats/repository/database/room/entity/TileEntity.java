/*
 * Holds one tile record as a mutable bean: a filter type, an extra parameter string, an id, and
 * creation and update dates, with string constants naming the table and its columns. It answers
 * the Tile interface from these fields. The class lookup, both filter getters and the sync check
 * each pass this object to Tile.DefaultImpls. It stores no sync flag, so synced comes wholly from
 * that helper.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.data.tile.Tile;
import com.zalrobex.utils.date.WeplanDate;

public final class TileEntity implements Tile {

    public static final Companion Companion = new Companion();

    public static final String ID           = "_id";
    public static final String FILTER_TYPE  = "type";
    public static final String EXTRA        = "extra_param";
    public static final String TABLE_NAME   = "tile";
    public static final String CREATED_AT   = "created_at";
    public static final String UPDATED_AT   = "updated_at";

    private int id = 0;

    private DataFilterType type = DataFilterType.None;

    /**
     * Starts as an empty string rather than null, so getExtraParam and getExtra return a string
     * before setExtra runs.
     */
    private String extra = "";

    private WeplanDate createdAt = new WeplanDate(0L);

    private WeplanDate updatedAt = new WeplanDate(0L);

    @Override
    public WeplanDate getCreatedAtDate() {
        return createdAt;
    }

    @Override
    public WeplanDate getUpdatedAtDate() {
        return updatedAt;
    }

    @Override
    public DataFilterType getFilterType() {
        return type;
    }

    @Override
    public String getExtraParam() {
        return extra;
    }

    @Override
    public Class<?> getClazz() {
        // Nothing here caches the result: each call reruns the helper on this object, so values
        // stored through setType or setExtra count on the next call.
        return Tile.DefaultImpls.getClazz(this);
    }

    @Override
    public DataFilter<?> getFilter() {
        return Tile.DefaultImpls.getFilter(this);
    }

    @Override
    public <DATA> DataFilter<DATA> getFilter(Class<DATA> clazz) {
        // In the generic overload, the DATA type of the returned filter is fixed by the class
        // argument the caller passes, which is handed to the helper along with this object.
        return Tile.DefaultImpls.getFilter(this, clazz);
    }

    @Override
    public boolean synced() {
        // No field backs this value and no setter exists for it, so it cannot be changed on this
        // object directly.
        return Tile.DefaultImpls.synced(this);
    }

    public final int getId() {
        return id;
    }

    public final DataFilterType getType() {
        return type;
    }

    public final String getExtra() {
        return extra;
    }

    public final WeplanDate getCreatedAt() {
        return createdAt;
    }

    public final WeplanDate getUpdatedAt() {
        return updatedAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setType(DataFilterType type) {
        this.type = type;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setCreatedAt(WeplanDate createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(WeplanDate updatedAt) {
        this.updatedAt = updatedAt;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
