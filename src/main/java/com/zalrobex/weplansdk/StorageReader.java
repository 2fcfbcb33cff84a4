/*
 * Measures the storage volume that holds the app's external files directory with StatFs. It
 * returns total, free and available bytes, or StorageStatus.Unknown when that directory is
 * unavailable.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public final class StorageReader implements Provider<StorageStatus> {
    private final Context context;

    private static final class StorageInfo implements StorageStatus {
        private final long availableBytes;
        private final long freeBytes;
        private final long totalBytes;

        public StorageInfo(long totalBytes, long freeBytes, long availableBytes) {
            this.totalBytes = totalBytes;
            this.freeBytes = freeBytes;
            this.availableBytes = availableBytes;
        }

        /**
         * Integer division truncates at each step, so 3,500,000,000 bytes prints as 3 Gb.
         */
        private final long toGb(long bytes) {
            return bytes / 1024 / 1024 / 1024;
        }

        @Override
        public long getAvailable() {
            return this.availableBytes;
        }

        @Override
        public long getFree() {
            return this.freeBytes;
        }

        @Override
        public long getTotal() {
            return this.totalBytes;
        }

        public String toString() {
            return "Storage:\n - Total: " + toGb(getTotal()) + "Gb\n - Free: " + toGb(getFree()) + "Gb\n - Available: " + toGb(getAvailable()) + "Gb";
        }
    }

    public StorageReader(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public StorageStatus get() {
        String path;
        // getExternalFilesDir returns null when shared storage is not available, which leads to
        // the Unknown result.
        File externalFilesDir = this.context.getExternalFilesDir(null);
        if (externalFilesDir != null && (path = externalFilesDir.getPath()) != null) {
            StatFs statFs = new StatFs(path);
            // Without the byte getters, sizes come from block counts times block size. Each count
            // is cast to long before multiplying, so a result such as 1,000,000 blocks of 4096
            // bytes, which is 4,096,000,000 and above Integer.MAX_VALUE, is kept exact.
            return AndroidVersion.supportsStatFsBytes() ? new StorageInfo(statFs.getTotalBytes(), statFs.getFreeBytes(), statFs.getAvailableBytes()) : new StorageInfo((long) statFs.getBlockCount() * statFs.getBlockSize(), (long) statFs.getFreeBlocks() * statFs.getBlockSize(), (long) statFs.getAvailableBlocks() * statFs.getBlockSize());
        }
        return StorageStatus.Unknown.INSTANCE;
    }
}
