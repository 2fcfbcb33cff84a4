/*
 * Room database type exposing eleven abstract DAO accessors that a concrete subclass implements.
 * Callers reach each table group through these methods rather than building DAOs themselves, so
 * every DAO shares this one database.
 */
package com.zalrobex.phonestats.repository.database.room;

import androidx.room.RoomDatabase;

import com.zalrobex.phonestats.repository.database.room.dao.AlertLimitDao;
import com.zalrobex.phonestats.repository.database.room.dao.AppDataDao;
import com.zalrobex.phonestats.repository.database.room.dao.AppModeDao;
import com.zalrobex.phonestats.repository.database.room.dao.CallDataDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeAppDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeCallContactDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeSmsContactDao;
import com.zalrobex.phonestats.repository.database.room.dao.LimitDao;
import com.zalrobex.phonestats.repository.database.room.dao.PeriodicityDao;
import com.zalrobex.phonestats.repository.database.room.dao.ResetDao;
import com.zalrobex.phonestats.repository.database.room.dao.TileDao;

public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract AppDataDao appDataDao();

    public abstract TileDao tileDao();

    public abstract FreeAppDao freeAppDao();

    /**
     * AlertLimitDao_Impl is one such DAO: it is built over a RoomDatabase and runs its SQL against
     * the alert_limit table.
     */
    public abstract AlertLimitDao alertLimitDao();

    public abstract PeriodicityDao periodicityDao();

    public abstract ResetDao resetDao();

    public abstract CallDataDao callDataDao();

    public abstract AppModeDao appModeDao();

    public abstract LimitDao limitDao();

    public abstract FreeCallContactDao freeCallContactDao();

    public abstract FreeSmsContactDao freeSmsContactDao();
}
