/*
 * Supplies account extra data on demand to a caller that holds it as a Function0. Each invoke
 * scans the writer's session items afresh, so the result follows the items present at call time,
 * and it never returns null.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultAccountExtraDataProvider extends Lambda<AccountExtraDataReadable> implements Function0<AccountExtraDataReadable> {
    final AccountDataWriter $accountDataWriter;
    final AccountInfoRepository $accountInfoRepository;

    // Picks the newest session data, falling back to the stored account data
    public final AccountExtraDataReadable invoke() {
        Object next;
        Iterator<?> it = this.$accountDataWriter.getItems().iterator();
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            // Creation dates are compared only when there are two or more items; a single item is
            // taken without reading its date. The comparison is strict, so on equal dates the
            // earlier item wins: dates 100, 300, 300 pick the second item.
            if (it.hasNext()) {
                long millis = ((SessionInfo) next).getCreationDate().getMillis();
                do {
                    Object next2 = it.next();
                    long millis2 = ((SessionInfo) next2).getCreationDate().getMillis();
                    if (millis < millis2) {
                        next = next2;
                        millis = millis2;
                    }
                } while (it.hasNext());
            }
        }
        AccountExtraDataReadable accountExtraData = (SessionInfo) next;
        if (accountExtraData == null) {
            // With no session items, fall back to the repository's last stored value, cast to the
            // readable type.
            accountExtraData = (AccountExtraDataReadable) this.$accountInfoRepository.getLastKpi();
        }
        if (accountExtraData != null) {
            return accountExtraData;
        }
        // When both sources are empty, the shared empty-data instance is returned instead of null.
        return AccountExtraDataReadable.EmptyAccountExtraData.INSTANCE;
    }

    DefaultAccountExtraDataProvider(AccountDataWriter accountDataWriter, AccountInfoRepository accountInfoRepository) {
        super(0);
        this.$accountDataWriter = accountDataWriter;
        this.$accountInfoRepository = accountInfoRepository;
    }
}
