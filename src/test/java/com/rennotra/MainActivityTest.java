/*
 * Robolectric tests that launch MainActivity through the stubbed React classes. They read back the
 * JS module name and launch properties that its delegate handed to the root view, and the
 * broadcast sent when a new intent arrives.
 */
package com.rennotra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * at the last key.
     */
    private static Intent extras(String... keysAndValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    private static ReactRootView launch(Intent intent) {
        // setup() runs create, start and resume; the delegate's onCreate made the root view the
        // content view's only child, so child 0 is that view.
        ViewGroup content = Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(android.R.id.content);
        return (ReactRootView) content.getChildAt(0);
    }

    private static Bundle props(Intent intent) {
        return launch(intent).getAppProperties();
    }

    @Test
    public void launchFromAnotherAppPassesItsExtras() {
        // With pSetup and the isStartedFromAnotherApp flag set, ten properties are expected,
        // including an empty token and isHelperApp set to true.
        ReactRootView root = launch(extras("machine", "m", "pSetup", "p", "language", "de", "isStartedFromAnotherApp", "1"));
        assertTrue(root instanceof RNGestureHandlerEnabledRootView);
        assertEquals("newsmemory", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        assertEquals(10, props.size());
        assertEquals("m", props.getString("machine"));
        assertEquals("p", props.getString("pSetup"));
        assertEquals("de", props.getString("language"));
        assertEquals("", props.getString("token"));
        assertTrue(props.getBoolean("isHelperApp"));

        // Without pSetup and the flag the delegate still passes a Bundle, but an empty one rather
        // than null.
        assertTrue(props(extras("machine", "m", "language", "de")).isEmpty());
    }

    @Test
    public void deepLinkGivesFixedSetupAndQuery() {
        // A deep link on this host gets a fixed pSetup and machine; its own machine query value is
        // ignored, while other query values such as issue are copied.
        Bundle props = props(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/open?issue=12&machine=other")));
        assertEquals("PSETUP_PLACEHOLDER", props.getString("pSetup"));
        assertEquals("https://app.example", props.getString("machine"));
        assertEquals("12", props.getString("issue"));

        // On any other host the data URI is not used and the extras win.
        Intent otherHost = extras("machine", "m", "pSetup", "p").setData(Uri.parse("https://other.example/?machine=x"));
        assertEquals("m", props(otherHost).getString("machine"));
    }

    @Test
    public void newIntentWithBothKeysIsBroadcastOnce() {
        // setup() runs first so that the delegate exists when newIntent reaches it through
        // ReactActivity.onNewIntent.
        var controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.newIntent(extras("machine", "m", "pSetup", "p", "issue", "7"));
        // This intent lacks pSetup, so no broadcast is expected for it.
        controller.newIntent(extras("machine", "m"));

        var sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Exactly one broadcast, for the first intent: a fixed action, limited to this app's
        // package by application id, with the extras under the bundle key "data".
        assertEquals(1, sent.size());
        assertEquals("com.rennotra.newsmemory.onnewintent", sent.get(0).getAction());
        assertEquals(AppUtils.getApplicationId(), sent.get(0).getPackage());
        assertEquals("7", sent.get(0).getBundleExtra("data").getString("issue"));
    }
}
