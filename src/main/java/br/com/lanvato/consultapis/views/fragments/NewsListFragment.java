/*
 * Shows a paged news list read from the "noticias" node of the Firebase Realtime Database, newest
 * first, with ad placeholder rows mixed in. loadNews fetches the newest pageSize entries by key
 * and replaces the list, while loadMore, started by the adapter's load-more callback, fetches the
 * next older page ending at lastKey. Both mark every fetched item read on the very first load and
 * report an unread count through countListener. Both also insert type 4 placeholders among type 1
 * news items before passing the list to NewsAdapter. Tapping an item marks it read and opens its
 * link.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.NewsItem;
import br.com.lanvato.consultapis.ui.list.NewsAdapter;
import br.com.lanvato.consultapis.config.ConnectivityChecker;
import br.com.lanvato.consultapis.helpers.UrlLauncherKt;
import br.com.lanvato.consultapis.storage.ForumSettings;
import br.com.lanvato.consultapis.storage.NewsReadStore;
import br.com.lanvato.consultapis.views.activities.BaseActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, NewsAdapter.OnNewsClickListener {


    /**
     * Receives the unread count after each page load; the calls are skipped while it is null.
     */
    private OnUnreadCountListener countListener;

    private BaseActivity activity;
    /**
     * Shown rows, news and ad placeholders, in display order; loadNews replaces this list and
     * loadMore appends to it.
     */
    private List<NewsItem> items;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout loadingLayout;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    /**
     * Key of the oldest entry loaded so far, taken from the first child of each result because
     * children arrive in ascending key order.
     */
    private String lastKey = "";
    /**
     * Entries per query; onCreateView lowers it to 4 on API levels up to KITKAT_WATCH before the
     * first load.
     */
    private int pageSize = 10;

    public interface OnUnreadCountListener {
        void onUnreadCount(int count);
    }

    /**
     * Marks the item read before launching its link, so the read state is stored even if launching
     * throws; exceptions are printed.
     */
    private void openItem(NewsItem newsItem) {
        try {
            NewsReadStore.getInstance().setRead(activity, newsItem.getId(), true);
            UrlLauncherKt.launchUrl(activity, newsItem.getLink());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The background task only registers a one-shot listener; Firebase delivers onDataChange and
     * onCancelled on the main thread, so they update views directly. endAt(lastKey) with
     * limitToLast returns up to pageSize keys ending at and including lastKey.
     */
    private void loadMore() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FirebaseDatabase.getInstance().getReference().child("noticias")
                    .orderByKey()
                    .endAt(lastKey)
                    .limitToLast(pageSize)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Drops the loading row that onLoadMore added.
                            adapter.updateItems(items);
                            refreshLayout.setRefreshing(false);
                            adapter.resetLoading();
                            Toast.makeText(activity, "Ocorreu algum erro ao carregar o forum", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            try {
                                if (items.size() > 0) {
                                    // Removes the adapter's trailing loading row before the new
                                    // page is appended, as the cancel path does through
                                    // updateItems.
                                    adapter.removeItem(items.size() - 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                List<NewsItem> threads = new ArrayList<>();
                                // True until the first child is read, whose key becomes the new
                                // lastKey.
                                boolean ultimo = true;
                                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                    NewsItem thread = ds.getValue(NewsItem.class);
                                    thread.setId(ds.getKey());
                                    // Compares against the last item already in the list, the
                                    // oldest entry shown so far. Because endAt is inclusive, that
                                    // entry comes back again, so meeting it ends this page; a page
                                    // with nothing older is the end of the feed and pauses loading.
                                    if (thread.getId().equals(items.get(items.size() - 1).getId())) {
                                        adapter.setPaused(threads.isEmpty());
                                        break;
                                    }
                                    threads.add(thread);
                                    if (ultimo) {
                                        lastKey = ds.getKey();
                                        ultimo = false;
                                    }
                                }
                                // Reversed to newest first, matching the order already in items.
                                Collections.reverse(threads);
                                for (NewsItem item : threads) {
                                    // On the very first load every fetched item is marked read,
                                    // and the flag is then cleared.
                                    if (ForumSettings.getInstance().isFirstLoad(activity)) {
                                        NewsReadStore.getInstance().setRead(activity, item.getId(), true);
                                    }
                                }
                                ForumSettings.getInstance().setFirstLoad(activity, false);
                                // loadMore always reports zero unread.
                                if (countListener != null) {
                                    countListener.onUnreadCount(0);
                                }
                                // Ad slot at position 1 and at every fourth position after that
                                for (int i = 0; i < threads.size(); i++) {
                                    // Inserting shifts later rows right, so the next pass reaches
                                    // the news item that was at i. Example: news a, b, c, d become
                                    // a, ad, b, c, ad, d. Positions restart at 0 for each page.
                                    if (i == 1 || i != 0 && i % 4 == 0) {
                                        NewsItem anuncio = new NewsItem();
                                        anuncio.setType(4);
                                        threads.add(i, anuncio);
                                    } else {
                                        threads.get(i).setType(1);
                                    }
                                }
                                items.addAll(threads);
                                adapter.updateItems(items);
                                refreshLayout.setRefreshing(false);
                                adapter.resetLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On any failure the adapter is redrawn from the current list and
                                // its loading state reset.
                                adapter.updateItems(items);
                                adapter.resetLoading();
                            }
                        }
                    });
                return null;
            }
        }.execute();
    }

    /**
     * Shows the refresh spinner and reloads the newest page from scratch, replacing items and
     * resuming load-more.
     */
    private void loadNews() {
        refreshLayout.setRefreshing(true);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FirebaseDatabase.getInstance().getReference().child("noticias")
                    .orderByKey()
                    .limitToLast(pageSize)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            refreshLayout.setRefreshing(false);
                            adapter.resetLoading();
                            Toast.makeText(activity, "Ocorreu algum erro ao carregar o forum", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            try {
                                adapter.setPaused(false);
                                // A new list replaces the old one; the adapter receives it only
                                // through updateItems below.
                                items = new ArrayList<>();
                                boolean ultimo = true;
                                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                    NewsItem t = ds.getValue(NewsItem.class);
                                    t.setId(ds.getKey());
                                    if (ultimo) {
                                        lastKey = ds.getKey();
                                        ultimo = false;
                                    }
                                    items.add(t);
                                }

                                // Keys arrive ascending, so reversing puts the newest first while
                                // lastKey remains the oldest key for loadMore.
                                Collections.reverse(items);
                                int unreadCount = 0;
                                for (NewsItem item : items) {
                                    // On the very first load items are marked read before the
                                    // check below, so the reported count is 0.
                                    if (ForumSettings.getInstance().isFirstLoad(activity)) {
                                        NewsReadStore.getInstance().setRead(activity, item.getId(), true);
                                    }
                                    if (!NewsReadStore.getInstance().isRead(activity, item.getId())) {
                                        unreadCount++;
                                    }
                                }
                                ForumSettings.getInstance().setFirstLoad(activity, false);
                                if (countListener != null) {
                                    countListener.onUnreadCount(unreadCount);
                                }
                                // Ad slot at position 1 and at every fourth position after that
                                for (int i = 0; i < items.size(); i++) {
                                    // Same placement as in loadMore: ten news items gain ads at
                                    // positions 1, 4, 8 and 12, fourteen rows in all.
                                    if (i == 1 || i != 0 && i % 4 == 0) {
                                        NewsItem anuncio = new NewsItem();
                                        anuncio.setType(4);
                                        items.add(i, anuncio);
                                    } else {
                                        items.get(i).setType(1);
                                    }
                                }

                                adapter.updateItems(items);
                                refreshLayout.setRefreshing(false);
                                adapter.resetLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshLayout.setRefreshing(false);
                            }
                            // Runs after every result, failures included, revealing the list 2
                            // seconds later.
                            showLoading();
                        }
                    });
                return null;
            }
        }.execute();
    }

    /**
     * Without a connection it stops the spinner and shows a toast; callers load only when it
     * returns true.
     */
    private boolean checkConnection() {
        if (ConnectivityChecker.isConnected(requireContext())) {
            return true;
        }
        refreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), getString(R.string.conectado_internet), Toast.LENGTH_SHORT)
                .show();
        return false;
    }

    @Override
    public void onNewsClick(NewsItem news) {
        openItem(news);
    }

    @Override
    public void onRefresh() {
        if (checkConnection()) {
            loadNews();
        }
    }

    /**
     * Hides the list behind the loading view for 2000 ms; the Handler is bound to the calling
     * thread's looper, so the reveal runs on that thread.
     */
    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu, and this fragment adds none of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_noticias_lista,
                container,
                false);
        activity = (BaseActivity) getActivity();
        loadingLayout = rootView.findViewById(R.id.loading);
        refreshLayout = rootView.findViewById(R.id.swipe);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        // Created before the adapter so both start from the same empty list.
        items = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        adapter = new NewsAdapter(activity, recyclerView, items, this);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new NewsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Shows the loading row at once and runs the query 5 seconds later.
                adapter.addLoadingItem();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 5000);
            }
        });

        // On the very first load only loadNews' showLoading call reveals the list; otherwise
        // showLoading also starts here.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (!ForumSettings.getInstance().isFirstLoad(activity)) {
            showLoading();
        }
        refreshLayout.setColorSchemeResources(R.color.load1, R.color.load2, R.color.load3,
                R.color.load4);
        refreshLayout.setOnRefreshListener(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            pageSize = 4;
        }
        // The initial load runs without checkConnection, unlike swipe refresh.
        loadNews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the parent's adapter to hold NewsItem objects.
        NewsItem newsItem = (NewsItem) parent.getItemAtPosition(position);
        openItem(newsItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
