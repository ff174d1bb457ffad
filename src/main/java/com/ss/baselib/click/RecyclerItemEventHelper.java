/*
 * Turns raw item-view clicks forwarded by BaseRecyclerAdapter into listener calls. Each call
 * carries the RecyclerView, the view, its layout position and the adapter's item id. The
 * constructor registers the helper with the adapter, so it has to run before the adapter creates
 * its first holders.
 */
package com.ss.baselib.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.baselib.adapter.BaseRecyclerAdapter;

/**
 * 描    述: 事件回调
 */
public class RecyclerItemEventHelper {
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public RecyclerItemEventHelper(RecyclerView recyclerView, BaseRecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        adapter.setItemHelper(this);
    }

    public interface ItemClickListener {

        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface ItemLongClickListener {

        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // A null listener is ignored, so these setters replace a listener but never clear one.
        if (listener != null) {
            itemClickListener = listener;
        }
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        if (listener != null) {
            itemLongClickListener = listener;
        }
    }

    public void onItemClick(View v) {
        if (recyclerView != null && adapter != null) {
            if (itemClickListener != null) {
                // Returns RecyclerView.NO_POSITION (-1) when the view is not a laid-out child;
                // that value goes on to getItemId and the listener as is.
                int position = recyclerView.getChildLayoutPosition(v);
                long id = adapter.getItemId(position);
                itemClickListener.onItemClick(recyclerView, v, position, id);
            }

        }
    }

    public boolean onItemLongClick(View v) {
        if (recyclerView != null && adapter != null) {
            if (itemLongClickListener != null) {
                int position = recyclerView.getChildLayoutPosition(v);
                long id = adapter.getItemId(position);
                return itemLongClickListener.onItemLongClick(recyclerView, v, position, id);
            }
        }
        // False leaves the long press unconsumed.
        return false;
    }
}
