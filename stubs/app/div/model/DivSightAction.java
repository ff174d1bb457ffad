// Stand-in for DivKit's DivSightAction model, passed to observers and handlers.
package app.div.model;

public class DivSightAction {
}
