/*
 * Android resource and launch helpers. They look up layout and view ids by name in the app's
 * package, and hand off from the current activity to one whose class name is stored as a string
 * resource.
 */
package com.peldafen.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BigTools {

    private static final String TAG = "BIG_TOOLS";

    /**
     * getIdentifier returns 0 when no resource has that name.
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static void startOriginalActivity(Activity activity) {
        try {
            String name = activity.getString(activity.getResources().getIdentifier(
                    "peldafen_original_activity", "string", activity.getPackageName()));
            activity.startActivity(new Intent().setClassName(activity, name));
        } catch (Exception e) {
            Log.e(TAG, "start original e:" + e.getMessage());
            e.printStackTrace();
        }
        // This runs after the try block, so the activity finishes even when the launch failed.
        activity.finish();
    }
}
