// Stand-in for DivKit's ExpressionResolver, which a Div2View hands to Expression.evaluate.
package com.yandex.div.expression;

public class ExpressionResolver {
}
