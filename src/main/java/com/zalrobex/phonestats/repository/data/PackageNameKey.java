/*
 * Maps a FreeApp to its package name, which FreeDataRepository uses as the key to tell free apps
 * apart.
 */
package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PackageNameKey extends Lambda<String> implements Function1<FreeApp, String> {

    /**
     * The factory passes this shared instance for FreeData.App.
     */
    static final PackageNameKey INSTANCE = new PackageNameKey();

    PackageNameKey() {
        // An arity of 1 is passed to Lambda, matching the single parameter of invoke.
        super(1);
    }

    public final String invoke(FreeApp it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getPackageName();
    }

}
