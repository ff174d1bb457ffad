/*
 * Shows app-wide toasts at the top, bottom or center of the screen, short or long, from text or a
 * string resource. Every public method goes through the same steps. generateToast builds the toast
 * on the application context and sets its gravity and vertical offset from the position code.
 * setToastView then restyles the default view with white 14sp text, side padding and a shaped
 * background, and the toast is shown.
 */
package com.ss.baselib.base.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.baselib.R;
import com.ss.baselib.base.stat.util.DisplayUtils;

public class ToastUtils {

    private static final int TOAST_TOP_Y_OFFSET = 40;
    private static final int TOAST_BOTTOM_Y_OFFSET = 40;
    private static final int TOAST_CENTER_Y_OFFSET = 0;

    /**
     * Position codes read by getToastGravity and getToastShowYPostion; any value other than top or
     * center falls to bottom.
     */
    private static final int TOAST_AT_TOP = 0;
    private static final int TOAST_AT_BOTTOM = 1;
    private static final int TOAST_AT_CENTER = 2;


    private static Toast generateToast(CharSequence text, int position, boolean isShort) {
        // Uses the application context, so no Activity is needed to show a toast.
        Toast toast = Toast.makeText(AppUtils.getAppContext(), text,
                isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(getToastGravity(position), 0, getToastShowYPostion(position));
        return toast;
    }

    private static int getToastGravity(int position) {
        int gravity;
        switch (position) {
            case TOAST_AT_TOP:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case TOAST_AT_CENTER:
                gravity = Gravity.CENTER;
                break;
            default:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        return gravity;
    }

    private static int getToastShowYPostion(int position) {
        // Top and bottom both get TOAST_BOTTOM_Y_OFFSET (40 pixels), measured from the edge named
        // by the gravity; center gets 0.
        return position == TOAST_AT_CENTER ? TOAST_CENTER_Y_OFFSET : TOAST_BOTTOM_Y_OFFSET;
    }


    private static void setToastView(View view) {
        // getView can return null, and then the toast keeps the system look.
        if (view == null) {
            return;
        }

        // Relies on the default toast layout holding a TextView with the id android.R.id.message.
        TextView textView = view.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        // 10 dp converted to pixels for the current display, applied to the left and right only.
        int padding = DisplayUtils.dip2px(AppUtils.getAppContext(), 10);
        textView.setPadding(padding, 0, padding, 0);
        view.setBackgroundResource(R.drawable.shape_toast_bg);
    }

    public static void showBottomLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_BOTTOM, false);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showBottomShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_BOTTOM, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showCenterLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_CENTER, false);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showCenterShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_CENTER, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showTopLongToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_TOP, false);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showTopShortToast(CharSequence text) {
        Toast toast = generateToast(text, TOAST_AT_TOP, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showBottomShortToast(int res) {
        Context context = AppUtils.getAppContext();
        // toString() drops any styling in the resource text, so the toast shows plain text.
        String message = context.getResources().getText(res).toString();
        Toast toast = generateToast(message, TOAST_AT_BOTTOM, true);
        setToastView(toast.getView());
        toast.show();
    }

    public static void showCenterLongToast(int res) {
        Context context = AppUtils.getAppContext();
        String message = context.getResources().getText(res).toString();
        Toast toast = generateToast(message, TOAST_AT_CENTER, false);
        setToastView(toast.getView());
        toast.show();
    }

}
