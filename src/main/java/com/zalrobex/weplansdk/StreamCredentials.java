/*
 * Credentials for writing to streams: an access key pair, an expiry date and the stream name to
 * use for each KpiType. The helper combines the interface's own flags into usability, expiry and
 * presence checks.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import org.jetbrains.annotations.NotNull;

public interface StreamCredentials {

    @NotNull
    String getAccessKeyId();

    @NotNull
    String getKeySecret();

    @NotNull
    WeplanDate getExpireDate();

    boolean isAvailable();

    boolean isExpired();

    @NotNull
    String getStreamName(@NotNull KpiType kpiType);

    public static final class StreamCredentialsHelper {
        public static boolean isUsable(@NotNull StreamCredentials $receiver) {
            // Usable only when the credentials are available and not expired.
            return $receiver.isAvailable() && !$receiver.isExpired();
        }

        public static boolean isDateExpired(@NotNull StreamCredentials $receiver) {
            // Expiry is checked against the current time on each call, so the answer can change
            // between calls.
            return $receiver.getExpireDate().isBeforeNow();
        }

        public static boolean hasCredentials(@NotNull StreamCredentials $receiver) {
            // Both key strings must be non-empty. An empty id or an empty secret makes this return
            // false.
            return $receiver.getAccessKeyId().length() > 0 && $receiver.getKeySecret().length() > 0;
        }

    }

    boolean isValid();
}
