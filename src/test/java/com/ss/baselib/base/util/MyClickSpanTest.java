/*
 * Checks that highlighting wraps every occurrence of each given word in a MyClickSpan bound to the
 * listener, and sets a link movement method so that taps reach the spans. It also checks the
 * spans' drawing: red with no underline by default, or the colour and underline passed to the
 * constructor.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyClickSpanTest {

    @Test
    public void everyMatchBecomesARedLinkToTheListener() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        List<String> clicked = new ArrayList<>();
        // The words are found literally and case-sensitively: "terms (v1.2)" matches twice despite
        // its brackets and dot, and "Terms" matches only the capitalised one, giving 3 spans.
        MyClickSpan.setTextHighLightWithClick(view, "Read the terms (v1.2). Terms apply, see terms (v1.2).",
                new String[]{"terms (v1.2)", "Terms"}, v -> clicked.add("tap"));
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);

        Spanned text = (Spanned) view.getText();
        MyClickSpan[] spans = text.getSpans(0, text.length(), MyClickSpan.class);
        assertEquals(3, spans.length);
        // Spans follow the word list and then the position in the text, so index 1 is the second
        // "terms (v1.2)" and index 2 is "Terms".
        assertEquals("terms (v1.2)", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        assertEquals("Terms", text.subSequence(text.getSpanStart(spans[2]), text.getSpanEnd(spans[2])).toString());
        spans[2].onClick(view);
        assertEquals(List.of("tap"), clicked);

        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        assertEquals(0xFFFF0000, paint.getColor());
        assertFalse(paint.isUnderlineText());
        // The other two constructor arguments are left null, since only drawing is checked here.
        new MyClickSpan(0xFF00FF00, true, null, null).updateDrawState(paint);
        assertEquals(0xFF00FF00, paint.getColor());
        assertTrue(paint.isUnderlineText());
    }
}
