/*
 * Persists one saved login to a single file under external storage and reads it back. writeAccount
 * packs the device ID, user name, password, auto-login flag, debug flag and VTCid.pendingCount
 * into one string, encrypts it with AesCipher and writes it behind a one-byte length prefix.
 * loadAccount reverses this and fills the public accountName and password fields plus
 * VTCid.debugEnabled and VTCid.pendingCount, which the login screens then read and overwrite.
 * saveAccount rewrites the record with auto-login off, and deleteAccountFile removes it.
 */
package com.pelleren.vtcid.lib.ui;

import android.os.Environment;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.AesCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class AccountStore {
    public static String accountName = "";
    public static String password = "";
    /**
     * Set only by loadAccount; writeAccount compares against it to decide whether the pending
     * count belongs to the same user.
     */
    private static String lastAccountName = "";
    private static AesCipher cipher = new AesCipher("");

    public static void writeAccount(String deviceId, String username, String password, boolean isAutoLogin, boolean isDebugMode) {

        // The comparison ignores case, so saving as "Abc" after loading "abc" keeps the pending
        // count, while a different user starts at zero.
        if (!lastAccountName.equalsIgnoreCase(username)) {
            VTCid.pendingCount = 0;
        }

        String dataStr = String.format("", deviceId, username, password, isAutoLogin ? "" : "", isDebugMode ? "" : "", VTCid.pendingCount);

        AesCipher cipher = AccountStore.cipher;
        byte[] buf = AesCipher.encrypt(dataStr.getBytes());

        try {
            File d = new File(Environment.getExternalStorageDirectory() + "");
            if (!d.exists()) {
                d.mkdir();
            }
            File f = new File(Environment.getExternalStorageDirectory() + "");
            if (!f.exists()) {
                f.createNewFile();
            }
            // The file starts with a single length byte, followed by the encrypted data
            FileOutputStream fos = new FileOutputStream(f);
            // write(int) stores a single byte, matching the single read() call that loadAccount
            // uses to get the length back.
            fos.write(buf.length);
            fos.write(buf);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteAccountFile() {
        File f = new File(Environment.getExternalStorageDirectory() + "");
        return f.delete();
    }

    public static boolean loadAccount(String deviceId) {
        boolean isAutoLogin = false;
        byte[] buf = null;
        String dataStr = "";
        try {
            File f = new File(Environment.getExternalStorageDirectory() + "");
            FileInputStream fis = new FileInputStream(f);
            // At end of file read() returns -1, the array allocation then throws, the exception is
            // swallowed and buf stays null, so a missing or empty file just yields false.
            int bufLen = fis.read();
            buf = new byte[bufLen];
            fis.read(buf, 0, bufLen);
            fis.close();
        } catch (Exception e) {
        }

        if (buf == null) {
            return isAutoLogin;
        } else {

            AesCipher cipher = AccountStore.cipher;
            dataStr = AesCipher.decrypt(buf);

            String[] data = dataStr.split("");
            // Fields by index: 0 device ID, 1 user name, 2 password, 3 auto-login flag, 4 debug
            // flag, 5 pending count. A record for another device ID is left on disk but ignored.
            if (data != null && data.length == 6) {
                if (data[0].equals(deviceId)) {

                    accountName = data[1];
                    lastAccountName = accountName;
                    password = data[2];
                    String debugStr = "";
                    if (data.length >= 4) {
                        debugStr = data[4];
                    }
                    if (data.length >= 6) {
                        VTCid.pendingCount = Integer.parseInt(data[5]);
                    }
                    VTCid.debugEnabled = debugStr.equals("");

                    if (data[3].equals("")) {
                        isAutoLogin = true;
                    }
                }
            } else {
                // A record with the wrong field count is treated as unreadable and removed.
                deleteAccountFile();
            }
            return isAutoLogin;
        }
    }

    public static void saveAccount(String deviceId) {
        if (null != deviceId && !deviceId.equals("")) {
            // Auto-login is written as off here; LoginResultListener is the caller that writes it
            // as on after a successful login.
            writeAccount(deviceId, accountName, password, false, VTCid.debugEnabled);
        } else {
            deleteAccountFile();
        }
    }
}
