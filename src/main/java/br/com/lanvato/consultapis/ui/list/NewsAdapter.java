/*
 * Adapter for a paged news feed that also shows native ads and a loading row. A non-null NewsItem
 * is a news card, or an ad slot when its type is 4, and a null entry is the loading row. A scroll
 * listener added in the constructor calls onLoadMore when the last visible row nears the end, then
 * sets loading. After that no request fires until resetLoading is called, and setPaused stops the
 * checks. addLoadingItem appends the loading row, removeItem drops a row by index, and updateItems
 * swaps in fresh data.
 */
package br.com.lanvato.consultapis.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.NewsItem;
import br.com.lanvato.consultapis.storage.NewsReadStore;
import br.com.lanvato.consultapis.views.activities.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.sdk.core.manager.NativeAdBinder;

import androidx.cardview.widget.CardView;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener loadMoreListener;
    private OnNewsClickListener listener;
    private List<NewsItem> items;
    private BaseActivity activity;
    /**
     * True from the moment a page is requested until resetLoading; while true the scroll listener
     * never requests again.
     */
    private boolean loading;
    private boolean paused;
    /**
     * The first two are refreshed on each scroll event; threshold is how many rows before the end
     * a request starts.
     */
    private int lastVisibleItem, totalItemCount, threshold = 5;

    public NewsAdapter(BaseActivity activity, RecyclerView view, List<NewsItem> items, OnNewsClickListener listener) {
        this.items = items;
        this.activity = activity;

        this.listener = listener;

        // The RecyclerView must already have a LinearLayoutManager attached, because the cast
        // happens once here and the listener reuses it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(!paused) {
                    try {
                        // Example with threshold 5: 20 rows and last visible position 15 gives 20
                        // <= 20, so a page is requested; at position 14 it is 20 <= 19 and nothing
                        // happens.
                        totalItemCount = layoutManager.getItemCount();
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                        // Asks for the next page once the end of the list is within the threshold
                        if (!loading && totalItemCount <= lastVisibleItem + threshold) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }

                            // Set even when no load listener is registered, so requests stay
                            // blocked until resetLoading.
                            loading = true;
                        }
                    } catch (Exception e) {
                        // A failure during the check is only printed, and scrolling carries on.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Empties and refills the adapter's own list object in place, so that list must be mutable,
     * and the reference given to the constructor sees the change.
     */
    public void updateItems(List<NewsItem> items) {
        this.items.clear();

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row (type 1); anything else uses the news layout (type 0).
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticias_card, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }

        // Not reached for types from getItemViewType, which returns only 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            final NewsItem item = items.get(position);
            NewsViewHolder newsViewHolder = (NewsViewHolder)holder;
            // Items of type 4 are native ad slots
            if (item.getType() == 4) {
                // Shows the ad views and hides the news card, since holders are recycled between
                // both kinds of row.
                newsViewHolder.adCard.setVisibility(View.VISIBLE);
                newsViewHolder.adView.setVisibility(View.VISIBLE);
                newsViewHolder.cardView.setVisibility(View.GONE);

                // Binding is skipped while the ad view carries a tag, so a recycled holder whose
                // ad view already has one keeps it; the progress bar shows while binding starts.
                if(newsViewHolder.adView.getTag() == null) {
                    newsViewHolder.progressBar.setVisibility(View.VISIBLE);
                    NativeAdBinder.bind(newsViewHolder.adView, true, newsViewHolder.adCard);
                }
            } else {
                // Hides the ad-only views that a recycled holder may have left visible.
                newsViewHolder.adCard.setVisibility(View.GONE);
                newsViewHolder.progressBar.setVisibility(View.GONE);

                // The unread dot shows until NewsReadStore has this id marked as read.
                if (NewsReadStore.getInstance().isRead(activity, item.getId())) {
                    newsViewHolder.circle.setVisibility(View.GONE);
                } else {
                    newsViewHolder.circle.setVisibility(View.VISIBLE);
                }

                newsViewHolder.adView.setVisibility(View.GONE);
                newsViewHolder.cardView.setVisibility(View.VISIBLE);

                // Tapping the card hands the item to the listener, which opens it and marks it
                // read.
                newsViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNewsClick(item);
                    }
                });

                newsViewHolder.title.setText(item.getTitle());
                newsViewHolder.description.setText(item.getDescription());
                newsViewHolder.source.setText(item.getSource());
                newsViewHolder.link.setText(item.getLink());
                newsViewHolder.date.setText(item.getDate());

                // Unlike the card tap, this marks the item read itself before notifying the
                // listener; the dot changes on the next bind.
                newsViewHolder.navigateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsReadStore.getInstance().setRead(activity, item.getId(), true);
                        listener.onNewsClick(item);
                    }
                });

                // Glide loads the image asynchronously into this holder's view, tied to the
                // activity's lifecycle.
                Glide.with(activity)
                        .load(item.getImage())
                        .into(newsViewHolder.image);
            }
        }

        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
        }
    }

    private static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView link, date, title, source, description;
        public ImageView image;
        public ImageView navigateButton;
        public LinearLayout container;
        public ImageView circle;
        public ProgressBar progressBar;
        public UnifiedNativeAdView adView;
        public CardView cardView;
        private CardView adCard;

        NewsViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            date = (TextView) view.findViewById(R.id.date);
            link = (TextView) view.findViewById(R.id.link);
            source = (TextView) view.findViewById(R.id.source);
            navigateButton = (ImageView) view.findViewById(R.id.navegar);
            container = (LinearLayout) view.findViewById(R.id.noticiaLayout);
            circle = (ImageView) view.findViewById(R.id.circle);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            adView = (UnifiedNativeAdView)view.findViewById(R.id.adViewLargeNative);
            adCard = (CardView)view.findViewById(R.id.adCard);
            cardView = (CardView)view.findViewById(R.id.cardView);
        }
    }

    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Adds at most one loading row, at the end, by first checking for an existing null.
     */
    public void addLoadingItem() {
        if(!items.contains(null)) {
            this.items.add(null);
            // Both calls target the new last index, items.size() - 1, after the append.
            notifyItemInserted(items.size() - 1);
            notifyItemChanged(items.size() - 1);
        }
    }

    /**
     * Call once the requested page has arrived, so the next scroll near the end can request again.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void removeItem(int position) {
        this.items.remove(position);
        // Example: removing position 3 from 10 rows leaves 9, so rows 3 to 8 are redrawn.
        notifyItemRemoved(position);
        // The range runs from position to the end of the list.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Receives a tapped news item; both the card and the navigate button report through it.
     */
    public interface OnNewsClickListener {
        void onNewsClick(NewsItem item);
    }
}
