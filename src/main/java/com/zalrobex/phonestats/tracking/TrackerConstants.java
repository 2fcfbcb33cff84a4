/*
 * Holds the fixed string identifiers for tracking: two parameter names, a set of actions, eight
 * sections each with its own screens, and labels grouped by section. Sections and most labels are
 * singletons reached through INSTANCE. Labels that carry a filter type or free-data item are
 * created fresh for each use. Each constant only stores its string and returns it from getValue.
 * The one piece of logic is the lookup from strings to actions and from filter types to stats
 * screens. Label's type parameter ties each label group to its section at compile time.
 */
package com.zalrobex.phonestats.tracking;

import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only nested types are declared here; the outer class has no members of its own and is never
 * instantiated by the shown code.
 */
public final class TrackerConstants {
    /**
     * The two strings "screen" and "action" exposed as key names; nothing in this class pairs them
     * with values.
     */
    public enum Param {
        SCREEN("screen"),
        ACTION("action");

        /**
         * Fixed per constant at construction; getValue returns this field unchanged.
         */
        private final String value;

        Param(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Eight actions, each with a lowercase string value; the values are distinct, so the reverse
     * lookup in Companion can match at most one constant.
     */
    public enum Action {
        CLICK("click"), ACCEPT("accept"), CANCEL("cancel"), FINISH("finish"), SHOW("show"), EXPAND("expand"), COLLAPSE("collapse"), ANCHOR("anchor");

        /**
         * Created after all eight constants, so by the time any caller reaches Action.Companion
         * every constant already exists and values() is complete.
         */
        public static final Companion Companion = new Companion(null);
        private final String value;

        public static final class Companion {
            private Companion() {
            }

            /**
             * The marker argument is ignored and only selects this overload; the field initializer
             * above passes null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            // Falls back to CLICK when no action has the given value.
            public final Action get(String value) {
                Object obj;
                // A null string is rejected with an exception before the scan, so the CLICK
                // fallback never covers null input.
                Intrinsics.checkParameterIsNotNull(value, "value");
                // values() returns a new array copy on each call, so the lookup allocates once per
                // call and walks all eight constants in declaration order.
                Action[] values = values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        obj = values[i];
                        // The comparison is exact and case-sensitive: "expand" stops the loop at
                        // EXPAND, while "Expand" or "EXPAND" matches nothing.
                        if (Intrinsics.areEqual(((Action) obj).getValue(), value)) {
                            break;
                        }
                        i++;
                    } else {
                        // Reaching the end of the array without a match leaves obj as null, which
                        // is the signal for the fallback below.
                        obj = null;
                        break;
                    }
                }
                Action action = (Action) obj;
                // Traced: get("collapse") stops at index 6 and returns COLLAPSE; get("tap") scans
                // all eight, obj stays null, and CLICK comes back, so callers cannot tell an
                // unknown string from a real "click".
                return action != null ? action : CLICK;
            }
        }

        Action(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Abstract base for section identifiers; the eight nested subclasses are singletons with
     * private constructors that fix the section string. Each one nests a Screen enum listing the
     * screen strings that belong to it.
     */
    public static abstract class Section {
        /**
         * The section's string, set once through the constructor chain and read through getValue.
         */
        private final String value;

        public static final class WELCOME extends Section {
            /**
             * Created eagerly when WELCOME is first loaded; this is the only instance the shown
             * code makes.
             */
            public static final WELCOME INSTANCE = new WELCOME();

            /**
             * Screen strings for the welcome flow; the enum stores only strings and has no link
             * back to WELCOME.INSTANCE beyond being nested in it.
             */
            public enum Screen {
                WELCOME_APP_MODE("s_welcome_mode"),
                WELCOME_PREPAID("s_welcome_prepaid"),
                WELCOME_POSTPAID_SELECT("s_welcome_postpaid_1"),
                WELCOME_POSTPAID_DATE("s_welcome_postpaid_2"),
                WELCOME_CONFIRM("s_welcome_confirm");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private WELCOME() {
                // The null fills the marker slot of the public Section constructor, which forwards
                // to the private one.
                super("welcome", null);
            }
        }

        public static final class SUMMARY extends Section {
            /**
             * The single SUMMARY object; its value is "summary".
             */
            public static final SUMMARY INSTANCE = new SUMMARY();

            /**
             * Two summary screens, one per plan type as the names give them; nothing here chooses
             * between them.
             */
            public enum Screen {
                SUMMARY_PREPAID("s_summary_prepaid"),
                SUMMARY_POSTPAID("s_summary_postpaid");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private SUMMARY() {
                super("summary", null);
            }
        }

        /**
         * The section string is "stats", which differs from the class name, so code that derives a
         * section from a class name would not produce this value.
         */
        public static final class DATA_STATS extends Section {
            public static final DATA_STATS INSTANCE = new DATA_STATS();

            /**
             * Fourteen stats screens; all but STATS_NONE are targets of the lookup in Companion,
             * and STATS_NONE is the result for any unlisted filter type.
             */
            public enum Screen {
                STATS_NONE("s_none"),
                STATS_CALL_ONGOING("s_call_ongoing"),
                STATS_CALL_INCOMING("s_call_incoming"),
                STATS_CALL_MISSED("s_call_missed"),
                STATS_SMS_OUTGOING("s_sms_outgoing"),
                STATS_SMS_INCOMING("s_sms_incoming"),
                STATS_DATA_MOBILE("s_data_mobile"),
                STATS_DATA_ROAMING("s_data_roaming"),
                STATS_DATA_MOBILE_2G("s_data_mobile_2g"),
                STATS_DATA_MOBILE_3G("s_data_mobile_3g"),
                STATS_DATA_MOBILE_4G("s_data_mobile_4g"),
                STATS_DATA_WIFI("s_data_wifi"),
                STATS_USAGE_TIME("s_usage_time"),
                STATS_APP_LAUNCHES("s_app_launches");
                
                /**
                 * A static shortcut so callers can write Screen.get(type) instead of going through
                 * the Companion field; it forwards the argument unchanged, including the null
                 * check.
                 */
                public static Screen get(DataFilterType dataFilterType) {
                    return Companion.get(dataFilterType);
                }

                /**
                 * Declared after the enum constants, so it exists before any call to the static
                 * get above can reach it.
                 */
                public static final Companion Companion = new Companion(null);
                private final String value;

                public static final class Companion {
                    private Companion() {
                    }

                    public Companion(DefaultConstructorMarker marker) {
                        this();
                    }

                    public final Screen get(DataFilterType dataFilterType) {
                        // The check must come first because a switch on a null enum reference
                        // throws before any case is tried.
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                        Screen screen;
                        // Each listed filter type maps to exactly one screen; the mapping is
                        // many-to-one, so the screen alone does not recover the filter type.
                        switch (dataFilterType) {
                            case OngoingCall:
                                screen = STATS_CALL_ONGOING;
                                break;
                            case IncomingCall:
                                screen = STATS_CALL_INCOMING;
                                break;
                            case MissedCall:
                                screen = STATS_CALL_MISSED;
                                break;
                            case OutgoingSms:
                                screen = STATS_SMS_OUTGOING;
                                break;
                            case IncomingSms:
                                screen = STATS_SMS_INCOMING;
                                break;
                            case MobileData:
                                screen = STATS_DATA_MOBILE;
                                break;
                            case RoamingData:
                                screen = STATS_DATA_ROAMING;
                                break;
                            case WifiData:
                                screen = STATS_DATA_WIFI;
                                break;
                            // CustomData and Mobile4GData both land on STATS_DATA_MOBILE_4G, so
                            // these two filter types produce the same screen string
                            // "s_data_mobile_4g".
                            case CustomData:
                                screen = STATS_DATA_MOBILE_4G;
                                break;
                            case Mobile4GData:
                                screen = STATS_DATA_MOBILE_4G;
                                break;
                            case Mobile3GData:
                                screen = STATS_DATA_MOBILE_3G;
                                break;
                            case Mobile2GData:
                                screen = STATS_DATA_MOBILE_2G;
                                break;
                            case UsageTime:
                                screen = STATS_USAGE_TIME;
                                break;
                            case UsageLaunches:
                                screen = STATS_APP_LAUNCHES;
                                break;
                            // Any DataFilterType constant not named above, including any added to
                            // that enum later, yields STATS_NONE instead of an exception.
                            default:
                                screen = STATS_NONE;
                                break;
                        }
                        return screen;
                    }
                }

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            /**
             * The single DATA_STATS object, reached through INSTANCE like the other sections.
             */
            private DATA_STATS() {
                super("stats", null);
            }
        }

        /**
         * Settings section; its four screens are split by topic.
         */
        public static final class SETTINGS extends Section {
            public static final SETTINGS INSTANCE = new SETTINGS();

            public enum Screen {
                SETTINGS_GENERAL("s_settings_general"),
                SETTINGS_CALL("s_settings_call"),
                /**
                 * The constant name is plural but its string is "s_settings_app"; code matching on
                 * the string must use the singular form.
                 */
                SETTINGS_APPS("s_settings_app"),
                SETTINGS_SMS("s_settings_sms");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private SETTINGS() {
                super("settings", null);
            }
        }

        /**
         * Contact section with a single screen constant.
         */
        public static final class CONTACT extends Section {
            public static final CONTACT INSTANCE = new CONTACT();

            public enum Screen {
                MAIN("s_contact_main");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private CONTACT() {
                super("contact", null);
            }
        }

        /**
         * Free-data section; its value "free_data" is the one section string here containing an
         * underscore.
         */
        public static final class FREE_DATA extends Section {
            public static final FREE_DATA INSTANCE = new FREE_DATA();

            /**
             * Three screens named for call, app and SMS; the shown code does not link them to
             * FreeData contents.
             */
            public enum Screen {
                FREE_CALL("s_free_call"),
                FREE_APP("s_free_app"),
                FREE_SMS("s_free_sms");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private FREE_DATA() {
                super("free_data", null);
            }
        }

        /**
         * Alerts section with one screen, "s_alert".
         */
        public static final class ALERTS extends Section {
            public static final ALERTS INSTANCE = new ALERTS();

            public enum Screen {
                ALERT("s_alert");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private ALERTS() {
                super("alerts", null);
            }
        }

        /**
         * Quick-settings section; its only screen is TILE, which is unrelated to
         * SummaryScreen.TILE in the Label hierarchy.
         */
        public static final class QUICK_SETTINGS extends Section {
            public static final QUICK_SETTINGS INSTANCE = new QUICK_SETTINGS();

            public enum Screen {
                TILE("s_quick_setting");

                private final String value;

                Screen(String value) {
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }
            }

            private QUICK_SETTINGS() {
                super("quick_settings", null);
            }
        }

        /**
         * Stores the section string; the constructor is private, so subclasses reach it through
         * the marker overload below or, when nested, directly.
         */
        private Section(String str) {
            this.value = str;
        }

        /**
         * Public entry point for subclass constructors; the marker is ignored and each subclass
         * here passes null.
         */
        public Section(String str, DefaultConstructorMarker marker) {
            this(str);
        }

        /**
         * Final, so no section can report a string other than the one given at construction.
         */
        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Base for all event labels; T ties each label group to its Section subclass only in the type,
     * since no field holds a Section. Payload-free labels are singletons. Those carrying a filter
     * type or free-data item are made per event, and equals is not overridden, so two such objects
     * with equal contents are still unequal.
     */
    public static abstract class Label<T extends Section> {
        /**
         * The label string, fixed at construction and returned by getValue.
         */
        private final String value;

        /**
         * Labels for the welcome section; all eleven are singletons with no payload.
         */
        public static abstract class WelcomeScreen extends Label<Section.WELCOME> {

            public static final class ENTER_APP extends WelcomeScreen {
                /**
                 * Eager singleton; the same pattern repeats for every payload-free label below.
                 */
                public static final ENTER_APP INSTANCE = new ENTER_APP();

                private ENTER_APP() {
                    super("wel_enter_app", null);
                }
            }

            public static final class CHANGE_TAC extends WelcomeScreen {
                public static final CHANGE_TAC INSTANCE = new CHANGE_TAC();

                private CHANGE_TAC() {
                    super("wel_change_tac", null);
                }
            }

            public static final class SHOW_TAC extends WelcomeScreen {
                public static final SHOW_TAC INSTANCE = new SHOW_TAC();

                private SHOW_TAC() {
                    super("wel_show_tac", null);
                }
            }

            public static final class GO_CONFIRM extends WelcomeScreen {
                public static final GO_CONFIRM INSTANCE = new GO_CONFIRM();

                private GO_CONFIRM() {
                    super("wel_go_confirm", null);
                }
            }

            public static final class CHANGE_POSTPAID_CYCLE extends WelcomeScreen {
                public static final CHANGE_POSTPAID_CYCLE INSTANCE = new CHANGE_POSTPAID_CYCLE();

                private CHANGE_POSTPAID_CYCLE() {
                    super("wel_change_post_cycle", null);
                }
            }

            public static final class CHANGE_POSTPAID_START_DATE extends WelcomeScreen {
                public static final CHANGE_POSTPAID_START_DATE INSTANCE = new CHANGE_POSTPAID_START_DATE();

                private CHANGE_POSTPAID_START_DATE() {
                    super("wel_change_post_start", null);
                }
            }

            public static final class SELECT_POSTPAID_CUSTOM extends WelcomeScreen {
                public static final SELECT_POSTPAID_CUSTOM INSTANCE = new SELECT_POSTPAID_CUSTOM();

                private SELECT_POSTPAID_CUSTOM() {
                    super("wel_select_post_custom", null);
                }
            }

            public static final class SELECT_POSTPAID_MONTHLY extends WelcomeScreen {
                public static final SELECT_POSTPAID_MONTHLY INSTANCE = new SELECT_POSTPAID_MONTHLY();

                private SELECT_POSTPAID_MONTHLY() {
                    super("wel_select_post_monthly", null);
                }
            }

            public static final class SELECT_POSTPAID extends WelcomeScreen {
                public static final SELECT_POSTPAID INSTANCE = new SELECT_POSTPAID();

                private SELECT_POSTPAID() {
                    super("wel_select_postpaid", null);
                }
            }

            public static final class SELECT_PREPAID extends WelcomeScreen {
                public static final SELECT_PREPAID INSTANCE = new SELECT_PREPAID();

                private SELECT_PREPAID() {
                    super("wel_select_prepaid", null);
                }
            }

            public static final class GO_BACK extends WelcomeScreen {
                public static final GO_BACK INSTANCE = new GO_BACK();

                private GO_BACK() {
                    super("wel_go_back", null);
                }
            }

            /**
             * Private, so only the nested label classes can extend WelcomeScreen through this
             * path.
             */
            private WelcomeScreen(String str) {
                super(str, null);
            }

            /**
             * Marker overload that lets the nested subclasses pass through to the private
             * constructor; the marker itself is unused.
             */
            public WelcomeScreen(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Labels for the summary section, including two nested groups: DRAWER, with no payload,
         * and TILE, carrying a filter type.
         */
        public static abstract class SummaryScreen extends Label<Section.SUMMARY> {

            public static final class SWIPE_TO_REFRESH_TILES extends SummaryScreen {
                public static final SWIPE_TO_REFRESH_TILES INSTANCE = new SWIPE_TO_REFRESH_TILES();

                private SWIPE_TO_REFRESH_TILES() {
                    super("sum_swipe_refresh", null);
                }
            }

            public static final class UPDATE_SMS_LIMIT extends SummaryScreen {
                public static final UPDATE_SMS_LIMIT INSTANCE = new UPDATE_SMS_LIMIT();

                private UPDATE_SMS_LIMIT() {
                    super("sum_update_sms_limit", null);
                }
            }

            public static final class UPDATE_DATA_LIMIT extends SummaryScreen {
                public static final UPDATE_DATA_LIMIT INSTANCE = new UPDATE_DATA_LIMIT();

                private UPDATE_DATA_LIMIT() {
                    super("sum_update_data_limit", null);
                }
            }

            public static final class UPDATE_CALL_LIMIT extends SummaryScreen {
                public static final UPDATE_CALL_LIMIT INSTANCE = new UPDATE_CALL_LIMIT();

                private UPDATE_CALL_LIMIT() {
                    super("sum_update_call_limit", null);
                }
            }

            public static final class RESET_PREPAID extends SummaryScreen {
                public static final RESET_PREPAID INSTANCE = new RESET_PREPAID();

                private RESET_PREPAID() {
                    super("sum_reset_prepaid", null);
                }
            }

            public static final class OPEN_SETTINGS extends SummaryScreen {
                public static final OPEN_SETTINGS INSTANCE = new OPEN_SETTINGS();

                private OPEN_SETTINGS() {
                    super("sum_open_settings", null);
                }
            }

            public static final class OPEN_USAGE_STATS extends SummaryScreen {
                public static final OPEN_USAGE_STATS INSTANCE = new OPEN_USAGE_STATS();

                private OPEN_USAGE_STATS() {
                    super("sum_open_usage_stats", null);
                }
            }

            /**
             * Drawer labels share the "sum_drawer_" prefix and are all singletons.
             */
            public static abstract class DRAWER extends SummaryScreen {

                public static final class OPEN_CONTACT_US extends DRAWER {
                    public static final OPEN_CONTACT_US INSTANCE = new OPEN_CONTACT_US();

                    private OPEN_CONTACT_US() {
                        super("sum_drawer_open_contact", null);
                    }
                }

                public static final class OPEN_ALERT_LIMITS extends DRAWER {
                    public static final OPEN_ALERT_LIMITS INSTANCE = new OPEN_ALERT_LIMITS();

                    private OPEN_ALERT_LIMITS() {
                        super("sum_drawer_open_alerts", null);
                    }
                }

                public static final class OPEN_SETTINGS extends DRAWER {
                    /**
                     * Refers to the drawer variant; SummaryScreen.OPEN_SETTINGS is a separate
                     * class whose value is "sum_open_settings" rather than "sum_drawer_settings".
                     */
                    public static final DRAWER.OPEN_SETTINGS INSTANCE = new DRAWER.OPEN_SETTINGS();

                    private OPEN_SETTINGS() {
                        super("sum_drawer_settings", null);
                    }
                }

                public static final class CLOSE extends DRAWER {
                    public static final CLOSE INSTANCE = new CLOSE();

                    private CLOSE() {
                        super("sum_drawer_close", null);
                    }
                }

                public static final class OPEN extends DRAWER {
                    public static final OPEN INSTANCE = new OPEN();

                    private OPEN() {
                        super("sum_drawer_open", null);
                    }
                }

                private DRAWER(String str) {
                    super(str, null);
                }

                public DRAWER(String str, DefaultConstructorMarker marker) {
                    this(str);
                }
            }

            /**
             * Tile labels that can carry the filter type of the tile involved; REORDERED carries
             * none, while REMOVED, ADD and OPEN each require one.
             */
            public static abstract class TILE extends SummaryScreen {
                /**
                 * Null for REORDERED and non-null for the other three, so readers of
                 * getDataFilterType must handle null when given a generic TILE.
                 */
                private final DataFilterType dataFilterType;

                public static final class REORDERED extends TILE {
                    public static final REORDERED INSTANCE = new REORDERED();

                    private REORDERED() {
                        // Passes null for the filter type because reordering concerns the whole
                        // tile list, not one tile.
                        super("sum_tiles_reordered", null, null);
                    }
                }

                public static final class REMOVED extends TILE {
                    /**
                     * A new object per call, unlike the singletons; the null check runs after
                     * super has already stored the value, but the exception still aborts
                     * construction, so no instance escapes holding null.
                     */
                    public REMOVED(DataFilterType dataFilterType) {
                        super("sum_tile_removed", dataFilterType, null);
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                    }
                }

                public static final class ADD extends TILE {
                    public ADD(DataFilterType dataFilterType) {
                        super("sum_tile_add", dataFilterType, null);
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                    }
                }

                public static final class OPEN extends TILE {
                    public OPEN(DataFilterType dataFilterType) {
                        super("sum_tile_open", dataFilterType, null);
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                    }
                }

                /**
                 * Returns the stored filter type as is; see the field note for when it is null.
                 */
                public final DataFilterType getDataFilterType() {
                    return this.dataFilterType;
                }

                /**
                 * Stores the filter type without checking it; the null checks live in the three
                 * subclasses that require a value.
                 */
                private TILE(String str, DataFilterType dataFilterType) {
                    super(str, null);
                    this.dataFilterType = dataFilterType;
                }

                public TILE(String str, DataFilterType dataFilterType, DefaultConstructorMarker marker) {
                    this(str, dataFilterType);
                }
            }

            private SummaryScreen(String str) {
                super(str, null);
            }

            public SummaryScreen(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Two payload-free labels for the stats section.
         */
        public static abstract class StatsScreen extends Label<Section.DATA_STATS> {

            public static final class UPDATE_LIMIT extends StatsScreen {
                public static final UPDATE_LIMIT INSTANCE = new UPDATE_LIMIT();

                private UPDATE_LIMIT() {
                    super("stats_update_limit", null);
                }
            }

            public static final class OPEN_SETTINGS extends StatsScreen {
                public static final OPEN_SETTINGS INSTANCE = new OPEN_SETTINGS();

                private OPEN_SETTINGS() {
                    super("stats_open_settings", null);
                }
            }

            private StatsScreen(String str) {
                super(str, null);
            }

            public StatsScreen(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Free-data labels carrying the FreeData item added or removed; the wildcard type lets any
         * FreeData parameterization be attached.
         */
        public static abstract class FreeScreen extends Label<Section.FREE_DATA> {
            /**
             * Always set by the shown subclasses, since ADD and REMOVE reject null after
             * construction.
             */
            private final FreeData<?> freeData;

            public static final class REMOVE extends FreeScreen {
                public REMOVE(FreeData<?> freeData) {
                    super("free_remove", freeData, null);
                    Intrinsics.checkParameterIsNotNull(freeData, "freeData");
                }
            }

            public static final class ADD extends FreeScreen {
                public ADD(FreeData<?> freeData) {
                    super("free_add", freeData, null);
                    Intrinsics.checkParameterIsNotNull(freeData, "freeData");
                }
            }

            public final FreeData<?> getFreeData() {
                return this.freeData;
            }

            private FreeScreen(String str, FreeData<?> freeData) {
                super(str, null);
                this.freeData = freeData;
            }

            /**
             * The parameter uses the raw FreeData type and forwards it to the wildcard-typed
             * private constructor, so any FreeData instance is accepted unchecked.
             */
            public FreeScreen(String str, FreeData freeData, DefaultConstructorMarker marker) {
                this(str, freeData);
            }
        }

        /**
         * Settings labels: LIMIT with a filter type, OPEN_FREE singletons, and two standalone
         * singletons.
         */
        public static abstract class SettingsScreen extends Label<Section.SETTINGS> {

            /**
             * Limit labels record which filter type's limit was edited or saved; both subclasses
             * require a non-null type.
             */
            public static abstract class LIMIT extends SettingsScreen {
                private final DataFilterType dataFilterType;

                public static final class SAVE extends LIMIT {
                    public SAVE(DataFilterType dataFilterType) {
                        super("set_save_limit", dataFilterType, null);
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                    }
                }

                public static final class EDIT extends LIMIT {
                    public EDIT(DataFilterType dataFilterType) {
                        super("set_edit_limit", dataFilterType, null);
                        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                    }
                }

                public final DataFilterType getDataFilterType() {
                    return this.dataFilterType;
                }

                private LIMIT(String str, DataFilterType dataFilterType) {
                    super(str, null);
                    this.dataFilterType = dataFilterType;
                }

                public LIMIT(String str, DataFilterType dataFilterType, DefaultConstructorMarker marker) {
                    this(str, dataFilterType);
                }
            }

            /**
             * Groups the three labels for opening free-item screens under one supertype, so
             * callers can accept any of them as OPEN_FREE.
             */
            public static abstract class OPEN_FREE extends SettingsScreen {

                public static final class OPEN_FREE_SMS extends OPEN_FREE {
                    public static final OPEN_FREE_SMS INSTANCE = new OPEN_FREE_SMS();

                    private OPEN_FREE_SMS() {
                        super("set_open_free_sms", null);
                    }
                }

                public static final class OPEN_FREE_APP extends OPEN_FREE {
                    public static final OPEN_FREE_APP INSTANCE = new OPEN_FREE_APP();

                    private OPEN_FREE_APP() {
                        super("set_open_free_app", null);
                    }
                }

                public static final class OPEN_FREE_CALL extends OPEN_FREE {
                    public static final OPEN_FREE_CALL INSTANCE = new OPEN_FREE_CALL();

                    private OPEN_FREE_CALL() {
                        super("set_open_free_call", null);
                    }
                }

                private OPEN_FREE(String str) {
                    super(str, null);
                }

                public OPEN_FREE(String str, DefaultConstructorMarker marker) {
                    this(str);
                }
            }

            /**
             * Singleton label for changing postpaid billing in settings, distinct from the
             * welcome-flow postpaid labels.
             */
            public static final class CHANGE_POSTPAID_BILLING extends SettingsScreen {
                public static final CHANGE_POSTPAID_BILLING INSTANCE = new CHANGE_POSTPAID_BILLING();

                private CHANGE_POSTPAID_BILLING() {
                    super("set_change_post_billing", null);
                }
            }

            public static final class CHANGE_APP_MODE extends SettingsScreen {
                public static final CHANGE_APP_MODE INSTANCE = new CHANGE_APP_MODE();

                private CHANGE_APP_MODE() {
                    super("set_change_app_mode", null);
                }
            }

            private SettingsScreen(String str) {
                super(str, null);
            }

            public SettingsScreen(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Three payload-free labels for the contact section.
         */
        public static abstract class ContactScreen extends Label<Section.CONTACT> {

            public static final class SHOW_TERMS_AND_CONDITIONS extends ContactScreen {
                public static final SHOW_TERMS_AND_CONDITIONS INSTANCE = new SHOW_TERMS_AND_CONDITIONS();

                private SHOW_TERMS_AND_CONDITIONS() {
                    super("contact_show_tac", null);
                }
            }

            public static final class SEND_EMAIL extends ContactScreen {
                public static final SEND_EMAIL INSTANCE = new SEND_EMAIL();

                private SEND_EMAIL() {
                    super("contact_send_email", null);
                }
            }

            public static final class SHOW_WEB extends ContactScreen {
                public static final SHOW_WEB INSTANCE = new SHOW_WEB();

                private SHOW_WEB() {
                    super("contact_show_web", null);
                }
            }

            private ContactScreen(String str) {
                super(str, null);
            }

            public ContactScreen(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Alert labels, each bound to the filter type whose alert changed; all four subclasses
         * reject a null type.
         */
        public static abstract class AlertScreen extends Label<Section.ALERTS> {
            private final DataFilterType dataFilterType;

            public static final class DISABLE_ALERT extends AlertScreen {
                public DISABLE_ALERT(DataFilterType dataFilterType) {
                    super("alert_disable", dataFilterType, null);
                    Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                }
            }

            public static final class ENABLE_ALERT extends AlertScreen {
                public ENABLE_ALERT(DataFilterType dataFilterType) {
                    super("alert_enable", dataFilterType, null);
                    Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                }
            }

            public static final class REMOVE_ALERT extends AlertScreen {
                public REMOVE_ALERT(DataFilterType dataFilterType) {
                    super("alert_remove", dataFilterType, null);
                    Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                }
            }

            public static final class ADD_ALERT extends AlertScreen {
                public ADD_ALERT(DataFilterType dataFilterType) {
                    super("alert_add", dataFilterType, null);
                    Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
                }
            }

            public final DataFilterType getDataFilterType() {
                return this.dataFilterType;
            }

            private AlertScreen(String str, DataFilterType dataFilterType) {
                super(str, null);
                this.dataFilterType = dataFilterType;
            }

            public AlertScreen(String str, DataFilterType dataFilterType, DefaultConstructorMarker marker) {
                this(str, dataFilterType);
            }
        }

        /**
         * Three singleton labels for the quick-settings tile: click, add and remove.
         */
        public static abstract class QuickSettingsTile extends Label<Section.QUICK_SETTINGS> {

            public static final class CLICK_TILE extends QuickSettingsTile {
                public static final CLICK_TILE INSTANCE = new CLICK_TILE();

                private CLICK_TILE() {
                    super("qs_click_tile", null);
                }
            }

            public static final class REMOVE_TILE extends QuickSettingsTile {
                public static final REMOVE_TILE INSTANCE = new REMOVE_TILE();

                private REMOVE_TILE() {
                    super("qs_remove_tile", null);
                }
            }

            public static final class ADD_TILE extends QuickSettingsTile {
                public static final ADD_TILE INSTANCE = new ADD_TILE();

                private ADD_TILE() {
                    super("qs_add_tile", null);
                }
            }

            private QuickSettingsTile(String str) {
                super(str, null);
            }

            public QuickSettingsTile(String str, DefaultConstructorMarker marker) {
                this(str);
            }
        }

        /**
         * Stores the label string; private, so only the nested label groups extend Label.
         */
        private Label(String str) {
            this.value = str;
        }

        /**
         * Public marker overload used by each group's constructor; the marker is ignored.
         */
        public Label(String str, DefaultConstructorMarker marker) {
            this(str);
        }

        /**
         * Final and shared by every label, so subclasses differ only in the string passed up and
         * any payload they add.
         */
        public final String getValue() {
            return this.value;
        }
    }
}
