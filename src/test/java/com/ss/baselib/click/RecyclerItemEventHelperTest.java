/*
 * Tests that RecyclerItemEventHelper, attached to a RecyclerView and its adapter, turns row taps
 * and long presses into callbacks with (parent, view, position, id). The position it reports must
 * follow the adapter's data after removals and inserts. setUp builds a three-row list and idles
 * the main looper, so the rows are laid out before each test runs.
 */
package com.ss.baselib.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.baselib.adapter.BaseRecyclerAdapter;
import com.ss.baselib.holder.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemEventHelperTest {

    /** An adapter and holder as a screen outside the kit's packages writes them. */
    static class Adapter extends BaseRecyclerAdapter<String> {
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
     * Each callback is written as a string, so one list comparison checks both the content and the
     * order of the calls.
     */
    private final List<String> clicks = new ArrayList<>();
    private RecyclerView list;
    private Adapter adapter;
    private RecyclerItemEventHelper helper;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Adapter();
        // The helper gets both the list and the adapter, and is created before the adapter is set
        // on the list.
        helper = new RecyclerItemEventHelper(list, adapter);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setItems(Arrays.asList("red", "green", "blue"));
        // Idling runs the pending layout; without it the list would have no children yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView row(int i) {
        // The child index equals the adapter position here only because all three rows fit on
        // screen and nothing has scrolled.
        return (TextView) list.getChildAt(i);
    }

    @Test
    public void clicksAndLongClicksReachTheirListeners() {
        helper.setOnItemClickListener((parent, view, position, id) ->
                clicks.add("click " + position + " " + ((TextView) view).getText() + " " + id));
        helper.setOnItemLongClickListener((parent, view, position, id) -> clicks.add("long " + position));
        assertEquals(3, list.getChildCount());
        row(1).performClick();
        assertTrue(row(2).performLongClick());
        // The id comes through as -1, RecyclerView.NO_ID, because the adapter reports no stable
        // ids; the long press on row 2 reports position 2.
        assertEquals(Arrays.asList("click 1 green -1", "long 2"), clicks);
    }

    @Test
    public void withoutALongClickListenerTheLongClickIsNotConsumed() {
        // With no long-click listener set, onItemLongClick returns false, leaving the press
        // unconsumed.
        assertFalse(helper.onItemLongClick(row(0)));
    }

    @Test
    public void positionsFollowTheListAfterChanges() {
        helper.setOnItemClickListener((parent, view, position, id) -> clicks.add(position + " " + ((TextView) view).getText()));
        // Trace: [red, green, blue] becomes [green, blue] after removeItem(0), then [green, blue,
        // white] after addItem(2, "white").
        adapter.removeItem(0);
        adapter.addItem(2, "white");
        // Idling for a second lets the item animations and relayout finish, so the children match
        // the new order.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList("green", "blue", "white"), adapter.getItems());
        row(0).performClick();
        row(2).performClick();
        // Row 0 reports position 0 with "green" and row 2 reports position 2 with "white", the
        // positions after both changes.
        assertEquals(Arrays.asList("0 green", "2 white"), clicks);
    }
}
