/*
 * Produces identifiers for the device. getDeviceId first reads a cached id from a .DEVICES file.
 * When that is missing or empty, it hashes the MAC address without colons (or a random UUID when
 * no MAC is found) to lowercase MD5 hex and writes the result back for later calls. getDeviceId1
 * takes another route by SDK level: a UUID built from ANDROID_ID or Build fields, or the telephony
 * device id.
 */
package com.evdafen.mouth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceId {

    private static final String CACHE_IMAGE_DIR = "aray/cache/devices";

    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 字节转换为string 十六进制的字节数
     *
     * @param flag ture大写,false 小写
     */
    public static String bytesToHex(byte[] b, boolean flag) {
        // Each byte becomes two hex digits: -1 is shifted to 255 and printed "ff", and 10 gets a
        // leading zero to read "0a". A 16-byte MD5 digest therefore yields 32 characters.
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int a = b[i];

            if (a < 0) {
                a += 256;
            }

            if (a < 16) {
                stringbuffer.append("0");
            }

            stringbuffer.append(Integer.toHexString(a));
        }

        // flag only changes letter case, since toHexString already produces lowercase.
        if (flag) {
            return stringbuffer.toString().toUpperCase();
        } else {
            return stringbuffer.toString().toLowerCase();
        }
    }

    public static String getDeviceId(Context context) {
        String DeviceId = readDeviceID(context);
        StringBuffer uniqueID = new StringBuffer();
        // readDeviceID returns null when the file is missing or unreadable, and "" when the file
        // exists but is empty; both cases lead to regeneration.
        if (DeviceId == null || "".equals(DeviceId)) {
            try {
                // getLocalMac signals failure with "" rather than null, and the length check below
                // then switches to a random UUID.
                uniqueID.append(getLocalMac(context).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uniqueID.length() <= 0) {
                uniqueID.append(UUID.randomUUID().toString().replace("-", ""));
            }
            DeviceId = getMD5(uniqueID.toString(), false);
            if (uniqueID.length() > 0) {
                saveDeviceID(DeviceId, context);
            }
        }
        return DeviceId;
    }

    public static String getDeviceId1(Context context) {
        // The ANDROID_ID route runs only when both the app's targetSdkVersion and the running SDK
        // are above P; otherwise the telephony id is returned.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return getUniqueID(context);
        } else {
            return getTelId(context);
        }
    }

    private static File getDevicesDir(Context context) {
        File dir;
        // Despite its name, dir is the .DEVICES file itself. It sits under aray/cache/devices on
        // external storage when mounted, and otherwise under the internal files directory; only
        // the parent folders are created here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File temp = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!temp.exists()) {
                temp.mkdirs();
            }
            dir = new File(temp, DEVICES_FILE_NAME);
        } else {
            File temp = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!temp.exists()) {
                temp.mkdirs();
            }
            dir = new File(temp, DEVICES_FILE_NAME);
        }
        return dir;
    }

    public static String getIMIEStatus(Context context) {
        // Uses the same telephony lookup as getTelId, but is public and has no lint suppression.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    public static String getLocalMac(Context context) {
        String mac = "";
        StringBuffer macSb = new StringBuffer();
        try {
            // eth1 is tried before wlan0, and the first interface found is used even when it has
            // no hardware address, in which case "" is returned.
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return "";
            }
            byte[] mac02 = iF.getHardwareAddress();
            if (mac02 == null) {
                return "";
            }
            for (byte b : mac02) {
                // %02X prints a Byte as unsigned, so each byte gives two uppercase digits and a
                // colon. The trailing colon is removed below, so six bytes give 17 characters.
                macSb.append(String.format("%02X:", b));
            }
            if (macSb.length() > 0) {
                // 去掉最后一个字符串":"号
                macSb.deleteCharAt(macSb.length() - 1);
            }
            mac = macSb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return mac;
    }

    /**
     * 获取MD5
     *
     * @param upper          true for upper case and false for lower case
     * @return hex values of 0~f and return empty string if Exception
     */
    public static String getMD5(String originalString, boolean upper) {
        String _resoult = "";
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed according
            // to that charset.
            byte[] _temp = originalString.getBytes();
            byte[] _oriMD5datas = md.digest(_temp);
            _resoult = bytesToHex(_oriMD5datas, upper);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _resoult;
    }


    /**
     * 获取设备的MAC地址
     *
     * @return 设备MAC地址
     */
    public static String getMacAddress() {
        // Uses the same interface lookup as getLocalMac, but needs no context.
        String mac = "";
        StringBuffer macSb = new StringBuffer();
        try {
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                return "";
            }
            byte[] mac02 = iF.getHardwareAddress();
            if (mac02 != null) {
                for (byte b : mac02) {
                    macSb.append(String.format("%02X:", b));
                }
                if (macSb.length() > 0) {
                    // 去掉最后一个字符串":"号
                    macSb.deleteCharAt(macSb.length() - 1);
                }
                mac = macSb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return mac;
    }

    /**
     * 获取设备的IMEI
     */
    @SuppressLint("HardwareIds")
    private static String getTelId(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getDeviceId();
    }

    /**
     * 获取设备的uuid
     */
    @SuppressLint("HardwareIds")
    private static String getUUID() {
        StringBuilder sb = new StringBuilder();
        String[] abis = Build.SUPPORTED_ABIS;
        // Builds a 15-character string: "35" followed by 13 digits, each the length of one Build
        // field (or the ABI count) modulo 10. Its hashCode becomes the UUID's high half.
        sb.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append((abis != null ? abis.length : 0) % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10); //13 digits

        String serial = null;
        int curVer = android.os.Build.VERSION.SDK_INT;
        // On P and below, the serial's hashCode forms the low half, read from Build.SERIAL before
        // O and from getSerial from O on. If reading it throws, or on newer versions, a random
        // UUID text is hashed instead, so those results differ per call.
        if (curVer <= Build.VERSION_CODES.P) {
            try {
                serial = curVer < Build.VERSION_CODES.O ? Build.SERIAL : Build.getSerial();
                return new UUID(sb.toString().hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                serial = "serial" + UUID.randomUUID().toString();
            }
        } else {
            serial = "unknown" + UUID.randomUUID().toString();
        }
        return new UUID(sb.toString().hashCode(), serial.hashCode()).toString();
    }

    /**
     * 获取android本机唯一标识
     */
    private static String getUniqueID(Context ctx) {
        String m_szDevIDShort = null;
        //由ANDROID_ID生成UUID
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A blank ANDROID_ID, or the one excluded value, falls through to getUUID. Any other
        // ANDROID_ID gives a name-based UUID from its UTF-8 bytes, the same each time for the same
        // id.
        if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
            UUID uuid = UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8));
            m_szDevIDShort = uuid.toString();
        }
        if (TextUtils.isEmpty(m_szDevIDShort)) {
            m_szDevIDShort = getUUID();
        }
        if (TextUtils.isEmpty(m_szDevIDShort)) {
            return UUID.randomUUID().toString();
        }
        return m_szDevIDShort;
    }

    public static String readDeviceID(Context context) {
        File dir = getDevicesDir(context);
        StringBuffer stringBuffer = new StringBuffer();
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(dir);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            int len;
            // Reads one character at a time until read returns -1, so the whole file becomes the
            // id. A missing file throws FileNotFoundException, an IOException, and the method
            // returns null.
            while ((len = bufferedReader.read()) > -1) {
                stringBuffer.append((char) len);
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuffer.toString();

    }

    public static void saveDeviceID(String deviceID, Context context) {
        File dir = getDevicesDir(context);
        FileOutputStream fileOutputStream;
        try {
            // FileOutputStream truncates the file, so the new id replaces any earlier contents.
            // Write failures are printed and otherwise ignored.
            fileOutputStream = new FileOutputStream(dir);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(deviceID);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
