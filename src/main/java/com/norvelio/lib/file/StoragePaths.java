/*
 * Works out a storage root path from the mount table and creates missing parent folders for a file
 * path.
 */
package com.norvelio.lib.file;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

public class StoragePaths {

    /**
     * Starts from the primary external storage directory and scans /proc/mounts for lines
     * containing "sdcard". The mount point, the second field, of the last such line with at least
     * five fields that differs from the default wins. Any exception yields the default.
     */
    public static final String getSdCardPath() {
        String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path;

        Runtime runtime = Runtime.getRuntime();

        try {
            Process process = runtime.exec("cat /proc/mounts");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            path = defaultPath;
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase(Locale.getDefault()).contains("sdcard")) {
                    String[] infos = line.split(" ");
                    if ((infos != null) && (infos.length >= 5)) {
                        // For example, a mount point "/mnt/sdcard/.android_secure" becomes
                        // "/mnt/sdcard".
                        String mountPath = infos[1].replace("/.android_secure", "");

                        if (!defaultPath.equals(mountPath)) {
                            path = mountPath;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = defaultPath;
        }

        return path;
    }

    /**
     * Creates all missing parent folders. A path with no parent gives a null folder, and the
     * resulting exception is printed and ignored. The result of mkdirs is not checked.
     */
    public static final void ensureParentDirectory(final String filePath) {
        try {
            File file = new File(filePath);
            File parentFolder = file.getParentFile();

            if (!parentFolder.exists()) {
                parentFolder.mkdirs();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
