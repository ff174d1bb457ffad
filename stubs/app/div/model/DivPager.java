// Stand-in for DivKit's DivPager model, passed to observers and handlers.
package app.div.model;

public class DivPager {
}
