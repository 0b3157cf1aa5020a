/*
 * Stand-in for the com.kwad SDK's list adapter (outside code): each item gets the view and the
 * presenter that the subclass makes for its view type, and the presenter is bound to an item
 * model (M) that holds the item.
 */
package com.kwad.sdk.lib.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.widget.recycler.holder.ItemHolder;
import com.kwad.sdk.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, M extends ItemHolder.ItemModel<T>> extends RecyclerView.Adapter<ItemHolder> {
    protected List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(KsFragment fragment, RecyclerView recyclerView) {
    }

    public boolean shouldEnable(boolean allowed, boolean suppressed) {
        return allowed;
    }

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract Presenter onCreateItemPresenter(int viewType);

    public abstract M createItemModel();

    public void bindItemModel(M model, int position) {
        model.data = dataList.get(position);
    }

    public void setList(List<T> items) {
        dataList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateItemView(parent, viewType);
        Presenter presenter = onCreateItemPresenter(viewType);
        presenter.create(view);
        return new ItemHolder(view, presenter, createItemModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemHolder holder, int position) {
        if (holder.bound) {
            holder.presenter.unbind();
        }
        bindItemModel((M) holder.model, position);
        holder.presenter.bind(holder.model);
        holder.bound = true;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
