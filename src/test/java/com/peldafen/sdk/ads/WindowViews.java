package com.peldafen.sdk.ads;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.peldafen.sdk.util.BigTools;

/** Finds the window, added over the activity, that holds a view of the given id name. */
final class WindowViews {

    /**
     * Returns the first root view in the window manager's list that holds the id, or null.
     */
    static View find(String idName) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(BigTools.getId(view.getContext(), idName)) != null) {
                return view;
            }
        }
        return null;
    }
}
