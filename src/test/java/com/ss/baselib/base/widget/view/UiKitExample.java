/*
 * Builds a demo screen in a Robolectric activity from the kit's widgets, drives each of them once
 * and prints what happens instead of asserting. The order matters: the views are built and wired,
 * the screen is attached, the list is given its items, and the main looper is idled so the rows
 * exist before they are clicked. After that it shows the loading dialog, a toast and the rate
 * prompt with a five-star tap. Last, it asks for the network time, which arrives on another
 * thread, and polls the stored timestamp for up to about five seconds.
 */
package com.ss.baselib.base.widget.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.baselib.R;
import com.ss.baselib.adapter.BaseRecyclerAdapter;
import com.ss.baselib.base.util.MyClickSpan;
import com.ss.baselib.base.util.ToastUtils;
import com.ss.baselib.base.util.ToolUtil;
import com.ss.baselib.click.RecyclerItemEventHelper;
import com.ss.baselib.dialog.LoadingDialog;
import com.ss.baselib.dialog.RateDialog;
import com.ss.baselib.holder.BaseViewHolder;
import com.ss.baselib.rate.RateHelper;
import com.ss.baselib.storage.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/**
 * A screen of the game built from the UI kit: title bar, running border, ripple panel, a list and a
 * linked text, then the loading dialog, a toast, the rate prompt and the net time, each driven once.
 * Run: mvn -q test -Dtest=UiKitExample
 */
@RunWith(RobolectricTestRunner.class)
public class UiKitExample {

    /**
     * A minimal adapter in which each row is a bare TextView showing its string; the items come
     * from setItems on the base adapter.
     */
    static class Colours extends BaseRecyclerAdapter<String> {
        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                @Override
                protected void init() {
                }

                @Override
                public void bindData(String data, int position) {
                    ((TextView) itemView).setText(data);
                }
            };
        }
    }

    /**
     * Runs the main-looper tasks that fall due within the given window, so delayed layout and
     * dialog work happens without waiting in real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);

        // The title bar as a layout declares it: attributes, then the inflater's onFinishInflate.
        TitleBar titleBar = new TitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "UI kit")
                .addAttribute(R.attr.title_color, "#ff212121")
                .addAttribute(R.attr.right_text, "Help")
                .build());
        // The title bar has no child views until onFinishInflate runs, so it is called before any
        // findViewById on the bar.
        titleBar.onFinishInflate();
        titleBar.setOnClickBackListener(() -> System.out.println("title bar: back tapped"));
        screen.addView(titleBar);
        // RectView gets a fixed 300 by 120 pixel box; 120 is also the height given to the ripple
        // panel below.
        screen.addView(new RectView(activity), new LinearLayout.LayoutParams(300, 120));
        // pre_item_color is given in ARGB with alpha 0x80, about half opaque.
        RippleRelativeLayout panel = new RippleRelativeLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pre_item_color, "#8000bcd4").build());
        panel.setOnClickListener(v -> System.out.println("ripple panel: tapped"));
        screen.addView(panel, new LinearLayout.LayoutParams(300, 120));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Colours colours = new Colours();
        // The helper is created with the same adapter before setAdapter, the same order
        // RecyclerItemEventHelperTest uses.
        RecyclerItemEventHelper events = new RecyclerItemEventHelper(list, colours);
        events.setOnItemClickListener((parent, view, position, id) ->
                System.out.println("list: tapped row " + position + " (" + ((TextView) view).getText() + ")"));
        events.setOnItemLongClickListener((parent, view, position, id) -> {
            System.out.println("list: long-pressed row " + position);
            // Returning true marks the long press as consumed.
            return true;
        });
        list.setAdapter(colours);
        screen.addView(list, new LinearLayout.LayoutParams(300, 300));
        TextView terms = new TextView(activity);
        // Each listed word gets a MyClickSpan in the text, so a tap on "terms" calls the lambda.
        MyClickSpan.setTextHighLightWithClick(terms, "Read the terms before you play.", new String[]{"terms"},
                v -> System.out.println("text: 'terms' link tapped"));
        screen.addView(terms);
        activity.setContentView(screen);
        // The items are set after the screen is attached, and idle(10) then lets the list lay out
        // its three rows, so getChildAt(1) and getChildAt(2) below return rows.
        colours.setItems(Arrays.asList("red", "green", "blue"));
        idle(10);

        System.out.println("title: " + ((TextView) titleBar.findViewById(R.id.title)).getText()
                + ", right button: " + ((TextView) titleBar.findViewById(R.id.right_btn)).getText());
        titleBar.findViewById(R.id.back_layout).performClick();
        panel.performClick();
        // Row 1 is "green" and row 2 is "blue", so these print "tapped row 1 (green)" and
        // "long-pressed row 2".
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        Spanned text = (Spanned) terms.getText();
        // Takes the first MyClickSpan anywhere in the text and calls its onClick, as a tap on the
        // link would.
        text.getSpans(0, text.length(), MyClickSpan.class)[0].onClick(terms);

        LoadingDialog loading = new LoadingDialog(activity, () -> System.out.println("loading dialog: finished"));
        loading.show();
        System.out.println("loading dialog showing: " + loading.isShowing());
        // As LoadingDialogTest shows, the back key is what closes this dialog and calls its
        // finished callback.
        loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        ToastUtils.showCenterShortToast("Progress saved");
        // ShadowToast keeps the text of the latest toast, so the print shows what
        // showCenterShortToast displayed.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // The device has the Play store; the prompt has never been shown.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        // The loose gate passes here because prompting is on, the count is low, nothing was shown
        // in the last hour, and the store package is installed.
        boolean shown = RateHelper.showRateDialogLoose(activity, ok -> System.out.println("rate prompt: finish(" + ok + ")"));
        System.out.println("rate prompt shown: " + shown);
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        // Five stars open the store only after a delay; idle(500) runs it, and the next started
        // activity carries the store URI as its data.
        rate.findViewById(R.id.rate_confirm_start5).performClick();
        idle(500);
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        // Five stars switch prompting off, so this second call prints false.
        System.out.println("rate prompt shown again: "
                + RateHelper.showRateDialogLoose(activity, ok -> System.out.println("rate prompt: finish(" + ok + ")")));

        AppSettings settings = AppSettings.getInstance();
        // Zeroing the stored timestamp lets the loop below tell when getNetTime has written a new
        // one.
        settings.putLong("key_net_timestamp", 0);
        ToolUtil.getNetTime();
        // getNetTime returns before the answer arrives, so the loop checks up to 100 times with 50
        // ms sleeps, about 5 s in all; if nothing arrives, the print shows new Date(0).
        for (int i = 0; i < 100 && settings.getLong("key_net_timestamp", 0) == 0; i++) {
            Thread.sleep(50);
        }
        System.out.println("net time from the time host (" + ToolUtil.netTimeUrl + "): "
                + new Date(settings.getLong("key_net_timestamp", 0)));
    }
}
