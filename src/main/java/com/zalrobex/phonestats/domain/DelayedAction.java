/*
 * Pairs a builder with an optional callback. The callback is stored through setRunCode, and
 * execute() then builds the value and passes it to the callback. The default methods forward to
 * static helpers in DefaultImpls.
 */
package com.zalrobex.phonestats.domain;

import com.zalrobex.phonestats.IBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DelayedAction<T> extends IBuilder<T> {
    Function1<T, Unit> getRunCode();

    void setRunCode(Function1<? super T, Unit> newData);

    default Unit execute() {
        return DefaultImpls.execute(this);
    }

    /**
     * Returns the same instance, so setting the code and executing can be chained.
     */
    default DelayedAction<T> setCode(Function1<? super T, Unit> newData) {
        return DefaultImpls.setCode(this, newData);
    }

    public static final class DefaultImpls {
        // Builds the value and passes it to the run code, if one is set
        public static <T> Unit execute(DelayedAction<T> action) {
            Function1<T, Unit> runCode = action.getRunCode();
            // When no run code is set, build() is not called at all and null is returned instead
            // of a Unit.
            return runCode != null ? runCode.invoke(action.build()) : null;
        }

        public static <T> DelayedAction<T> setCode(DelayedAction<T> action, Function1<? super T, Unit> newData) {
            action.setRunCode(newData);
            return action;
        }
    }
}
