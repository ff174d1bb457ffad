// Stand-in for DivKit's DivGallery model, passed to observers and handlers.
package app.div.model;

public class DivGallery {
}
