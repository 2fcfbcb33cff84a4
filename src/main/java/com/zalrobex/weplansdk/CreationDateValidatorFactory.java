/*
 * Zero-argument function that captures a Context and returns a new CreationDateValidator on each
 * invoke; DataRepositoryProvider passes it to a Lazy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreationDateValidatorFactory extends Lambda<CreationDateValidator> implements Function0<CreationDateValidator> {
    final Context $context;

    CreationDateValidatorFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final CreationDateValidator invoke() {
        return new CreationDateValidator(this.$context);
    }
}
