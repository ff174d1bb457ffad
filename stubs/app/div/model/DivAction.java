// Stand-in for DivKit's DivAction model: an action with the url that observers evaluate.
package app.div.model;

import android.net.Uri;

import com.yandex.div.json.expressions.Expression;

public class DivAction {
    public final Expression<Uri> url;

    public DivAction(Expression<Uri> url) {
        this.url = url;
    }
}
