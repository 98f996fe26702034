/*
 * Static helpers for app and device facts: a fixed application id, a check for Amazon Fire
 * hardware or an Amazon build, and a lookup of the current process name through ActivityManager.
 */
package com.library.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class AppUtils {

    public static boolean isKindle() {
        // True if any one check matches: the id, the manufacturer, a model naming both Kindle and
        // Fire, or a model prefixed KF.
        return getApplicationId().contains("amazon") ||
                    Build.MANUFACTURER.contains("Amazon") ||
                    (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire")) ||
                    Build.MODEL.startsWith("KF");
    }

    public static String getApplicationId() {
        return "com.example.newsreader.android.prod";
    }

    public static boolean isDebug() {
        return true;
    }

    public static String getProcessName(Context ctx) {
        try {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no running process has this pid or when the lookup throws.
        return null;
    }
}
