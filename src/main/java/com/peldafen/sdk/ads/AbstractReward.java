/*
 * Base for one rewarded ad format. It holds the app id, ad code id, host activity, the outcome
 * callback and a hook for moving to the next format, and leaves showing to subclasses.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;

public abstract class AbstractReward {

    protected RewardedCallback callback;
    protected String appid;
    protected String codeid;
    protected Activity activity;
    protected NextCallback nextCallback;

    protected boolean added, showed;

    public AbstractReward(RewardedCallback callback, String appid,
                          String codeid, Activity activity, NextCallback nextCallback) {
        this.callback = callback;
        this.appid = appid;
        this.codeid = codeid;
        this.activity = activity;
        this.nextCallback = nextCallback;
    }

    public abstract void show();

    /**
     * Does nothing by default; subclasses that have something to release can override it.
     */
    public void dismiss() {
    }

    public void success() {
        callback.onSuccess();
    }

    public void error() {
        callback.onError();
    }
}
