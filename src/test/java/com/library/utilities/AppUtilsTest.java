/*
 * Robolectric tests that fix how AppUtils.isKindle reads the device maker and model, and how
 * AppUtils.getProcessName finds the current process among those ActivityManager reports or gives
 * null.
 */
package com.library.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Sets the shadowed Build fields first, so that isKindle sees the given pair.
     */
    private static boolean isKindle(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return AppUtils.isKindle();
    }

    @Test
    public void isKindleKnowsAmazonDevices() {
        // An Amazon maker counts whatever the model; otherwise the model decides: "Kindle Fire"
        // and the code KFTT count, but a plain "Kindle" name does not.
        assertTrue(isKindle("Amazon", "Pixel"));
        assertTrue(isKindle("Other", "Kindle Fire HD"));
        assertTrue(isKindle("Other", "KFTT"));
        assertFalse(isKindle("Other", "Kindle Reader"));
        assertFalse(isKindle("Google", "Pixel"));
    }

    @Test
    public void getProcessNameFindsThisProcessOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName(), AppUtils.getProcessName(context));

        // The only process listed has a pid one past ours, so nothing matches; the lookup goes by
        // pid and gives null.
        var other = new ActivityManager.RunningAppProcessInfo();
        other.pid = android.os.Process.myPid() + 1;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        assertNull(AppUtils.getProcessName(context));
    }
}
