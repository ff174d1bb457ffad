// Stand-in for DivKit's VariableController, a type that the configuration carries.
package com.yandex.div.core.variables;

public class VariableController {
}
