// Stand-in for DivKit's DivVisibilityAction model, passed to observers and handlers.
package app.div.model;

public class DivVisibilityAction {
}
