/*
 * Stand-in for the vlayout library's DelegateAdapter (the library is not served): one list made
 * of sub-adapters, one after another, redrawn when one of them changes. Each sub-adapter's item
 * view types are kept apart from the others' unless the types are shared.
 */
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPES_PER_ADAPTER = 1000;
    private final List<Adapter> adapters = new ArrayList<>();
    private final boolean sharedViewTypes;

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.sharedViewTypes = hasConsistItemType;
    }

    /** A section of the list. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        // A section that changes redraws the whole list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return adapters.get(index);
    }

    /** The section holding a list position and the position within it, as {section, offset}. */
    private int[] locate(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int type = adapters.get(at[0]).getItemViewType(at[1]);
        return sharedViewTypes ? type : at[0] * TYPES_PER_ADAPTER + type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (sharedViewTypes) {
            return adapters.get(0).onCreateViewHolder(parent, viewType);
        }
        return adapters.get(viewType / TYPES_PER_ADAPTER).onCreateViewHolder(parent, viewType % TYPES_PER_ADAPTER);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }
}
