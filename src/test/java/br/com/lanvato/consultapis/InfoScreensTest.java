/*
 * Robolectric tests of the information screens: the FAQ list and answer pages, the privacy policy,
 * the partner app page, and the PIS detail screen with its rating prompt on back. start puts the
 * target class on any intent and runs the activity through setup. The tests then read views,
 * started intents, dialogs and logs through Robolectric shadows. Some tests change default
 * preferences, the shadow package manager or activity checking, and Robolectric resets those
 * between tests.
 */
package br.com.lanvato.consultapis;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.views.activities.*;
import br.com.lanvato.consultapis.views.adapters.ExtraKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class InfoScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setClass sets the component on the given intent and returns it, so callers can pass a new
     * Intent that carries only extras.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /**
     * Checks the display-option bit that shows the up arrow in the action bar.
     */
    private static boolean upShown(AppCompatActivity a) {
        return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void faqListOpensAnswerPage() throws Exception {
        // Action 3 must open the FAQ screen, as the toolbar title confirms.
        SecondaryActionActivity faq = start(SecondaryActionActivity.class, new Intent().putExtra("action", 3));
        assertEquals(app.getString(R.string.duvidas_frequentes),
                ((Toolbar) faq.findViewById(R.id.toolbar)).getTitle().toString());
        String[] questions = app.getResources().getStringArray(R.array.perguntas);
        ListView list = faq.findViewById(R.id.duvidasList);
        assertEquals(questions.length, list.getAdapter().getCount());
        // Question i (zero-based) must have an asset "pergunta" + (i + 1) + ".html" whose title
        // equals the question text, so the string array and the asset files must stay in step.
        for (int i = 0; i < questions.length; i++) {
            String html = new Scanner(app.getAssets().open("pergunta" + (i + 1) + ".html"), "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("<title>" + questions[i] + "</title>"));
        }

        // Clicking list position 1 must send position 2. The answer screen turns that one-based
        // number into "pergunta2.html".
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(faq).getNextStartedActivity();
        assertEquals(DuvidasActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", 0));

        DuvidasActivity answer = start(DuvidasActivity.class, opened);
        assertEquals("file:///android_asset/pergunta2.html",
                shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(upShown(answer));
        // The answer screen's news menu item opens SecondaryActionActivity with action 6.
        assertTrue(shadowOf(answer).clickMenuItem(R.id.news));
        Intent news = shadowOf(answer).getNextStartedActivity();
        assertEquals(SecondaryActionActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(6, news.getIntExtra("action", 0));
    }

    @Test
    public void privacyPolicyLoadsAndClosesOnUp() {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class, new Intent());
        assertEquals(app.getString(R.string.privacy_policy), policy.getSupportActionBar().getTitle());
        assertTrue(upShown(policy));
        WebView web = policy.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the https scheme of the URL is checked. The progress bar must stay visible until
        // the WebViewClient reports that the page has finished.
        assertTrue(url.startsWith("https://"));
        View progress = policy.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(policy.isFinishing());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void partnerAppDownloadSendsEventAndOpensStore() {
        LanvatoActivity partner = start(LanvatoActivity.class, new Intent());
        assertEquals(Html.fromHtml(app.getString(R.string.texto_lanvato)).toString(),
                ((TextView) partner.findViewById(R.id.textDescricao)).getText().toString());
        // Clearing the log first makes the first "GAv4" entry the analytics hit sent by the
        // download click.
        ShadowLog.clear();
        partner.findViewById(R.id.buttonDownload).performClick();
        String hit = ShadowLog.getLogsForTag("GAv4").get(0).msg;
        assertTrue(hit, hit.contains("Finapp") && hit.contains("Baixar"));
        Intent store = shadowOf(partner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https", store.getData().getScheme());
    }

    /**
     * Builds sixteen lines: even indexes are empty and odd ones are filled. Index 3 holds the
     * value line and index 5 holds another R$ amount. The array is passed under ExtraKeys.DETAILS.
     */
    private PISDetalheActivity detail() {
        String[] lines = new String[16];
        for (int i = 0; i < 16; i++) lines[i] = i % 2 == 0 ? "" : "Linha " + i;
        lines[3] = "Valor: R$ 1.045,00";
        lines[5] = "Saque: R$ 9,00";
        return start(PISDetalheActivity.class, new Intent().putExtra(ExtraKeys.DETAILS, lines));
    }

    /**
     * Resolves the id "textView" + n by name at run time, so the layout must keep the ids
     * textView1 to textView16.
     */
    private static TextView line(Activity a, int n) {
        return a.findViewById(a.getResources().getIdentifier("textView" + n, "id", a.getPackageName()));
    }

    @Test
    public void pisDetailShowsLinesHighlightingValue() {
        PISDetalheActivity a = detail();
        // Line index i goes to textView(i + 1), so index 1 lands in textView2 and index 15 in
        // textView16. Views with empty lines are gone and filled ones are visible. Only textView4,
        // the "Valor" line, gets the green background; textView6, with another R$ amount, has
        // none.
        assertEquals("Linha 1", line(a, 2).getText().toString());
        assertEquals("Linha 15", line(a, 16).getText().toString());
        for (int n = 1; n <= 16; n++)
            assertEquals(n % 2 == 1 ? View.GONE : View.VISIBLE, line(a, n).getVisibility());
        assertEquals(a.getColor(R.color.verde_500), ((ColorDrawable) line(a, 4).getBackground()).getColor());
        assertNull(line(a, 6).getBackground());
    }

    /**
     * Returns the latest dialog only while it is showing, so null means back did not show a
     * prompt.
     */
    private AlertDialog back(PISDetalheActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Idling the main looper runs whatever the click posted before the caller checks the result.
     */
    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pisDetailBackAsksForRatingUntilTurnedOff() {
        PISDetalheActivity a = detail();
        // Positive opens the market details URI and keeps the screen. Negative finishes it, and
        // with the checkbox unchecked "rate_fgts" stays true. With the box checked, negative
        // stores false. After that, a new detail screen finishes on back without a dialog;
        // ShadowDialog.reset makes sure an old dialog cannot satisfy the check.
        AlertDialog d = back(a);
        assertNotNull(d.findViewById(R.id.checkbox));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(a).getNextStartedActivity().getData().toString());
        assertFalse(a.isFinishing());

        d = back(a);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("rate_fgts", true));

        a = detail();
        d = back(a);
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("rate_fgts", true));

        a = detail();
        ShadowDialog.reset();
        assertNull(back(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pisStoreFallsBackToWebPage() {
        PISDetalheActivity a = detail();
        ComponentName web = new ComponentName("web.browser", "web.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(web);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(web, filter);
        // With activity checking on and only an https browser registered, the market URI cannot
        // resolve. The positive button must then open an https page whose id query parameter is
        // the package name.
        shadowOf(app).checkActivities(true);
        press(back(a), DialogInterface.BUTTON_POSITIVE);
        Uri page = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("https", page.getScheme());
        assertEquals(app.getPackageName(), page.getQueryParameter("id"));
    }
}
