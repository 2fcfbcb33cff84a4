package com.zalrobex.phonestats.repository.database.room.dao;

/**
 * Basic Interface to insert, update or delete any entities.
 *
 * @param <ROW> basic database entity to store.
 */
public interface BasicDao<ROW> {
    /**
     * The Room implementations run each call in its own transaction.
     */
    void insert(ROW row);

    void delete(ROW row);

    void update(ROW row);
}
