// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the loaders share: the code id they load, and the views their ads show. */
public abstract class MMAdLoader {

    protected final String codeId;

    protected MMAdLoader(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void onCreate() {
    }

    /** The load error for an empty code id, else null. */
    protected MMAdError codeError() {
        return TextUtils.isEmpty(codeId) ? new MMAdError(MMAdError.ERROR_NO_CODE_ID, "empty code id") : null;
    }

    public static TextView adView(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText("ad " + codeId);
        return view;
    }

    /** Puts an ad view into the container; a click on it runs onClick. */
    public static View showIn(ViewGroup container, String codeId, View.OnClickListener onClick) {
        View view = adView(container.getContext(), codeId);
        view.setOnClickListener(onClick);
        container.addView(view);
        return view;
    }

    public static Dialog openDialog(Activity activity, String codeId, DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView(activity, codeId));
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }
}
