/*
 * Contract for a store of the client app's permissions, each described by a PermissionInfo, with
 * shared default behaviour and fixed lists of the permissions the SDK needs. Implementations
 * supply getPermissionList; DefaultImpls derives the granted list, a per-name lookup and a log
 * dump purely from that list, calling it afresh on each use. Companion builds, once at class load,
 * the dangerous and special permission name lists from SdkPermission values.
 */
package com.zalrobex.sdk.core.permissions;

import com.zalrobex.sdk.core.permissions.model.PermissionInfo;
import com.zalrobex.sdk.core.permissions.model.SdkPermission;
import com.zalrobex.utils.logger.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Repository that holds all the ClientApp permissions
 */
public interface PermissionRepository {
    Companion COMPANION = Companion.INSTANCE;

    List<PermissionInfo> getPermissionList();
    List<PermissionInfo> getGrantedPermissionList();
    boolean isGranted(String str);

    void log();

    /**
     * Static bodies for the interface's default methods; an implementation passes itself as the
     * first argument, and every helper reads only getPermissionList.
     */
    final class DefaultImpls {
        /**
         * Returns a new list holding only the granted entries, in the same order as
         * getPermissionList; an empty source yields an empty list.
         */
        public static List<PermissionInfo> getGrantedPermissionList(PermissionRepository permissionRepository) {
            Iterable permissionList = permissionRepository.getPermissionList();
            ArrayList arrayList = new ArrayList();
            for (Object element : permissionList) {
                if (((PermissionInfo) element).isGranted()) {
                    arrayList.add(element);
                }
            }
            return (List) arrayList;
        }

        /**
         * Takes the first entry whose name equals permissionName; duplicates after it are never
         * checked. A name with no entry, or a matching entry that is not granted, both give false.
         */
        public static boolean isGranted(PermissionRepository permissionRepository, String permissionName) {
            Intrinsics.checkNotNullParameter(permissionName, "permissionName");
            PermissionInfo permissionInfo;
            Iterator<PermissionInfo> it = permissionRepository.getPermissionList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    permissionInfo = null;
                    break;
                }
                permissionInfo = it.next();
                if (Intrinsics.areEqual(((PermissionInfo) permissionInfo).getName(), permissionName)) {
                    break;
                }
            }

            PermissionInfo info = permissionInfo;
            return info != null && info.isGranted();
        }

        /**
         * Builds one multi-line message, for example two entries give "Permissions (2):" followed
         * by lines like " - [true] android.permission.READ_PHONE_STATE", and logs it in a single
         * info call.
         */
        public static void log(PermissionRepository permissionRepository) {
            List<PermissionInfo> permissionList = permissionRepository.getPermissionList();
            String message = "Permissions (" + permissionList.size() + "):\n";
            for (PermissionInfo next : permissionList) {
                message = message + " - [" + next.isGranted() + "] " + next.getName() + '\n';
            }
            Logger.Log.info(message);
        }
    }

    /**
     * Holds the permission name lists, computed once in the static block and then returned as the
     * same list instances on every getter call.
     */
    final class Companion {
        private static final List<String> sdkDangerousNeededPermission;
        private static final List<String> sdkSpecialNeededPermission;

        static final Companion INSTANCE = new Companion();

        private Companion() {

        }

        public final List<String> getSdkDangerousNeededPermission() {
            return sdkDangerousNeededPermission;
        }

        public final List<String> getSdkSpecialNeededPermission() {
            return sdkSpecialNeededPermission;
        }

        static {
            SdkPermission[] permissionArray = new SdkPermission[]{SdkPermission.ACCESS_COARSE_LOCATION.INSTANCE, SdkPermission.ACCESS_FINE_LOCATION.INSTANCE, SdkPermission.READ_PHONE_STATE.INSTANCE, SdkPermission.ACTIVITY_RECOGNITION.INSTANCE};
            Iterable dangerousPermissions = CollectionsKt.listOf(permissionArray);
            Iterable<SdkPermission> collection = dangerousPermissions;
            // collectionSizeOrDefault presizes the list to the source size when it is a Collection
            // and to 10 otherwise.
            Collection<String> arrayList = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(collection, 10));
            for (SdkPermission item : collection) {
                arrayList.add(item.getValue());
            }
            // Four entries, in the order coarse location, fine location, phone state, activity
            // recognition, each stored as its getValue string.
            sdkDangerousNeededPermission = (List<String>) arrayList;
            Iterable specialPermissions = CollectionsKt.listOf(SdkPermission.USAGE_STATS.INSTANCE);
            Iterable<SdkPermission> iterable = specialPermissions;
            Collection<String> collection2 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SdkPermission item2 : iterable) {
                collection2.add(item2.getValue());
            }
            // A single entry, the usage-stats permission value, kept apart from the dangerous
            // list.
            sdkSpecialNeededPermission = (List<String>) collection2;
        }
    }
}
