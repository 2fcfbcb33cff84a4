/*
 * Stores user info in one table of the user database through an ORMLite runtime-exception DAO,
 * which is created in the constructor.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.database.user.UserDatabaseHelper;
import com.zalrobex.sdk.core.repository.sqlite.user.model.UserInfoEntity;
import com.zalrobex.user.domain.user.info.UserInfo;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;

public final class UserInfoApi implements DataHolder3<UserInfoEntity> {
    private final RuntimeExceptionDao<UserInfoEntity, ?> dao;

    public UserInfoApi(Context context) {
        this.dao = UserDatabaseHelper.factory.getOrCreate(context).getRuntimeExceptionDao(UserInfoEntity.class);
    }

    @Override
    public UserInfoEntity get() {
        UserInfoEntity entity;
        try {
            // Returns the first row the query builder finds. It returns null when the table is
            // empty, and also when the query throws SQLException, which is logged.
            entity = this.dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error trying to get if data is empty");
            entity = null;
        }
        return entity;
    }

    @Override
    public void setData(UserInfoEntity data) {
        // createOrUpdate inserts the entity, or updates the existing row with the same id.
        this.dao.createOrUpdate(data);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Converts the domain user info into an entity first, then writes it the same way setData
        // does.
        this.dao.createOrUpdate(new UserInfoEntity().invoke(userInfo));
    }
}
