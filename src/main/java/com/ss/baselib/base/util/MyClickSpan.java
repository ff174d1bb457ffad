/*
 * Colors the parts of a TextView's text that match given words and makes them clickable. The span
 * class draws matched text in its own color and underline setting and passes taps to a listener.
 * The two static helpers build a SpannableString, attach one span per match and set the text. They
 * first switch the view to LinkMovementMethod so that taps reach the spans.
 */
package com.ss.baselib.base.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyClickSpan extends ClickableSpan
{
    /**
     * ARGB red, used unless the four-argument constructor supplies a color; underline stays false
     * unless it is set there.
     */
    private int mHighLightColor = 0xFFFF0000;//red color
    private boolean mUnderLine;
    private OnClickListener mFirClickListener;
    private OnClickListener mSecClickListener;

    public MyClickSpan(OnClickListener clickListener)
    {
        mFirClickListener = clickListener;
    }

    public MyClickSpan(OnClickListener firClickListener, OnClickListener secClickListener)
    {
        mFirClickListener = firClickListener;
        mSecClickListener = secClickListener;
    }

    public MyClickSpan(final int highLightColor, final boolean underLine, OnClickListener firClickListener, OnClickListener secClickListener)
    {
        mHighLightColor = highLightColor;
        mUnderLine = underLine;
        mFirClickListener = firClickListener;
        mSecClickListener = secClickListener;
    }

    @Override
    public void onClick(View view)
    {
        // Calls only the first listener; if it is null, a tap does nothing.
        if (mFirClickListener != null)
        {
            mFirClickListener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Replaces the default link look instead of adding to it, since super is not called: the
        // text gets this color and the underline flag as set.
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(mUnderLine);
    }


    /**
     * Each highlight entry is matched as plain text, so characters such as '.', '+' or '(' match
     * themselves; every match of every entry gets its own span sharing the one listener.
     */
    public static void setTextHighLightWithClick(TextView tv, String text, String[] highlights, OnClickListener clickListener)
    {
        tv.setClickable(true);
        // Transparent so a pressed span shows no highlight background; the movement method is what
        // routes taps to ClickableSpan.onClick.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < highlights.length; i++)
        {
            String word = highlights[i];
            Pattern pattern = Pattern.compile(Pattern.quote(word));
            // find() walks non-overlapping matches left to right, so "aa" in "aaa" is spanned
            // once, from 0 to 2.
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find())
            {
                int start = matcher.start();
                int end = matcher.end();

                ss.setSpan(new MyClickSpan(clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(ss);
    }

    public static void setTextHighLightWithClick(TextView tv, String text, String[] highlights, ClickableSpan[] clickableSpans)
    {
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < highlights.length; i++)
        {
            String word = highlights[i];
            // clickableSpans[i] pairs with highlights[i], so the span array needs at least as many
            // entries as highlights or this throws ArrayIndexOutOfBoundsException.
            ClickableSpan clickableSpan = clickableSpans[i];
            Pattern pattern = Pattern.compile(Pattern.quote(word));
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find())
            {
                int start = matcher.start();
                int end = matcher.end();

                ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(ss);
    }
}
