#!/usr/bin/env python3
"""Writes src/main/assets/carrier_info.db, the carrier cell database that CarrierRoomDatabaseFactory
opens with Room's createFromAsset.

Its plainest working form: the schema, version and identity hash that CarrierRoomDatabase_Impl
creates and validates, read from that file, and no rows (no job needs a bundled cell). Run from
the repository root after the schema changes:  python3 build-tools/carrier_db.py
"""
import os
import re
import sqlite3

IMPL = "com/zalrobex/sdk/stats/repository/carrier/database/CarrierRoomDatabase_Impl.java"
OUT = "src/main/assets/carrier_info.db"


def main():
    impl = next(os.path.join(root, IMPL) for root in ("src/main/java", "pending")
                if os.path.exists(os.path.join(root, IMPL)))
    src = open(impl, encoding="utf-8").read()
    statements = re.findall(r'_db\.execSQL\("((?:CREATE|INSERT)[^"]*)"\)', src)
    version = int(re.search(r"RoomOpenHelper\.Delegate\((\d+)\)", src).group(1))
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    for sql in statements:
        db.execute(sql)
    # Room's copy helper compares the asset's user_version with the database version.
    db.execute("PRAGMA user_version = %d" % version)
    db.commit()
    db.close()
    print("wrote %s (version %d, %d statements)" % (OUT, version, len(statements)))


if __name__ == "__main__":
    main()
