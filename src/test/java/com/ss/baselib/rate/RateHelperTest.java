/*
 * Tests RateHelper's gates and the RateDialog they open. setUp stores an enabled prompt that has
 * never been shown and installs a package named com.android.vending, so every gate passes until a
 * test breaks one of them. Each listener answer is appended to heard: the refusals in
 * eachFailingGateAnswersFalse and theLooseGateAllowsAThirdShowTheStrictOneDoesNot answer false,
 * while star taps and the back key answer true. The gates checked are: prompts on, fewer than 3
 * shows for the loose gate (2 for the strict one), no show within the last hour, an active
 * network, and the store package present.
 */
package com.ss.baselib.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.ss.baselib.BaseLibApp;
import com.ss.baselib.R;
import com.ss.baselib.base.listener.RateDialogListener;
import com.ss.baselib.dialog.RateDialog;
import com.ss.baselib.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {

    /**
     * Ordered from one star to five, so index i holds star i + 1.
     */
    private static final int[] STARS = {R.id.rate_confirm_start1, R.id.rate_confirm_start2,
            R.id.rate_confirm_start3, R.id.rate_confirm_start4, R.id.rate_confirm_start5};

    private final List<Boolean> heard = new ArrayList<>();
    /**
     * Each answer the helper gives is appended to heard in order.
     */
    private final RateDialogListener listener = heard::add;
    private Activity activity;
    private AppSettings settings;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings = AppSettings.getInstance();
        // Known values for all three keys start each test from an enabled prompt with no shows and
        // no previous show time.
        settings.putBoolean("key_rate_should_show", true);
        settings.putInt("key_rate_show_times", 0);
        settings.putLong("key_rate_pre_show_time", 0);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
    }

    private RateDialog show() {
        // Asserts that the loose gate lets the prompt through, then takes the dialog it created
        // and checks that it is showing.
        assertTrue(RateHelper.showRateDialogLoose(activity, listener));
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertStars(RateDialog dialog, int selected) {
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = dialog.findViewById(STARS[i]);
            // Stars below the selected count use the select drawable; for selected = 3, stars 1 to
            // 3 are selected and stars 4 and 5 are not.
            int expected = i < selected ? R.drawable.rate_guide_star_select : R.drawable.rate_guide_star_unselect;
            assertEquals("star " + (i + 1), expected, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fiveStarsOpenTheStoreAndStopFurtherPrompts() {
        RateDialog dialog = show();
        // Showing the prompt counts itself, raising key_rate_show_times from 0 to 1.
        assertEquals(1, settings.getInt("key_rate_show_times", 0));
        dialog.findViewById(R.id.rate_confirm_start5).performClick();
        assertStars(dialog, 5);
        // Five stars switch prompting off at once, but the listener answer and the store launch
        // are still pending.
        assertFalse(settings.getBoolean("key_rate_should_show", true));
        assertTrue(heard.isEmpty());

        // After 500 ms the delayed step runs: the listener hears true, the dialog closes and the
        // store intent is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(true), heard);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The intent holds the market URI for this app's own package and is aimed at the store
        // package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Opening the store worked, so no fallback toast appears.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withNeitherStoreNorBrowserTheTipShows() {
        // checkActivities(true) makes starting an activity with no matching handler fail, so
        // neither the store nor a browser opens; four stars take the same delayed path, and the
        // no_googlemarket_tip toast appears instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        show().findViewById(R.id.rate_confirm_start4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(true), heard);
        assertEquals(activity.getString(R.string.no_googlemarket_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowStarsCloseAtOnceAndKeepPrompting() {
        RateDialog dialog = show();
        // Three stars close the dialog at once, with no delay, and open nothing.
        dialog.findViewById(R.id.rate_confirm_start3).performClick();
        assertStars(dialog, 3);
        assertEquals(List.of(true), heard);
        assertFalse(dialog.isShowing());
        // Prompting stays on, so a later call can show the prompt again.
        assertTrue(settings.getBoolean("key_rate_should_show", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesAndAnswersTrue() {
        RateDialog dialog = show();
        // The back key alone closes the prompt, and the answer is still true.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of(true), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLooseGateAllowsAThirdShowTheStrictOneDoesNot() {
        // Trace: at a count of 2 the strict gate refuses and answers false; the loose gate still
        // shows and raises the count to 3, and then refuses and answers false, giving [false,
        // false].
        settings.putInt("key_rate_show_times", 2);
        assertFalse(RateHelper.showRateDialog(activity, listener));
        settings.putLong("key_rate_pre_show_time", 0);
        show();
        assertEquals(3, settings.getInt("key_rate_show_times", 0));
        assertFalse(RateHelper.showRateDialogLoose(activity, listener));
        assertEquals(List.of(false, false), heard);
    }

    /** Each gate on its own: prompts off, shown too often, shown within the hour, no network, no store. */
    @Test
    public void eachFailingGateAnswersFalse() {
        settings.putBoolean("key_rate_should_show", false);
        assertBothRefuse();
        settings.putBoolean("key_rate_should_show", true);

        settings.putInt("key_rate_show_times", 3);
        assertBothRefuse();
        settings.putInt("key_rate_show_times", 0);

        // A last show 59 minutes ago is still within the hour, so both gates refuse.
        settings.putLong("key_rate_pre_show_time", System.currentTimeMillis() - 59 * 60 * 1000);
        assertBothRefuse();
        settings.putLong("key_rate_pre_show_time", 0);

        ConnectivityManager cm = (ConnectivityManager) BaseLibApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network; the original network info is put back afterwards so the next gate is
        // tested alone.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertBothRefuse();
        shadowOf(cm).setActiveNetworkInfo(network);

        // Removing the store package is the last gate checked, so it is not restored.
        shadowOf(activity.getPackageManager()).deletePackage("com.android.vending");
        assertBothRefuse();

        // Five gates with two calls each give 10 answers, all false, and no dialog was ever
        // created.
        assertEquals(10, heard.size());
        assertFalse(heard.contains(true));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void assertBothRefuse() {
        assertFalse(RateHelper.showRateDialog(activity, listener));
        assertFalse(RateHelper.showRateDialogLoose(activity, listener));
    }
}
