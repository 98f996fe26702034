/*
 * Supplies launch options to a React Native root component from the intent that opens or reenters
 * the activity. onCreate and onNewIntent both pass the intent through getBundleFromIntent, which
 * builds props from a matching deep link or falls back to the intent extras. The result then goes
 * through manageIntent, which copies a fixed set of keys into mInitialProps. getLaunchOptions
 * hands that bundle to the base class, and onNewIntent also broadcasts it inside the app.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivityDelegate extends ReactActivityDelegate {
    private Bundle mInitialProps = null;
    private Activity mActivity;

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        manageIntent(getBundleFromIntent(intent));

        // Add custom intent handling
        if (!mInitialProps.isEmpty()) {
            Intent intentBroadcast = new Intent();
            intentBroadcast.setAction("com.rennotra.newsmemory.onnewintent");
            // Limits delivery to receivers in this app's own package.
            intentBroadcast.setPackage(mActivity.getPackageName());
            intentBroadcast.putExtra("data", mInitialProps);
            mActivity.sendBroadcast(intentBroadcast);
        }

        return super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the props exist when the base class reads
        // getLaunchOptions.
        manageIntent(getBundleFromIntent(mActivity.getIntent()));
        super.onCreate(savedInstanceState);
    }

    private Bundle getBundleFromIntent(Intent curIntent) {
        if (curIntent != null) {
            Bundle initialProps = new Bundle();

            // Verify if the app was opened by URL
            Uri data = curIntent.getData();
            if (data != null && "deeplink.example".equals(data.getHost())) {
                initialProps.putString("pSetup", "PSETUP_PLACEHOLDER");
                initialProps.putString("machine", "https://app.example");

                // Set initial deep link content
                for (String curKey : data.getQueryParameterNames()) {
                    // Preset keys win: a link carrying machine=x keeps the preset machine value.
                    if (initialProps.containsKey(curKey)) {
                        continue;
                    }
                    initialProps.putString(curKey, data.getQueryParameter(curKey));
                }

                return initialProps;
            } else {
                // Other intents pass their extras through unchanged; this may be null, which
                // manageIntent turns into an empty bundle.
                return curIntent.getExtras();
            }
        }

        return null;
    }

    private void manageIntent(Bundle initialProps) {
        if (initialProps != null) {
            mInitialProps = new Bundle();
            // Only bundles holding both keys are copied; any missing string key becomes an empty
            // string.
            if (initialProps.containsKey("machine") && initialProps.containsKey("pSetup")) {
                mInitialProps.putString("language", initialProps.getString("language", ""));
                mInitialProps.putString("pSetup", initialProps.getString("pSetup", ""));
                mInitialProps.putString("machine", initialProps.getString("machine", ""));
                // isStartedFromAnotherApp=1 gives true; any other value, or absence defaulted to
                // 0, gives false.
                boolean isHelperApp = "1".equals(initialProps.getString("isStartedFromAnotherApp", "0"));
                mInitialProps.putBoolean("isHelperApp", isHelperApp);
                mInitialProps.putString("selDate", initialProps.getString("selDate", ""));
                mInitialProps.putString("date", initialProps.getString("date", ""));
                mInitialProps.putString("issue", initialProps.getString("issue", ""));
                mInitialProps.putString("goTo", initialProps.getString("goTo", ""));
                mInitialProps.putString("artid", initialProps.getString("artid", ""));
                mInitialProps.putString("token", initialProps.getString("token", ""));
            }
        } else {
            mInitialProps = new Bundle();
        }
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mInitialProps;
    }
}
