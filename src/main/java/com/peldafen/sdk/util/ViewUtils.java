/*
 * Scales view sizes against a design width of 1080 pixels, using the shorter screen side so that
 * orientation does not change the factor. SCALE is fixed from the system display when the class
 * loads, while getScaleSize reads the given context on each call.
 */
package com.peldafen.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    private static final float DESIGN_WIDTH = 1080f;

    public static final float SCALE = getScale(Resources.getSystem().getDisplayMetrics());

    private static float getScale(DisplayMetrics dm) {
        // For a 720 by 1280 screen, 720 / 1080 gives about 0.667, so getScaleSize(30) rounds 20.0
        // to 20.
        return Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH;
    }

    public static int getScaleSize(int size, Context context) {
        return Math.round(size * getScale(context.getResources().getDisplayMetrics()));
    }

    public static void relayoutViewHierarchy(View view, float scale) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero stay
            // as they are.
            if (lp.width > 0) lp.width = Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = Math.round(lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
                        Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
            }
        }
        // Recursion reaches every descendant, and each one's own layout params are scaled once.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                relayoutViewHierarchy(group.getChildAt(i), scale);
            }
        }
    }
}
