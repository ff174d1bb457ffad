// Stand-in for DivKit's DivCustomAction model, passed to observers and handlers.
package app.div.model;

public class DivCustomAction {
}
