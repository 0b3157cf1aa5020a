/*
 * Stand-in for the com.kwad SDK's list page (outside code): a fragment whose layout holds a
 * RecyclerView. It takes the caller context, the page loader and the adapter from its subclass,
 * binds the page's presenters to the caller context and fills the list from the loader.
 */
package com.kwad.sdk.lib.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.loader.PageLoader;
import com.kwad.sdk.lib.page.context.PageCallerContext;
import com.kwad.sdk.lib.widget.recycler.BaseRecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;

public abstract class BaseRecyclerFragment extends KsFragment {
    protected View rootView;
    protected Context mContext;
    protected RecyclerView recyclerView;
    private Presenter presenter;

    public abstract int getLayoutId();

    public abstract int getRecyclerViewId();

    public abstract PageCallerContext<?, ?> createCallerContext();

    public abstract PageLoader<?, ?> createPageLoader();

    public abstract BaseRecyclerAdapter<?, ?> createAdapter();

    public void addPresenters(Presenter presenter) {
    }

    /** Pull to refresh; the stand-in has none. */
    public boolean isRefreshEnabled() {
        return false;
    }

    /** How near the end loading the next page starts; the stand-in loads one page. */
    public int getPrefetchThreshold() {
        return 0;
    }

    public RecyclerView.ItemDecoration onCreateItemDecoration(Object recyclerView) {
        return null;
    }

    public RecyclerView.LayoutManager onCreateLayoutManager(Object recyclerView) {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        recyclerView = rootView.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(onCreateLayoutManager(recyclerView));
        RecyclerView.ItemDecoration decoration = onCreateItemDecoration(recyclerView);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        PageCallerContext<?, ?> callerContext = createCallerContext();
        PageLoader pageLoader = createPageLoader();
        BaseRecyclerAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        pageLoader.setListener(adapter::setList);
        presenter = new Presenter();
        addPresenters(presenter);
        presenter.create(rootView);
        presenter.bind(callerContext);
        pageLoader.refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbind();
        presenter.destroy();
    }
}
