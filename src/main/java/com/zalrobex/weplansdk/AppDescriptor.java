/*
 * Interface adding a name and label to IspRange; its constant field, set when the interface
 * initializes, also loads the nested Holder singleton.
 */
package com.zalrobex.weplansdk;

public interface AppDescriptor extends IspRange {

    String getName();
    String getLabel();

    final class Holder {
        static final AppDescriptor.Holder INSTANCE = new AppDescriptor.Holder();

        private Holder() {
        }
    }

    boolean initialized = initialize();

    static boolean initialize() {
        AppDescriptor.Holder holder = AppDescriptor.Holder.INSTANCE;
        return true;
    }
}
