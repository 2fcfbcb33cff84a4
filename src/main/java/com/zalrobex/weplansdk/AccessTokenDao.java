package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.user.model.AccessToken;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;

/**
 * ORMLite-backed store for AccessToken rows.
 */
public final class AccessTokenDao extends OrmRepository2<AccessToken> implements TokenHolder<AccessToken> {

    public AccessTokenDao(Context context) {
        super(context, AccessToken.class);
    }

    @Override
    public void deleteToken(AccessToken token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        getDao().delete(token);
    }

    @Override
    public AccessToken get() {
        AccessToken accessToken;
        try {
            // Sorts id_account_info in descending order and takes the first row, so the highest
            // value wins. Gives null for an empty table or when the query fails.
            accessToken = (AccessToken) getDao().queryBuilder().orderBy("id_account_info", false).queryForFirst();
        } catch (SQLException e2) {
            Logger.Log.error(e2, "Error getting CellData", new Object[0]);
            accessToken = null;
        }
        return accessToken;
    }
}
