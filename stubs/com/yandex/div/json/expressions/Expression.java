// Stand-in for DivKit's Expression: a value that is worked out with an ExpressionResolver.
package com.yandex.div.json.expressions;

import com.yandex.div.expression.ExpressionResolver;

public interface Expression<T> {
    T evaluate(ExpressionResolver resolver);
}
