// Stand-in for DivKit's DivConfiguration: the values that a host sets and the *Provider factories read.
package com.yandex.div.core;

import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.core.extension.DivExtensionHandler;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.state.DivStateCache;
import com.yandex.div.core.variables.VariableController;
import com.yandex.div.expression.ExpressionResolver;
import com.yandex.div.internal.widget.tabs.TabTextStyle;

import java.util.Collections;
import java.util.List;

/**
 * Each value is a public field that a host may set or replace at any time, and every object field
 * but the custom view adapter starts with a default; DivKit's own DivConfiguration is made through
 * its Builder, which takes the image loader as a required argument, and gives its values only
 * through getters.
 */
public class DivConfiguration {
    public boolean accessibilityEnabled;
    public ActionHandler actionHandler = ActionHandler.DEFAULT;
    public DivCustomViewAdapter customViewAdapter;
    public DivCustomViewFactory customViewFactory = new DivCustomViewFactory();
    public DivDataChangeListener dataChangeListener = new DivDataChangeListener();
    public DivDownloader downloader = new DivDownloader();
    public List<? extends DivExtensionHandler> extensionHandlers = Collections.emptyList();
    public DivImageLoader imageLoader = new DivImageLoader();
    public DivPlayerFactory divPlayerFactory = new DivPlayerFactory();
    public DivStateCache stateCache = new DivStateCache();
    public ExpressionResolver expressionResolver = new ExpressionResolver();
    public boolean longtapActionsPassToChild;
    public TabTextStyle tabTextStyle = new TabTextStyle();
    public boolean tapBeaconsEnabled;
    public VariableController variableController = new VariableController();
    public boolean visibilityBeaconsEnabled;
    public VisibilityHandler visibilityHandler = DefaultVisibilityHandler.INSTANCE;

    public boolean isAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    public DivCustomViewAdapter getCustomViewAdapter() {
        return customViewAdapter;
    }

    public DivCustomViewFactory getCustomViewFactory() {
        return customViewFactory;
    }

    public DivDataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public DivDownloader getDownloader() {
        return downloader;
    }

    public List<? extends DivExtensionHandler> getExtensionHandlers() {
        return extensionHandlers;
    }

    public DivImageLoader getImageLoader() {
        return imageLoader;
    }

    public DivPlayerFactory getDivPlayerFactory() {
        return divPlayerFactory;
    }

    public DivStateCache getStateCache() {
        return stateCache;
    }

    public ExpressionResolver getExpressionResolver() {
        return expressionResolver;
    }

    public boolean isLongtapActionsPassToChild() {
        return longtapActionsPassToChild;
    }

    public TabTextStyle getTabTextStyle() {
        return tabTextStyle;
    }

    public boolean isTapBeaconsEnabled() {
        return tapBeaconsEnabled;
    }

    public VariableController getVariableController() {
        return variableController;
    }

    public boolean isVisibilityBeaconsEnabled() {
        return visibilityBeaconsEnabled;
    }

    public VisibilityHandler getVisibilityHandler() {
        return visibilityHandler;
    }
}
