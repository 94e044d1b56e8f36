/*
 * Robolectric tests of the MainActivity home screen. launch builds and sets up the activity, then
 * drains the main looper so posted work such as dialogs and list binding has run. row looks up a
 * list row by HomeOption ordinal, so the adapter order must match the enum order. The tests cover
 * card rendering, the welcome dialog, row navigation, the rate prompt fragment tagged "rate",
 * sharing, menu items and link extras. next and menu always read from the home field, which launch
 * and some tests replace.
 */
package br.com.lanvato.consultapis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.rate.dialog.RateDialog;
import br.com.lanvato.consultapis.abono.HomeCard;
import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.views.activities.*;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {
    Application app;
    MainActivity home;
    String pkg;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        home = launch(new Intent());
    }

    MainActivity launch(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Without this idle, work that setup posted to the main looper would not have run when the
        // test starts checking.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out. The tall h2000dp
     * qualifier keeps every option on screen so this lookup succeeds.
     */
    View row(HomeOption option) {
        RecyclerView list = home.findViewById(R.id.rvNewMain);
        return list.findViewHolderForAdapterPosition(option.ordinal()).itemView;
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Idles first so a pending fragment transaction is applied; null means no rate prompt is
     * attached.
     */
    RateDialog prompt() {
        shadowOf(getMainLooper()).idle();
        return (RateDialog) home.getSupportFragmentManager().findFragmentByTag("rate");
    }

    /**
     * The idle after the click applies the dismissal and any activity start before the caller
     * checks.
     */
    void click(RateDialog d, int id) {
        d.requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void rowsFollowHomeOptionOrderWithTheAdRowInPlace() {
        // Ad rows must show the ad card, with "Anúncio" as the first child of the native ad view.
        // Content rows take their title, description and button text from HomeCard. The card's
        // colour resource tints both the button text and the icon, using SRC_IN, and the icon
        // drawable must come from the card's icon resource.
        for (HomeOption option : HomeOption.values()) {
            View row = row(option);
            HomeCard card = option.getCard();
            if (card.isAds()) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.adCard).getVisibility());
                assertEquals("Anúncio", ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.adViewNative)).getChildAt(0)).getText());
                continue;
            }
            int tint = ContextCompat.getColor(home, card.getColor());
            assertEquals(card.getTitle(), ((TextView) row.findViewById(R.id.tvTitle)).getText());
            assertEquals(card.getDescription(), ((TextView) row.findViewById(R.id.tvDescription)).getText());
            Button button = row.findViewById(R.id.btnAction);
            assertEquals(card.getButtonTitle(), button.getText());
            assertEquals(tint, button.getCurrentTextColor());
            ImageView icon = row.findViewById(R.id.ivIcon);
            assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
            assertEquals(card.getIcon(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void welcomeDialogShowsOnEachLaunchUntilUnderstood() {
        // setup already showed a welcome dialog. A second launch shows a new one because the first
        // was never confirmed. The positive button stores "alreadyShownDialogIntro" as true, so
        // the third launch shows no new dialog and the latest one is still the second.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        launch(new Intent());
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        ((androidx.appcompat.app.AlertDialog) second).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("alreadyShownDialogIntro", false));
        launch(new Intent());
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowsAndTheirButtonsOpenTheirScreens() {
        // Each route lists the option, the expected activity and the expected "action" extra,
        // where -1 means no extra. Both the row and its button must start the same screen.
        Object[][] routes = {{HomeOption.VER_MEU_ABONO, CalculadoraAbonoActivity.class, -1},
                {HomeOption.CALENDARIO, CalendarioPISActivity.class, -1},
                {HomeOption.DUVIDAS_FREQUENSTES, SecondaryActionActivity.class, 3}};
        for (Object[] route : routes) {
            View row = row((HomeOption) route[0]);
            for (View target : new View[] {row, row.findViewById(R.id.btnAction)}) {
                target.performClick();
                Intent started = next();
                assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
                assertEquals(route[2], started.getIntExtra("action", -1));
            }
        }
    }

    @Test
    public void ratePromptOpensTheStorePageOrClosesWithoutLeaving() {
        // Positive opens the market details URI and removes the prompt. With activity checking on
        // and only an https browser present, positive falls back to an https page ending in the
        // package's details id. Neutral removes the prompt, starts nothing and leaves home open.
        row(HomeOption.AVALIAR_APP).findViewById(R.id.btnAction).performClick();
        RateDialog d = prompt();
        View v = d.requireView();
        assertEquals(home.getString(R.string.rate_title), ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(home.getString(R.string.rate_description), ((TextView) v.findViewById(R.id.tvDescription)).getText().toString());
        assertNotNull(((ImageView) v.findViewById(R.id.ivImage)).getDrawable());
        assertEquals(home.getString(R.string.rate_negative), ((TextView) v.findViewById(R.id.btnActionNeutral)).getText().toString());
        click(d, R.id.btnActionPositive);
        assertEquals("market://details?id=" + pkg, next().getDataString());
        assertNull(prompt());

        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        ComponentName browser = new ComponentName("web.browser", "web.browser.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        row(HomeOption.AVALIAR_APP).performClick();
        click(prompt(), R.id.btnActionPositive);
        String page = next().getDataString();
        assertTrue(page, page.startsWith("https://") && page.endsWith("details?id=" + pkg));

        row(HomeOption.AVALIAR_APP).performClick();
        click(prompt(), R.id.btnActionNeutral);
        assertNull(prompt());
        assertNull(next());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backShowsThePromptWhichOutlivesARotationAndLeavesWhenItIsDismissed() {
        // Back from home shows the rate prompt instead of finishing. The prompt survives recreate
        // with its texts and neutral button, and neutral then finishes home.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        prompt();
        home = controller.recreate().get();
        RateDialog d = prompt();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.rate_title), ((TextView) d.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, d.requireView().findViewById(R.id.btnActionNeutral).getVisibility());
        click(d, R.id.btnActionNeutral);
        assertTrue(home.isFinishing());

        // Restored in a new process, the prompt has lost its content and listeners and closes.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        prompt();
        // The saved state from one activity is handed to a new one built from scratch, and no
        // prompt is expected there.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        home = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertNull(prompt());
    }

    @Test
    public void shareGoesToWhatsappWhenInstalledElseToAChooser() {
        // Without WhatsApp, the row starts a chooser titled with the send_to text. That chooser
        // wraps a send intent with no package, whose text ends with the store details id.
        row(HomeOption.COMPARTILHAR_APP).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getText(R.string.send_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertNull(send.getPackage());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once com.whatsapp is installed, the toolbar share action still wraps the send intent in
        // EXTRA_INTENT, but now the send intent is pinned to that package.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        menu().performIdentifierAction(R.id.action_share, 0);
        send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
    }

    Menu menu() {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void menuAnimatesTheAdIconAndOpensNews() {
        // The ads menu icon is a looping two-frame bitmap animation that is running after 500 ms
        // of looper time. Selecting it starts nothing and keeps home open, while news opens
        // SecondaryActionActivity with action 6.
        AnimationDrawable icon = (AnimationDrawable) menu().findItem(R.id.ads).getIcon();
        assertFalse(icon.isOneShot());
        assertEquals(2, icon.getNumberOfFrames());
        assertTrue(icon.getFrame(0) instanceof BitmapDrawable);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(icon.isRunning());

        menu().performIdentifierAction(R.id.ads, 0);
        assertNull(next());
        assertFalse(home.isFinishing());
        menu().performIdentifierAction(R.id.news, 0);
        Intent news = next();
        assertEquals(SecondaryActionActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(6, news.getIntExtra("action", -1));
    }

    @Test
    public void launchLinksOpenAndOnlyExternalOnesLeaveHome() {
        // Each case sets link, externalLink or both. The opened URI is the link one whenever a
        // link is present. Home finishes exactly when externalLink is set, including when both are
        // set.
        String[][] cases = {{"link", null}, {null, "externalLink"}, {"link", "externalLink"}};
        for (String[] c : cases) {
            Intent intent = new Intent();
            if (c[0] != null) intent.putExtra("link", "file:///sdcard/link.html");
            if (c[1] != null) intent.putExtra("externalLink", "file:///sdcard/external.html");
            home = launch(intent);
            Intent opened = next();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(c[0] != null ? "file:///sdcard/link.html" : "file:///sdcard/external.html", opened.getDataString());
            assertEquals(c[1] != null, home.isFinishing());
        }
    }
}
