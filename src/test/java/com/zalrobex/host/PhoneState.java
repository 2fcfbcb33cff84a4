package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.AccessNetworkConstants;
import android.telephony.CellIdentity;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.NetworkRegistrationInfoTestBuilder;
import org.robolectric.shadows.ServiceStateBuilder;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The phone's state and data, the input a user brings, read from the JSON file -Dphone names (the example is
 * src/test/resources/phone.json) and set through Robolectric's shadows at the start: the SIM in service on its cells,
 * a location fix, the battery, the installed apps with their data use and usage time, the call log, SMS and contacts.
 * Times are minutes before now.
 */
final class PhoneState {

    static final class Input {
        Sim sim;
        List<Cell> cells = List.of();
        List<Move> moves = List.of();
        Fix location;
        Battery battery;
        List<App> apps = List.of();
        List<Call> calls = List.of();
        List<Call> sms = List.of();
        List<Contact> contacts = List.of();
    }

    static final class Sim {
        int subscriptionId = 1;
        int slot;
        String iccId = "";
        String carrier = "";
        String mcc = "";
        String mnc = "";
        String countryIso = "";
        String number = "";
        /** A TelephonyManager.NETWORK_TYPE_ name: LTE, NR, HSPA, EDGE... */
        String network = "LTE";
        boolean roaming;
    }

    /** The first cell is the one the SIM is registered on; the others are neighbours. */
    static final class Cell {
        /** LTE or NR. */
        String type = "LTE";
        long cid;
        int pci;
        int tac;
        int arfcn;
        /** dBm and dB: rsrp, rsrq and sinr (rssnr on LTE); rssi on LTE only. */
        int rsrp;
        int rsrq;
        int sinr;
        int rssi;
    }

    /** The SIM registers on cells[cell] afterMinutes into the run: a handover, as the user moves about. */
    static final class Move {
        int afterMinutes;
        int cell;
    }

    static final class Fix {
        double latitude;
        double longitude;
        float accuracy;
        double altitude;
        float speed;
    }

    static final class Battery {
        int level;
        int scale = 100;
        /** unknown, charging, discharging, not_charging or full. */
        String status = "discharging";
        /** unknown, good, overheat, dead, over_voltage, unspecified_failure or cold. */
        String health = "good";
        /** none, ac, usb or wireless. */
        String plugged = "none";
        /** Degrees Celsius. */
        float temperature;
        int voltage;
        /** While discharging, the level drops by one each minutesPerLevel of the run (0: it stays). */
        int minutesPerLevel;
    }

    /**
     * An installed app, its data use (bytes) in the hour that ended minutesAgo, and its time in the foreground then; a
     * negative minutesAgo ends that hour after the start, so the app goes on using data while the run goes on.
     */
    static final class App {
        String packageName;
        String label;
        int uid;
        boolean system;
        long mobileRx;
        long mobileTx;
        long wifiRx;
        long wifiTx;
        int foregroundMinutes;
        int minutesAgo = 30;
    }

    /** A call (type: incoming, outgoing, missed, voicemail, rejected or blocked) or an SMS (incoming or outgoing). */
    static final class Call {
        String number;
        String type = "outgoing";
        int seconds;
        int minutesAgo;
        String body = "";
    }

    static final class Contact {
        String name;
        String number;
    }

    private static final List<String> TYPES = List.of("incoming", "outgoing", "missed", "voicemail", "rejected", "blocked");

    /** Sets the phone -Dphone names; with none, the phone has no SIM, fix, battery state nor data, and only the app installed. */
    static void apply(Application app) throws IOException {
        String file = System.getProperty("phone");
        Input input = new Input();
        if (file != null) {
            try (Reader reader = new FileReader(file)) {
                input = new Gson().fromJson(reader, Input.class);
            }
            System.out.println("== phone: " + file);
        }
        long now = System.currentTimeMillis();
        if (input.sim != null) sim(app, input.sim, input.cells);
        for (Move move : input.sim == null ? List.<Move>of() : input.moves) {
            Sim sim = input.sim;
            List<Cell> cells = new ArrayList<>(input.cells);
            cells.add(0, cells.remove(move.cell));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                System.out.println("== phone: the SIM moves to cell " + cells.get(0).cid);
                cells(app.getSystemService(TelephonyManager.class), sim, cells);
            }, move.afterMinutes * 60_000L);
        }
        PhoneShadows.FusedLocation.fix = input.location == null ? null : location(input.location, now);
        if (input.battery != null) battery(app, input.battery);
        if (input.battery != null && input.battery.minutesPerLevel > 0 && input.battery.status.equals("discharging")) {
            Battery battery = input.battery;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    battery.level = Math.max(battery.level - 1, 0);
                    battery(app, battery);
                    if (battery.level > 0) handler.postDelayed(this, battery.minutesPerLevel * 60_000L);
                }
            }, battery.minutesPerLevel * 60_000L);
        }
        apps(app, input.apps, now);
        ProviderInfo providers = new ProviderInfo();
        providers.authority = "call_log;sms;com.android.contacts";
        Robolectric.buildContentProvider(PhoneData.class).create(providers).get().fill(input, now);
    }

    private static void sim(Application app, Sim sim, List<Cell> cells) {
        SubscriptionManager subscriptions = app.getSystemService(SubscriptionManager.class);
        shadowOf(subscriptions).setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(sim.subscriptionId).setSimSlotIndex(sim.slot).setIccId(sim.iccId).setCarrierName(sim.carrier)
                .setDisplayName(sim.carrier).setMcc(sim.mcc).setMnc(sim.mnc).setCountryIso(sim.countryIso)
                .setNumber(sim.number).setDataRoaming(sim.roaming ? 1 : 0).buildSubscriptionInfo());
        ShadowSubscriptionManager.setDefaultSubscriptionId(sim.subscriptionId);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(sim.subscriptionId);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(sim.subscriptionId);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(sim.subscriptionId);
        ShadowSubscriptionManager.setActiveDataSubscriptionId(sim.subscriptionId);

        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager phone = shadowOf(telephony);
        // One SIM: its subscription's TelephonyManager answers as the default one.
        phone.setTelephonyManagerForSubscriptionId(sim.subscriptionId, telephony);
        String plmn = sim.mcc + sim.mnc;
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setSimOperator(plmn);
        phone.setSimOperatorName(sim.carrier);
        phone.setSimCountryIso(sim.countryIso);
        phone.setSimCarrierIdName(sim.carrier);
        phone.setNetworkOperator(plmn);
        phone.setNetworkOperatorName(sim.carrier);
        phone.setNetworkCountryIso(sim.countryIso);
        phone.setIsNetworkRoaming(sim.roaming);
        phone.setLine1Number(sim.number);
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        int network = constant(TelephonyManager.class, "NETWORK_TYPE_" + sim.network);
        phone.setNetworkType(network);
        phone.setDataNetworkType(network);
        phone.setVoiceNetworkType(network);
        phone.setDataState(TelephonyManager.DATA_CONNECTED);
        cells(telephony, sim, cells);
    }

    /** The cells the SIM sees, the first its serving one: cell info, signal and service state, to the listeners too. */
    private static void cells(TelephonyManager telephony, Sim sim, List<Cell> cells) {
        ShadowTelephonyManager phone = shadowOf(telephony);
        String plmn = sim.mcc + sim.mnc;
        int network = constant(TelephonyManager.class, "NETWORK_TYPE_" + sim.network);
        List<CellInfo> infos = new ArrayList<>();
        for (Cell cell : cells) infos.add(cellInfo(cell, sim, infos.isEmpty()));
        phone.setAllCellInfo(infos);
        phone.setCallbackCellInfos(infos);
        CellIdentity serving = infos.isEmpty() ? null : infos.get(0).getCellIdentity();
        // The signal of the serving cell, and of the cells of another kind (e.g. NR beside LTE) the phone also uses.
        List<CellSignalStrength> signals = new ArrayList<>();
        for (CellInfo info : infos) {
            if (info == infos.get(0) || info.getClass() != infos.get(0).getClass()) signals.add(info.getCellSignalStrength());
        }
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(signals).build());
        List<NetworkRegistrationInfo> registrations = new ArrayList<>();
        for (int domain : new int[] {NetworkRegistrationInfo.DOMAIN_CS, NetworkRegistrationInfo.DOMAIN_PS}) {
            registrations.add(NetworkRegistrationInfoTestBuilder.newBuilder()
                    .setDomain(domain)
                    .setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN)
                    .setRegistrationState(sim.roaming ? NetworkRegistrationInfo.REGISTRATION_STATE_ROAMING
                            : NetworkRegistrationInfo.REGISTRATION_STATE_HOME)
                    .setAccessNetworkTechnology(network)
                    .setRegisteredPlmn(plmn)
                    .setCellIdentity(serving)
                    .build());
        }
        ServiceState state = ServiceStateBuilder.newBuilder()
                .setVoiceRegState(ServiceState.STATE_IN_SERVICE)
                .setDataRegState(ServiceState.STATE_IN_SERVICE)
                .setOperatorName(sim.carrier, sim.carrier, plmn)
                .setRoaming(sim.roaming)
                .setNetworkRegistrationInfoList(registrations)
                .setChannelNumber(cells.isEmpty() ? 0 : cells.get(0).arfcn)
                .build();
        phone.setServiceState(state);
    }

    private static CellInfo cellInfo(Cell cell, Sim sim, boolean registered) {
        int status = registered ? CellInfo.CONNECTION_PRIMARY_SERVING : CellInfo.CONNECTION_NONE;
        long time = SystemClock.elapsedRealtimeNanos();
        if (cell.type.equals("NR")) {
            return CellInfoNrBuilder.newBuilder().setRegistered(registered).setCellConnectionStatus(status).setTimeStampNanos(time)
                    .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc(sim.mcc).setMnc(sim.mnc).setNci(cell.cid)
                            .setPci(cell.pci).setTac(cell.tac).setNrarfcn(cell.arfcn)
                            .setLongOperatorName(sim.carrier).setShortOperatorName(sim.carrier).build())
                    .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(cell.rsrp).setSsRsrq(cell.rsrq)
                            .setSsSinr(cell.sinr).build())
                    .build();
        }
        return CellInfoLteBuilder.newBuilder().setRegistered(registered).setCellConnectionStatus(status).setTimeStampNanos(time)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(sim.mcc).setMnc(sim.mnc).setCi((int) cell.cid)
                        .setPci(cell.pci).setTac(cell.tac).setEarfcn(cell.arfcn)
                        .setLongOperatorName(sim.carrier).setShortOperatorName(sim.carrier).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(cell.rsrp).setRsrq(cell.rsrq)
                        .setRssnr(cell.sinr).setRssi(cell.rssi).build())
                .build();
    }

    private static Location location(Fix fix, long now) {
        Location location = new Location("fused");
        location.setLatitude(fix.latitude);
        location.setLongitude(fix.longitude);
        location.setAccuracy(fix.accuracy);
        location.setAltitude(fix.altitude);
        location.setSpeed(fix.speed);
        location.setTime(now);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static void battery(Application app, Battery battery) {
        int status = List.of("unknown", "charging", "discharging", "not_charging", "full").indexOf(battery.status) + 1;
        int plugged = Map.of("none", 0, "ac", BatteryManager.BATTERY_PLUGGED_AC, "usb", BatteryManager.BATTERY_PLUGGED_USB,
                "wireless", BatteryManager.BATTERY_PLUGGED_WIRELESS).get(battery.plugged);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, battery.level)
                .putExtra(BatteryManager.EXTRA_SCALE, battery.scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, List.of("unknown", "good", "overheat", "dead", "over_voltage",
                        "unspecified_failure", "cold").indexOf(battery.health) + 1)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Math.round(battery.temperature * 10))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, battery.voltage)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, battery.level * 100 / battery.scale);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, status);
        shadowOf(manager).setIsCharging(plugged != 0);
    }

    private static void apps(Application app, List<App> apps, long now) {
        PackageManager pm = app.getPackageManager();
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        PhoneShadows.NetworkStatsService.install(app);
        for (App entry : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = entry.packageName;
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = entry.packageName;
            info.applicationInfo.nonLocalizedLabel = entry.label;
            info.applicationInfo.uid = entry.uid;
            info.applicationInfo.enabled = true;
            info.applicationInfo.flags = entry.system ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(pm).installPackage(info);

            long end = now - entry.minutesAgo * 60_000L;
            long start = end - 3_600_000L;
            PhoneShadows.NetworkStatsService.add(ConnectivityManager.TYPE_MOBILE, entry.uid, start, end, entry.mobileRx, entry.mobileTx);
            PhoneShadows.NetworkStatsService.add(ConnectivityManager.TYPE_WIFI, entry.uid, start, end, entry.wifiRx, entry.wifiTx);
            if (entry.foregroundMinutes > 0) {
                long foreground = end - entry.foregroundMinutes * 60_000L;
                shadowOf(usage).addEvent(entry.packageName, foreground, UsageEvents.Event.ACTIVITY_RESUMED);
                shadowOf(usage).addEvent(entry.packageName, end, UsageEvents.Event.ACTIVITY_PAUSED);
                for (int interval : new int[] {UsageStatsManager.INTERVAL_DAILY, UsageStatsManager.INTERVAL_WEEKLY,
                        UsageStatsManager.INTERVAL_MONTHLY, UsageStatsManager.INTERVAL_YEARLY}) {
                    shadowOf(usage).addUsageStats(interval, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(entry.packageName).setFirstTimeStamp(foreground).setLastTimeStamp(end)
                            .setTotalTimeInForeground(entry.foregroundMinutes * 60_000L).setLastTimeUsed(end).build());
                }
            }
        }
        // Each installed app has its icon, the app itself its own.
        for (PackageInfo installed : pm.getInstalledPackages(0)) {
            int icon = installed.packageName.equals(app.getPackageName()) ? app.getApplicationInfo().icon
                    : android.R.drawable.sym_def_app_icon;
            shadowOf(pm).setApplicationIcon(installed.packageName, app.getDrawable(icon));
        }
    }

    private static int constant(Class<?> type, String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no " + type.getSimpleName() + "." + name, e);
        }
    }

    /**
     * The phone's own providers of the call log (call_log), SMS (sms) and contacts (com.android.contacts), on a
     * SQLite database: the app's selections and orders run on it as on the phone. Each asks for its permission.
     */
    public static final class PhoneData extends ContentProvider {

        /** Kept for the run, as the phone's provider process keeps it open. */
        private static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            if (db != null) db.close();
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, duration INTEGER, date INTEGER, type INTEGER)");
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, person INTEGER, body TEXT, date INTEGER, type INTEGER)");
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, has_phone_number INTEGER)");
            return true;
        }

        void fill(Input input, long now) {
            for (Contact contact : input.contacts) {
                ContentValues row = new ContentValues();
                row.put("_id", input.contacts.indexOf(contact) + 1);
                row.put("contact_id", input.contacts.indexOf(contact) + 1);
                row.put("display_name", contact.name);
                row.put("data1", contact.number);
                row.put("has_phone_number", 1);
                db.insert("phones", null, row);
            }
            for (Call call : input.calls) logCall(call.number, call.type, call.seconds, now - call.minutesAgo * 60_000L);
            for (Call sms : input.sms) {
                ContentValues row = new ContentValues();
                row.put("address", sms.number);
                row.put("person", contact(sms.number, "contact_id"));
                row.put("body", sms.body);
                row.put("date", now - sms.minutesAgo * 60_000L);
                row.put("type", TYPES.indexOf(sms.type) + 1);
                db.insert("sms", null, row);
            }
        }

        /** A call in the call log. */
        static void logCall(String number, String type, int seconds, long date) {
            ContentValues row = new ContentValues();
            row.put("number", number);
            row.put("name", contact(number, "display_name"));
            row.put("duration", seconds);
            row.put("date", date);
            row.put("type", TYPES.indexOf(type) + 1);
            db.insert("calls", null, row);
        }

        private static String contact(String number, String column) {
            try (Cursor cursor = db.query("phones", new String[] {column}, "data1 = ?", new String[] {number}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String permission = Map.of("call_log", "android.permission.READ_CALL_LOG", "sms", "android.permission.READ_SMS",
                    "com.android.contacts", "android.permission.READ_CONTACTS").get(uri.getAuthority());
            if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: reading " + uri + " requires " + permission);
            }
            List<String> path = uri.getPathSegments();
            if (uri.getAuthority().equals("com.android.contacts") && path.get(0).equals("phone_lookup")) {
                return db.query("phones", projection, "data1 = ?", new String[] {path.get(1)}, null, null, sortOrder);
            }
            String table = uri.getAuthority().equals("call_log") ? "calls" : uri.getAuthority().equals("sms") ? "sms" : "phones";
            return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
