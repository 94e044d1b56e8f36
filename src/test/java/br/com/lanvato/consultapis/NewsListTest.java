/*
 * Exercises the news list that SecondaryActionActivity shows for action extra 6. Each test writes
 * news under "noticias" into a temporary JSON file and points "firebase.database.file" at it.
 * AsyncTasks run inline, and settle advances the main looper six seconds so that delayed loads
 * finish. Row helpers scroll a position into view before reading it, because RecyclerView only
 * keeps holders for laid-out positions. The tests cover newest-first order, ad rows between news,
 * unread dots kept by NewsReadStore, paging, and the error and offline toasts.
 */
package br.com.lanvato.consultapis;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanvato.consultapis.storage.ForumSettings;
import br.com.lanvato.consultapis.storage.NewsReadStore;
import br.com.lanvato.consultapis.views.activities.SecondaryActionActivity;
import br.com.lanvato.consultapis.views.fragments.NewsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class NewsListTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * NewsReadStore is a singleton, so read marks persist in app storage across the test's steps.
     */
    private final NewsReadStore store = NewsReadStore.getInstance();
    private File db;
    private SecondaryActionActivity activity;
    private NewsListFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Makes AsyncTask work run on the calling thread, so its results are posted to the main
        // looper straight away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = tmp.newFile("db.json");
        System.setProperty("firebase.database.file", db.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.database.file");
    }

    private void news(int count) throws Exception {
        StringBuilder json = new StringBuilder("{\"noticias\":{");
        for (int i = 1; i <= count; i++) {
            json.append(String.format("%s\"n%02d\":{\"title\":\"T%d\",\"description\":\"D%d\",\"source\":\"S%d\","
                    + "\"link\":\"file:///n/%d\",\"date\":\"%d/06/2020\",\"image\":\"\"}", i > 1 ? "," : "", i, i, i, i, i, i));
        }
        // Closes the noticias object and then the root object.
        Files.write(db.toPath(), json.append("}}").toString().getBytes("UTF-8"));
    }

    private void start() {
        activity = Robolectric.buildActivity(SecondaryActionActivity.class,
                new Intent(app, SecondaryActionActivity.class).putExtra("action", 6)).setup().get();
        // The news fragment is hosted in R.id.content of the secondary activity.
        fragment = (NewsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        list = activity.findViewById(R.id.recycle_view);
        settle();
    }

    private void settle() {
        // idleFor runs tasks posted with delays of up to six seconds, and the following idle
        // flushes whatever those tasks posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(getMainLooper()).idle();
    }

    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for positions without a bound holder, so
        // the scroll and idle above must come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private boolean dot(int position) {
        // A visible circle marks a news item not yet read.
        return row(position).findViewById(R.id.circle).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsNewestNewsFirstAndTapOpensLink() throws Exception {
        news(3);
        // Turning off first load keeps the fetched items unread, so the first row shows its dot.
        ForumSettings.getInstance().setFirstLoad(app, false);
        start();

        assertEquals(View.VISIBLE, list.getVisibility());
        // Three news items plus one ad row make four items.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(0);
        assertEquals("T3", text(first, R.id.title));
        assertEquals("D3", text(first, R.id.description));
        assertEquals("S3", text(first, R.id.source));
        assertEquals("file:///n/3", text(first, R.id.link));
        assertEquals("3/06/2020", text(first, R.id.date));
        // Position 1 is an ad row: its ad card shows and its news card is gone.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.adCard).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.cardView).getVisibility());
        assertEquals("T2", text(row(2), R.id.title));
        assertEquals("T1", text(row(3), R.id.title));
        assertTrue(dot(0));

        // Tapping the card starts ACTION_VIEW on the item's link and stores key n03 as read.
        row(0).findViewById(R.id.cardView).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("file:///n/3", opened.getDataString());
        assertTrue(store.isRead(app, "n03"));
    }

    @Test
    public void firstLoadMarksAllReadAndRefreshShowsUnreadDot() throws Exception {
        news(2);
        start();
        // On the default first load every fetched item is marked read and the first-load flag is
        // cleared.
        assertFalse(ForumSettings.getInstance().isFirstLoad(app));
        assertTrue(store.isRead(app, "n01") && store.isRead(app, "n02"));
        assertFalse(dot(0));

        // After the refresh only the new n03 is unread; row 2 holds T2, which is behind the ad row
        // at position 1 and was already read.
        news(3);
        fragment.onRefresh();
        settle();
        assertEquals("T3", text(row(0), R.id.title));
        assertTrue(dot(0));
        assertFalse(dot(2));
        // The navegar button opens the same link and also marks the item read.
        row(0).findViewById(R.id.navegar).performClick();
        assertEquals("file:///n/3", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(store.isRead(app, "n03"));
    }

    private int scrollToEnd() {
        // Scrolling to the last position is what triggers loading the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void loadMoreReachesOldestNewsThenStops() throws Exception {
        news(25);
        start();
        // Row 13 later holds T16, the tenth news item, so this first page of 14 rows holds ten
        // news items and four ad rows.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(15, scrollToEnd());
        // Reaching the end appends a view type 1 row at position 14, which stays until the next
        // page has loaded.
        assertEquals(1, list.getAdapter().getItemViewType(14));

        settle();
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals("T16", text(row(13), R.id.title));
        assertEquals("T15", text(row(14), R.id.title));
        assertEquals(View.VISIBLE, row(15).findViewById(R.id.adCard).getVisibility());
        assertEquals("T7", text(row(25), R.id.title));
        scrollToEnd();
        settle();
        // The last page adds T6 down to T1 together with their ad rows, for 34 rows in all.
        assertEquals(34, list.getAdapter().getItemCount());
        assertEquals("T6", text(row(26), R.id.title));
        assertEquals("T1", text(row(33), R.id.title));
        scrollToEnd();
        // Once the oldest news has loaded, scrolling to the end again adds nothing.
        settle();
        assertEquals(34, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(34, scrollToEnd());
        // Every ad card that is shown must also show its large native ad view.
        for (int i = 0; i < 34; i++) {
            View ad = row(i).findViewById(R.id.adCard);
            if (ad.getVisibility() == View.VISIBLE) {
                assertEquals("row " + i, View.VISIBLE, ad.findViewById(R.id.adViewLargeNative).getVisibility());
            }
        }
    }

    @Test
    public void databaseErrorAndOfflineRefreshShowMessages() throws Exception {
        // A file that does not exist makes the load fail, which shows the error toast and stops
        // the refresh spinner.
        System.setProperty("firebase.database.file", new File(tmp.getRoot(), "none.json").getPath());
        start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        assertEquals("Ocorreu algum erro ao carregar o forum", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());

        System.setProperty("firebase.database.file", db.getPath());
        news(1);
        // A null active network makes the refresh report being offline instead of loading, so the
        // list stays at the zero items left by the failed first load.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fragment.onRefresh();
        settle();
        assertEquals(app.getString(R.string.conectado_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
