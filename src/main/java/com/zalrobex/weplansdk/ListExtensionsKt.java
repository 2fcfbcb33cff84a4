/*
 * Two list helpers: one flattens SdkDataList wrappers into a single list of their items, the other
 * cuts a list down to a maximum length.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListExtensionsKt {

    public static final <T extends SdkVersionInfo, L extends List<? extends SdkDataList<T>>> List<T> unwindSyncable(List<SdkDataList<T>> syncables) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncables, "$this$unwindSyncable");
        List result = new ArrayList();
        Iterator<SdkDataList<T>> it = syncables.iterator();
        while (it.hasNext()) {
            // Keeps order: every item of the first wrapper, then the second, and so on. An empty
            // input gives an empty list.
            result.addAll(it.next().getDataList());
        }
        return result;
    }

    public static final <T> List<T> limit(List<? extends T> list, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$this$limit");
        // Example: with 5 items, count 3 gives the first 3 and count 10 gives all 5. The result is
        // a subList view of the input, and a negative count makes subList throw.
        return (List<T>) list.subList(0, Math.min(count, list.size()));
    }
}
