/*
 * Orders migration entries by ascending version; both arguments are cast to
 * DatabaseMigrations.VersionedDatabaseChange, so other element types throw ClassCastException.
 */
package com.zalrobex.weplansdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MigrationVersionComparator<T> implements Comparator<T> {
	@Override // java.util.Comparator
	public final int compare(T t, T t2) {
		return ComparisonsKt.compareValues(Integer.valueOf(((DatabaseMigrations.VersionedDatabaseChange) t).getVersion()), Integer.valueOf(((DatabaseMigrations.VersionedDatabaseChange) t2).getVersion()));
	}
}
