package com.zalrobex.sdk.stats.repository.carrier.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalrobex.sdk.stats.repository.carrier.database.entity.CarrierCellInfoEntity;

import java.util.List;

@Dao
public interface CarrierCellDao {

    @Query("SELECT * FROM cell WHERE cell_nonencrypted IN (:nonEncryptedList)")
    List<CarrierCellInfoEntity> getByCellIdNonEncripted(List<String> nonEncryptedList);

    @Query("SELECT * FROM cell LIMIT 1")
    CarrierCellInfoEntity getFirst();
}
