/*
 * Checks the default method bodies of DivActionObserver in two ways. recordingDefaults builds a
 * reflective proxy that logs each call and then runs the static body of the same name in
 * DivActionDispatcher, passing the proxy as the first argument. Any call that a default body makes
 * back into the observer therefore goes through the proxy and is logged in order. The first test
 * reads this chained log. The second sends every event to DivActionObserver.DEFAULT. Both use the
 * action field to count url evaluations and to check which resolver each one used.
 */
package com.yandex.div.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.view.View;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.expression.ExpressionResolver;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.div.model.DivAction;
import app.div.model.DivVisibilityAction;

@RunWith(RobolectricTestRunner.class)
public class DivActionObserverTest {
    private final Div2View view = new Div2View(RuntimeEnvironment.getApplication());
    private final View target = new View(RuntimeEnvironment.getApplication());
    private final Uri url = Uri.parse("https://example.com/image.png");
    private final List<ExpressionResolver> resolvers = new ArrayList<>();
    /**
     * Each evaluation of this action records the resolver it was given and yields url, so
     * resolvers holds one entry per evaluation.
     */
    private final DivAction action = new DivAction(resolver -> {
        resolvers.add(resolver);
        return url;
    });
    private final List<String> calls = new ArrayList<>();

    /** An observer that records each call and then runs the default body of that method. */
    private DivActionObserver recordingDefaults() {
        return (DivActionObserver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DivActionObserver.class},
                (proxy, method, args) -> {
                    // The uri argument of onIndexTextUri is added to the log, so the log shows
                    // either the action's evaluated url or null.
                    calls.add(method.getName() + (method.getName().equals("onIndexTextUri") ? " " + args[3] : ""));
                    // Matching is by name only. Each body is invoked with a null receiver, so it
                    // must be static and take the observer ahead of the interface's own arguments.
                    for (Method body : DivActionDispatcher.class.getMethods()) {
                        if (body.getName().equals(method.getName())) {
                            Object[] withThis = new Object[args.length + 1];
                            withThis[0] = proxy;
                            System.arraycopy(args, 0, withThis, 1, args.length);
                            body.invoke(null, withThis);
                        }
                    }
                    // Returning null fits only methods that return void or an object; a primitive
                    // return type would fail when it is unboxed.
                    return null;
                });
    }

    @Test
    public void theDefaultBodiesForwardTheTextCallsAndEvaluateTheUrlWithTheViewsResolver() {
        DivActionObserver observer = recordingDefaults();
        observer.onVisibilityWithText(view, target, new DivVisibilityAction(), "text");
        observer.onImageTextAction(view, target, action, "text");
        observer.onImageWithText(view, target, action, "text");
        observer.onImageTextChange(view, target, action, "text");
        observer.onIndexTextImage(view, 2, "text", action);
        observer.onIndexTextImage(view, 3, "text", new DivAction(null));
        observer.onViewIndex(view, 1);
        observer.onImageAction(view, target, action);
        // Each pair shows a default body forwarding to one other method: for example,
        // onImageWithText leads to onViewImageChange. onViewIndex and onImageAction appear alone,
        // so their bodies make no call back through the observer. The action built with a null
        // evaluator gives a null uri.
        assertEquals(Arrays.asList("onVisibilityWithText", "onVisibilityAction", "onImageTextAction", "onImageEvent",
                "onImageWithText", "onViewImageChange", "onImageTextChange", "onImageFocus",
                "onIndexTextImage", "onIndexTextUri " + url, "onIndexTextImage", "onIndexTextUri null",
                "onViewIndex", "onImageAction"), calls);
        // Only the onIndexTextImage call with the recording action evaluated a url, once, and it
        // used the resolver held by the view.
        assertEquals(Arrays.asList(view.getExpressionResolver()), resolvers);
    }

    @Test
    public void theDefaultObserverTakesEveryEventAndReportsNothing() {
        DivActionObserver observer = DivActionObserver.DEFAULT;
        observer.onViewIndex(view, 1);
        observer.onIndexTextUri(view, 1, "text", url);
        observer.onVisibilityWithText(view, target, new DivVisibilityAction(), "text");
        observer.onViewImageChange(view, target, action);
        observer.onImageFocus(view, target, action);
        observer.onVisibilityAction(view, target, new DivVisibilityAction());
        observer.onViewRelease(view);
        observer.onIndexAction(view, 1, action);
        observer.onImageTextAction(view, target, action, "text");
        observer.onImageAction(view, target, action);
        observer.onAlphaAction(view, target, 0.5f);
        observer.onIndexTextImage(view, 1, "text", action);
        observer.onImageEvent(view, target, action);
        observer.onGalleryAction(view, new app.div.model.DivGallery(), 1, 0, NavigationTargets.NEXT);
        observer.onSelectAction(view, new app.div.model.DivPager(), 1, NavigationTargets.BACK);
        observer.onViewAttached(view);
        observer.onImageToggle(view, target, action, true);
        observer.onViewImage(view, action);
        observer.onImageWithText(view, target, action, "text");
        observer.onImageTextChange(view, target, action, "text");
        // Across all the calls above, exactly one evaluates the action's url, and it uses the
        // view's resolver.
        assertSame(view.getExpressionResolver(), resolvers.get(0));
        assertEquals(1, resolvers.size());
    }
}
