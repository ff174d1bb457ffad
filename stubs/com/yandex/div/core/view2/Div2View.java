// Stand-in for DivKit's Div2View: a plain layout that holds the resolver its expressions use.
package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.div.expression.ExpressionResolver;

public class Div2View extends FrameLayout {
    private final ExpressionResolver expressionResolver = new ExpressionResolver();

    /**
     * Takes any Context here, unlike DivKit's Div2View, which takes a Div2Context.
     */
    public Div2View(Context context) {
        super(context);
    }

    public ExpressionResolver getExpressionResolver() {
        return expressionResolver;
    }
}
