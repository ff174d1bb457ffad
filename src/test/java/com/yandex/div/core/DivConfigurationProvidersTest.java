/*
 * Checks the static provider classes that hand out single values from a DivConfiguration or a
 * DivKitConfiguration. Each provider has a factory from create, whose get returns the value, and a
 * static provide that returns the value directly. assertGives checks that both give the very
 * instance the configuration holds. The later tests cover values left null, where some providers
 * throw and others pass null through, and the creation tracker provider, which is a single shared
 * factory.
 */
package com.yandex.div.core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.yandex.div.core.extension.DivExtensionHandler;

import java.util.Collections;

import javax.inject.Provider;

import org.junit.Test;

import app.div.network.beacon.SendBeaconConfiguration;

public class DivConfigurationProvidersTest {
    /**
     * JUnit makes a fresh test instance for each method, so each test starts from default
     * configurations and the assignments in one test never reach another.
     */
    private final DivConfiguration configuration = new DivConfiguration();
    private final DivKitConfiguration kit = new DivKitConfiguration();

    /**
     * Identity, not equality, is checked, so a provider that copied or wrapped the value would
     * fail.
     */
    private static void assertGives(Object value, Provider<?> provider, Object provided) {
        assertSame(value, provider.get());
        assertSame(value, provided);
    }

    @Test
    public void eachProviderGivesTheValueThatItsConfigurationHolds() {
        configuration.accessibilityEnabled = true;
        configuration.tapBeaconsEnabled = true;
        configuration.customViewAdapter = new DivCustomViewAdapter();
        configuration.extensionHandlers = Collections.singletonList(new DivExtensionHandler());
        kit.sendBeaconConfiguration = new SendBeaconConfiguration();
        DivConfiguration c = configuration;

        // The boolean flags are boxed into the cached Boolean objects, so assertSame on true or
        // false holds whenever the provider returns the same truth value.
        assertGives(true, AccessibilityEnabledProvider.create(c), AccessibilityEnabledProvider.provide(c));
        // These two flags are left at their defaults, which the test expects to be false.
        assertGives(false, LongtapActionsPassToChildProvider.create(c), LongtapActionsPassToChildProvider.provide(c));
        assertGives(true, TapBeaconsEnabledProvider.create(c), TapBeaconsEnabledProvider.provide(c));
        assertGives(false, VisibilityBeaconsEnabledProvider.create(c), VisibilityBeaconsEnabledProvider.provide(c));
        // Fields not set above are compared against whatever default the configuration already
        // holds.
        assertGives(c.actionHandler, ActionHandlerProvider.create(c), ActionHandlerProvider.provide(c));
        assertGives(c.customViewAdapter, DivCustomViewAdapterProvider.create(c), DivCustomViewAdapterProvider.provide(c));
        assertGives(c.customViewFactory, DivCustomViewFactoryProvider.create(c), DivCustomViewFactoryProvider.provide(c));
        assertGives(c.dataChangeListener, DivDataChangeListenerProvider.create(c), DivDataChangeListenerProvider.provide(c));
        assertGives(c.downloader, DivDownloaderProvider.create(c), DivDownloaderProvider.provide(c));
        assertGives(c.extensionHandlers, DivExtensionsProvider.create(c), DivExtensionsProvider.provide(c));
        assertGives(c.imageLoader, DivImageLoaderProvider.create(c), DivImageLoaderProvider.provide(c));
        assertGives(c.divPlayerFactory, DivPlayerFactoryProvider.create(c), DivPlayerFactoryProvider.provide(c));
        assertGives(c.stateCache, DivStateCacheProvider.create(c), DivStateCacheProvider.provide(c));
        assertGives(c.expressionResolver, ExpressionResolverProvider.create(c), ExpressionResolverProvider.provide(c));
        assertGives(c.tabTextStyle, TabTextStyleProvider.create(c), TabTextStyleProvider.provide(c));
        assertGives(c.variableController, VariableControllerProvider.create(c), VariableControllerProvider.provide(c));
        assertGives(c.visibilityHandler, VisibilityHandlerProvider.create(c), VisibilityHandlerProvider.provide(c));

        // ExecutableProvider gives the kit's send-beacon configuration, not an executor.
        assertGives(kit.sendBeaconConfiguration, ExecutableProvider.create(kit), ExecutableProvider.provide(kit));
        assertGives(kit.executorService, ExecutorServiceProvider.create(kit), ExecutorServiceProvider.provide(kit));
        assertGives(kit.histogramCallTypeChecker, HistogramCallTypeCheckerProvider.create(kit), HistogramCallTypeCheckerProvider.provide(kit));
        assertGives(kit.histogramFilter, HistogramFilterProvider.create(kit), HistogramFilterProvider.provide(kit));
        assertGives(kit.histogramConfiguration, HistogramProvider.create(kit), HistogramProvider.provide(kit));
        assertGives(kit.histogramRecorder, HistogramRecorderProvider.create(kit), HistogramRecorderProvider.provide(kit));
    }

    @Test
    public void onlyTheNullableValuesMayBeMissing() {
        configuration.imageLoader = null;
        kit.histogramRecorder = null;
        // A null image loader makes the factory's get throw, and a null histogram recorder makes
        // provide throw, so these two values are required.
        assertThrows(NullPointerException.class, DivImageLoaderProvider.create(configuration)::get);
        assertThrows(NullPointerException.class, () -> HistogramRecorderProvider.provide(kit));
        // The custom view adapter and the beacon configuration are not set in this test, and their
        // providers return null for them rather than throwing.
        assertNull(DivCustomViewAdapterProvider.create(configuration).get());
        assertNull(ExecutableProvider.create(kit).get());
    }

    @Test
    public void theCreationTrackerProviderIsOneButMakesANewTrackerEachTime() {
        // create returns one shared factory object, while each get on it builds a new tracker.
        assertSame(DivCreationTrackerProvider.create(), DivCreationTrackerProvider.create());
        assertNotSame(DivCreationTrackerProvider.create().get(), DivCreationTrackerProvider.create().get());
    }
}
