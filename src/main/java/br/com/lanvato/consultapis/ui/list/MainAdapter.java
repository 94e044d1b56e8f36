/*
 * RecyclerView adapter for the home menu, built from a list of HomeOption values. Each position
 * maps to view type -1 when its card is an ad and 0 otherwise, and onCreateViewHolder inflates the
 * ad layout or the normal item layout to match. Binding passes the option and the current listener
 * to the holder and sets a row click that reports the option.
 */
package br.com.lanvato.consultapis.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.vh.HomeViewHolder;
import br.com.lanvato.consultapis.vh.MainAdViewHolder;
import br.com.lanvato.consultapis.vh.MainItemViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainAdapter extends RecyclerView.Adapter<HomeViewHolder> {
    @Nullable
    private final Context context;
    @NotNull
    private final List<HomeOption> items;
    private OnItemClickListener listener;

    public MainAdapter(@Nullable Context context, @NotNull List<? extends HomeOption> data) {
        super();

        this.context = context;
        // Keeps the caller's list itself; this adapter only reads from it.
        items = (List<HomeOption>) data;
    }

    /**
     * Static accessor used by the anonymous click handler to read the listener field.
     */
    public static final OnItemClickListener getListener(MainAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull HomeViewHolder holder, int position) {
        final HomeOption item = items.get(position);
        holder.bind(item, this.listener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read at click time, not bind time, so a listener set or cleared after binding
                // still applies; with no listener the click does nothing.
                OnItemClickListener clickListener = getListener(MainAdapter.this);
                if(clickListener != null){
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    // -1 marks the ad row
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getCard().isAds() ? -1 : 0;
    }

    @NotNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // Inflates with the stored context rather than the parent view's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == -1
                ? new MainAdViewHolder(inflater.inflate(R.layout.recycler_item_ads, viewGroup, false))
                : new MainItemViewHolder(inflater.inflate(R.layout.recycler_item_new_main, viewGroup, false));
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull HomeOption item);
    }
}
