/* Stand-in for the com.kwad SDK's list item holder (outside code): an item's view, its presenter and the item model it is bound to. */
package com.kwad.sdk.lib.widget.recycler.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.mvp.Presenter;

public class ItemHolder extends RecyclerView.ViewHolder {
    /** An item's presenters' caller context: the item. */
    public static class ItemModel<T> {
        public T data;
    }

    public final Presenter presenter;
    public final ItemModel<?> model;
    public boolean bound;

    public ItemHolder(View itemView, Presenter presenter, ItemModel<?> model) {
        super(itemView);
        this.presenter = presenter;
        this.model = model;
    }
}
