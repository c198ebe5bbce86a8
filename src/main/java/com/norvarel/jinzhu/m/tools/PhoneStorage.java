package com.norvarel.jinzhu.m.tools;

import android.os.Environment;
import android.os.StatFs;

/**
 * Size of the internal storage partition, in megabytes. The plain getters use the block counts
 * available on every API level; getInternalStorageAvailableSpace and getTotalInternalMemorySizeO
 * use the byte counts added in API 18.
 */
public class PhoneStorage {
    private static final long MB = 1024 * 1024;

    private StatFs statFs() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    // 可用空间
    @SuppressWarnings("deprecation")
    public long getAvailableInternalMemorySize() {
        StatFs stat = statFs();
        return (long) stat.getAvailableBlocks() * stat.getBlockSize() / MB;
    }

    // 总空间
    @SuppressWarnings("deprecation")
    public long getTotalInternalMemorySize() {
        StatFs stat = statFs();
        return (long) stat.getBlockCount() * stat.getBlockSize() / MB;
    }

    public long getInternalStorageAvailableSpace() {
        return statFs().getAvailableBytes() / MB;
    }

    public long getTotalInternalMemorySizeO() {
        return statFs().getTotalBytes() / MB;
    }
}
