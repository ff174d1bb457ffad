/*
 * Loading dialog that ignores outside touches; the back key tells the optional listener to finish
 * and then dismisses the dialog.
 */
package com.ss.baselib.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.ss.baselib.R;
import com.ss.baselib.base.listener.LoadingDialogListener;

public class LoadingDialog extends BaseDialog {

    private LoadingDialogListener listener;


    private LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(false);
        ProgressBar progressbar = findViewById(R.id.progressBar);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//关闭当前dialog
            if (listener != null) {
                listener.finish();
            }
            dismiss();
            // Returning true consumes the back key, so the base dialog's own back handling is
            // skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The listener is assigned only after BaseDialog has already run initViews, so it is still
     * null there.
     */
    public LoadingDialog(Context context, LoadingDialogListener listener) {
        this(context);
        this.listener = listener;
    }
}
