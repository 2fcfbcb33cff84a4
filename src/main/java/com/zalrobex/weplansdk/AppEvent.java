/*
 * Represents a change to an installed package as one of four final AppEvent subclasses, each
 * pairing the package name with a fixed PackageChangeType. Callers usually get events from
 * Factory.create, which maps a PackageChangeType to the matching subclass, and then read
 * getPackageName, getState or the toString summary. The only state is two final fields set once in
 * the constructor, so an event does not change after creation.
 */
package com.zalrobex.weplansdk;

public abstract class AppEvent {
    public static final AppEventFactory Factory = new AppEventFactory(null);
    private final String packageName;
    private final PackageChangeType state;

    public static final class AppEventFactory {
        private AppEventFactory() {
        }

        public AppEventFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both arguments are checked first, and a null one throws before any event is built. For
         * example, create(Remove, "com.example") returns an AppRemovedEvent whose getState() is
         * Remove.
         */
        public final AppEvent create(PackageChangeType appState, String packageName) {
            AppEvent event;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appState, "appState");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
            switch (appState) {
                case Unknown:
                    event = new UnknownAppEvent(packageName);
                    break;
                case Remove:
                    event = new AppRemovedEvent(packageName);
                    break;
                case Install:
                    event = new AppInstalledEvent(packageName);
                    break;
                case Update:
                    event = new AppUpdatedEvent(packageName);
                    break;
                default:
                    // Reached only for a PackageChangeType constant that has no case above. It
                    // throws instead of returning null, so a new constant needs its own case and
                    // subclass.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            return event;
        }
    }

    public static final class AppInstalledEvent extends AppEvent {
        public AppInstalledEvent(String packageName) {
            super(packageName, PackageChangeType.Install, null);
        }
    }

    public static final class AppRemovedEvent extends AppEvent {
        public AppRemovedEvent(String packageName) {
            super(packageName, PackageChangeType.Remove, null);
        }
    }

    public static final class AppUpdatedEvent extends AppEvent {
        public AppUpdatedEvent(String packageName) {
            super(packageName, PackageChangeType.Update, null);
        }
    }

    public static final class UnknownAppEvent extends AppEvent {
        public UnknownAppEvent(String packageName) {
            super(packageName, PackageChangeType.Unknown, null);
        }
    }

    private AppEvent(String packageName, PackageChangeType state) {
        this.packageName = packageName;
        this.state = state;
    }

    public final PackageChangeType getState() {
        return this.state;
    }

    /**
     * The marker argument is ignored, and this constructor only forwards to the private one. The
     * nested subclasses pass their fixed state through it.
     */
    public AppEvent(String packageName, PackageChangeType state, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(packageName, state);
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * For example, package com.example.app with state Install gives "App com.example.app has been
     * " followed by the Install label.
     */
    public String toString() {
        return "App " + this.packageName + " has been " + this.state.getLabel();
    }
}
