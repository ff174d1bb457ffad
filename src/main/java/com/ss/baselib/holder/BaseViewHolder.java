/*
 * Base holder that inflates or receives an item view and binds one item to it per position through
 * bindData.
 */
package com.ss.baselib.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bindData(T data, int position);

    protected abstract void init();

    public BaseViewHolder(View itemView) {
        super(itemView);
        // init runs from this constructor, before the subclass's field initializers and
        // constructor body, so values it assigns there can be overwritten by them.
        init();
    }

    public BaseViewHolder(ViewGroup parent, int resId) {
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    protected <K extends View> K findView(int resId) {
        return itemView.findViewById(resId);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

}
