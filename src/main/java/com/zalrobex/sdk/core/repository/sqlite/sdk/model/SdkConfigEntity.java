/*
 * Stores a pair of client identifiers in the "sdk_config" table and exposes them through
 * Identifiers. invoke copies both values from another Identifiers, and the getters read null
 * columns back as empty strings.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.weplansdk.Identifiers;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;

@DatabaseTable(tableName = "sdk_config")
public final class SdkConfigEntity implements Identifiers, Function1<Identifiers, SdkConfigEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "client_id")
    private String clientId;

    @DatabaseField(columnName = "client_secret")
    private String clientSecret;

    @Override
    public SdkConfigEntity invoke(Identifiers sdkConfigReadable) {
        clientId = sdkConfigReadable.getFirst();
        clientSecret = sdkConfigReadable.getSecond();
        return this;
    }

    @Override
    public String getFirst() {
        String clientId = this.clientId;
        // Never returns null, so isValid and other callers always get a String.
        return clientId == null ? "" : clientId;
    }

    @Override
    public String getSecond() {
        String clientSecret = this.clientSecret;
        return clientSecret == null ? "" : clientSecret;
    }

    @Override
    public boolean isValid() {
        // Validity is decided by the shared IdentifiersValidator using the non-null getter values.
        return Identifiers.IdentifiersValidator.isValidIdentifiers(this);
    }

}
