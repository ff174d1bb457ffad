/*
 * Vertical badge for the splash skip button: a white countdown number above a smaller skip label
 * taken from string resources. Only the number changes after construction.
 */
package com.fenreria.sdk.nativevideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreria.sdk.R;

class SkipView extends LinearLayout {
    private TextView countdownText;

    public SkipView(Context context) {
        this(context, null);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        countdownText = new TextView(getContext());
        countdownText.setTextSize(13);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(countdownText);

        TextView skipText = new TextView(getContext());
        skipText.setTextSize(9);
        skipText.setTextColor(Color.WHITE);
        skipText.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(skipText);
        skipText.setText(R.string.fenreria_guide_skip);
    }

    /**
     * Shows the value exactly as given, with no clamping. SplashAdView passes the remaining
     * seconds it computes from each countdown tick.
     */
    public void setCountdown(int sec) {
        countdownText.setText(String.valueOf(sec));
    }
}
