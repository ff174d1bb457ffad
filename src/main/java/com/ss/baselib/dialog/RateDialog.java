/*
 * Five-star rating prompt. Building it sizes the card, wires all five stars to onClick, counts the
 * show in AppSettings and logs it. A tap fills the stars up to the chosen one. One to three stars
 * log a low rating, tell the listener to finish and close the dialog. Four or five stars clear the
 * should-show flag and, 500 ms later through the handler, close the dialog and open this app's
 * store page.
 */
package com.ss.baselib.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ss.baselib.R;
import com.ss.baselib.base.listener.RateDialogListener;
import com.ss.baselib.base.stat.util.DisplayUtils;
import com.ss.baselib.base.stat.util.PackageUtil;
import com.ss.baselib.base.util.ToastUtils;
import com.ss.baselib.stat2.StatManager;
import com.ss.baselib.storage.AppSettings;

import java.lang.ref.WeakReference;

public class RateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * What codes matched in RateHandler.handleMessage.
     */
    public static final int MESSAGE_TYPE_ONE = 1;
    public static final int MESSAGE_TYPE_TWO = 2;


    /**
     * Assigned in initViews in star order one to five; updateStars fills them in that order.
     */
    private ImageView starImage1;
    private ImageView starImage2;
    private ImageView starImage3;
    private ImageView starImage4;
    private ImageView starImage5;
    private RateDialogListener listener;
    /**
     * Created in initViews; onHighRating posts its delayed store jump on it and does nothing while
     * it is null.
     */
    public RateHandler handler;
    private boolean isHandled = false;

    private RateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate_guide;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(false);
        ConstraintLayout rateConstraintLayout = findViewById(R.id.dialog_all);
        DisplayUtils.getScreenWidth(context);
        // The cast requires the root's parent to be a FrameLayout; its existing params are resized
        // to 252 by 176 dp before the dialog is first laid out.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rateConstraintLayout.getLayoutParams();
        layoutParams.width = DisplayUtils.dip2px(context, 252);
        layoutParams.height = DisplayUtils.dip2px(context, 176);
        starImage1 = findViewById(R.id.rate_confirm_start1);
        starImage2 = findViewById(R.id.rate_confirm_start2);
        starImage3 = findViewById(R.id.rate_confirm_start3);
        starImage4 = findViewById(R.id.rate_confirm_start4);
        starImage5 = findViewById(R.id.rate_confirm_start5);

        starImage1.setOnClickListener(this);
        starImage2.setOnClickListener(this);
        starImage3.setOnClickListener(this);
        starImage4.setOnClickListener(this);
        starImage5.setOnClickListener(this);
        handler = new RateHandler(this);
        // This runs from the constructor, so the show count and last-show time are recorded when
        // the dialog is built, whether or not show is called.
        int times = AppSettings.getInstance().getInt("key_rate_show_times", 0);
        AppSettings.getInstance().putInt("key_rate_show_times", times + 1);
        AppSettings.getInstance().putLong("key_rate_pre_show_time", System.currentTimeMillis());
        StatManager.logEvent("rate_dialog_show");
    }

    @Override
    public void onClick(View v) {
        // Stars one to three lead to onLowRating, and four or five lead to onHighRating; clicks
        // from any other id do nothing.
        int viewi = v.getId();
        if (viewi == R.id.rate_confirm_start1) {
            updateStars(1);
            onLowRating();
        } else if (viewi == R.id.rate_confirm_start2) {
            updateStars(2);
            onLowRating();
        } else if (viewi == R.id.rate_confirm_start3) {
            updateStars(3);
            onLowRating();
        } else if (viewi == R.id.rate_confirm_start4) {
            updateStars(4);
            onHighRating();
        } else if (viewi == R.id.rate_confirm_start5) {
            updateStars(5);
            onHighRating();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//关闭当前dialog
            if (listener != null) {
                listener.finish(true);
            }
            dismiss();
            // Returns false after dismissing, so the key event is reported as not consumed by this
            // dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A low rating only logs, notifies the listener with finish(true) and closes the dialog; no
     * store page is opened.
     */
    private void onLowRating() {
        StatManager.logEvent("rate_low_click");
        if (listener != null) {
            listener.finish(true);
        }
        dismiss();
    }

    private void onHighRating() {
        StatManager.logEvent("rate_high_show");
        if (handler == null) {
            return;
        }
        // Cleared before the 500 ms delay, so key_rate_should_show is stored false even if the
        // runnable never runs.
        AppSettings.getInstance().putBoolean("key_rate_should_show", false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.finish(true);
                }
                dismiss();
                // Tries the store app link first and falls back to the web store page for the same
                // package; a toast appears when goToMarketOrBrowser reports failure.
                String googleMarketUrlAddress = "market://details?id=";
                String packageName = context.getPackageName();
                String googleMarketUrl = googleMarketUrlAddress + packageName;
                String shareLink = "https://play.google.com/store/apps/details?id=" + packageName;
                boolean success = PackageUtil.goToMarketOrBrowser(context, googleMarketUrl, shareLink);
                if (!success) {
                    ToastUtils.showBottomShortToast(R.string.no_googlemarket_tip);
                }
            }
        }, 500);
    }

    /**
     * Keeps the dialog only through a WeakReference; both message cases read it and take no
     * further action.
     */
    private static class RateHandler extends Handler {

        private WeakReference<RateDialog> dialogRef;

        public RateHandler(RateDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TYPE_ONE:
                    if (dialogRef != null) {
                        RateDialog dialog = dialogRef.get();
                    }
                    break;
                case MESSAGE_TYPE_TWO:
                    if (dialogRef != null) {
                        RateDialog dialog = dialogRef.get();
                    }
                    break;
            }

        }
    }



    /**
     * Fills stars one through level with the selected drawable and never resets the rest; level 3
     * sets stars 1, 2 and 3 and leaves 4 and 5 untouched.
     */
    private void updateStars(int level) {

        if (level > 0) {
            starImage1.setImageResource(R.drawable.rate_guide_star_select);
        }
        if (level > 1) {
            starImage2.setImageResource(R.drawable.rate_guide_star_select);
        }
        if (level > 2) {
            starImage3.setImageResource(R.drawable.rate_guide_star_select);
        }
        if (level > 3) {
            starImage4.setImageResource(R.drawable.rate_guide_star_select);
        }
        if (level > 4) {
            starImage5.setImageResource(R.drawable.rate_guide_star_select);
        }

    }

    /**
     * The listener is set after initViews has already run in the base constructor.
     */
    public RateDialog(Context context, RateDialogListener listener) {
        this(context);
        this.listener = listener;
    }
}
