/*
 * Abstract base for the library's dialogs: the constructor applies the BaseDialog style, sets the
 * subclass's getLayoutId layout as content and then calls initViews, all before any subclass
 * constructor body runs.
 */
package com.ss.baselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.baselib.R;

public abstract class BaseDialog extends Dialog {

    public Context context;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    private View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null);
    }

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        setContentView(inflateLayout(LayoutInflater.from(context)));
        initViews();
    }

    /**
     * Only a live Activity (not destroyed, not finishing) or another ContextThemeWrapper counts as
     * valid; null or any other context is treated as invalid.
     */
    protected boolean isContextInvalid() {
        boolean result = true;
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                    result = false;
                }

            } else if (context instanceof ContextThemeWrapper) {
                result = false;
            }
        }
        return result;
    }


}
