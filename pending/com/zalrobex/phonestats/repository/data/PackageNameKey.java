package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;

import g.y.c.l_2;
import g.y.d.i_2;
import g.y.d.j_2;

/**
 * Key for free apps: each app is identified by its package name.
 */
final class PackageNameKey extends j_2 implements l_2<FreeApp, String> {

    static final PackageNameKey INSTANCE = new PackageNameKey();

    PackageNameKey() {
        super(1);
    }

    public final String invoke(FreeApp it) {
        i_2.f(it, "it");
        return it.getPackageName();
    }

}
