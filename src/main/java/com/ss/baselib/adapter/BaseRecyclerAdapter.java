package com.ss.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.baselib.base.util.ToolUtil;
import com.ss.baselib.click.RecyclerItemEventHelper;
import com.ss.baselib.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that owns its own item list; setItems copies into it rather than keeping the caller's
 * list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> items = new ArrayList<T>(0);


    private RecyclerItemEventHelper itemHelper;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemHelper != null) {
                itemHelper.onItemClick(v);
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return itemHelper != null && itemHelper.onItemLongClick(v);

        }
    };

    /**
     * Package-private, so concrete adapters must live in com.ss.baselib.adapter to implement it.
     */
    abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public void addItem(int position, T item) {
        items.add(position, item);
        // Animates only the inserted row; positions after it shift by one.
        notifyItemInserted(position);
    }

    public void addItemAndRefreshAll(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changing it without a notify call leaves the RecyclerView out
     * of sync.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions beyond the list are ignored instead of throwing, leaving the holder with its
        // previous data.
        if (ToolUtil.isEmpty(items)) return;
        if (items.size() > position) {
            holder.bindData(items.get(position), position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHodler = createItemViewHolder(parent, viewType);
        // Listeners are attached only if a helper was set before the holder was created; holders
        // created earlier never get click handling.
        if (itemHelper != null) {
            viewHodler.itemView.setOnClickListener(clickListener);
            viewHodler.itemView.setOnLongClickListener(longClickListener);
        }
        return viewHodler;
    }

    @Override
    public int getItemCount() {
        return ToolUtil.isEmpty(items) ? 0 : items.size();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItems(List<T> items) {
        // Clears first, so passing getItems() itself would empty the list before copying.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemHelper(RecyclerItemEventHelper itemHelper) {
        this.itemHelper = itemHelper;
    }
}
