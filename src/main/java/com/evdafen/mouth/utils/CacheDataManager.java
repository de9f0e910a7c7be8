/*
 * Measures and clears the app's cache directories. clearAllCache and getTotalCacheSize both always
 * cover the internal cache dir, and cover the external cache dir only when external storage
 * reports mounted. Both walk the directory trees recursively, and the byte total is then turned
 * into a two-decimal string by getFormatSize.
 */
package com.evdafen.mouth.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CacheDataManager {

    //清除缓存
    public static void clearAllCache(Context context) {
        //清除/data/data/包名/cache路径下的内容
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //清除外部缓存目录
            deleteDir(context.getExternalCacheDir());
        }

    }

    //数据删除
    private static boolean deleteDir(File dir) {
        // getExternalCacheDir can return null, and this check absorbs that case.
        if (dir == null) {
            return false;
        }
        // Files are removed with File.delete, while directories are only recursed into and give
        // back false. clearAllCache ignores the return value.
        if (dir.isDirectory()) {
            String[] list = dir.list();
            if (list == null) {
                return false;
            }
            for (String str : list) {
                deleteDir(new File(dir, str));
            }
        } else {
            return dir.delete();
        }
        return false;
    }

    //获取文件的大小
    private static long getFolderSize(File file) {
        long size = 0L;

        // A null file, as getExternalCacheDir can return, throws NullPointerException inside this
        // try. The exception is swallowed, so the result is whatever was summed before it, here 0.
        try {
            File[] fileList = file.listFiles();
            // listFiles returns null for a non-directory or on an I/O error, and that case counts
            // as 0.
            if (fileList == null) {
                return 0;
            }
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size += getFolderSize(aFileList);
                } else {
                    size += aFileList.length();
                }
            }
        } catch (Exception e) {
        }
        return size;
    }
    

    /**
     * Divides by 1024 per step and stops at the first unit whose value is below 1, rounding half
     * up to two places. For example, 1536 bytes gives 1.5 K, printed as "1.50K". Anything under
     * 1024 bytes gives "0K".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;//千字节
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;//兆字节
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(kiloByte);
            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";

        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(megaByte);
            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";

        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(gigaByte);
            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";

        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    public static String getTotalCacheSize(Context context) {
        long fileSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += getFolderSize(context.getExternalCacheDir());
        }
        // The long total is widened to double for getFormatSize.
        return getFormatSize(fileSize);
    }

}
