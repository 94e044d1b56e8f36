/*
 * Provides the common setup and menu handling for the app's activities. In onCreate it loads the
 * default shared preferences and an editor, initializes Firebase Analytics and gets the
 * AdNavigator instance that subclasses then use. Back presses, the ads item and the home button
 * all go through adManager.showAd, while the news item opens SecondaryActionActivity through
 * adManager.openActivity. The share action prefers WhatsApp when it is installed. Subclasses must
 * call super.onCreate before touching preferences or adManager, because both are null until then.
 */
package br.com.lanvato.consultapis.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.helpers.UrlLauncherKt;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import lib.common.ads.navigation.AdNavigator;

/**
 * Activity base.
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Assigned in onCreate; disablePreference writes through the editor paired with it.
   */
  protected SharedPreferences     preferences;
  protected Editor                preferencesEditor;

  protected AdNavigator adManager;

  public void shareApp() {
    final PackageManager pm = getPackageManager();
    try {
      Intent waIntent = new Intent(Intent.ACTION_SEND);
      waIntent.setType("text/plain");
      String text = "Aplicativo para consultar Saldo de PIS e Calendário PIS/PASEP https://play.google" +
              ".com/store/apps/details?id=" + getPackageName();
      // getPackageInfo throws NameNotFoundException when WhatsApp is not installed, which moves
      // control to the generic share in the catch block.
      PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
      waIntent.setPackage(info.packageName);
      waIntent.putExtra(Intent.EXTRA_TEXT, text);
      startActivity(Intent.createChooser(waIntent, "Compartilhar"));

    } catch (PackageManager.NameNotFoundException e) {
      // No package is set here, so the chooser lists every app that accepts plain text.
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, "Aplicativo para consultar o PIS." +
              " https://play.google.com/store/apps/details?id=" + getPackageName());
      shareIntent.setType("text/plain");
      startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
    }
  }

  /**
   * Opens the store page of the given package.
   */
  public void openStore(String appPackageName) {
    UrlLauncherKt.launchUrl(this, "market://details?id=" + appPackageName);
  }

  /**
   * Turns off a boolean preference, such as the rate dialog switch.
   */
  public void disablePreference(String key) {
    // apply writes in the background and relies on the editor created in onCreate, so calling this
    // before onCreate throws a NullPointerException.
    preferencesEditor.putBoolean(key, false).apply();
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called, so the default back behaviour runs only if showAd
    // performs it.
    adManager.showAd(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    preferencesEditor = preferences.edit();
    preferencesEditor.apply();

    // The returned instance is discarded; the call is made only to set up Firebase Analytics for
    // this context.
    FirebaseAnalytics.getInstance(this);

    adManager = AdNavigator.getInstance(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);


    MenuItem item = menu.findItem(R.id.ads);
    if (item != null) {
      // The cast requires the ads item icon to be an AnimationDrawable; setOneShot(false) makes it
      // loop instead of stopping after one cycle.
      final AnimationDrawable icon = (AnimationDrawable) item.getIcon();
      icon.setOneShot(false);

      // The Handler is bound to the main thread's looper, and the animation starts 500 ms later.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          icon.start();
        }
      }, 500);
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.ads:
        adManager.showAd(false);
        break;
      case R.id.news:
        Intent intent = new Intent(this, SecondaryActionActivity.class);
        // Action 6 makes SecondaryActionActivity show NewsListFragment.
        intent.putExtra("action", 6);
        adManager.openActivity(intent);
        break;
      case android.R.id.home:
        adManager.showAd(true);
        break;
      case R.id.action_share:
        shareApp();
        break;
    }
    // Every item, handled or not, still goes to super, and its result is returned.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop() {
    // The finally block makes super.onStop run even when analytics reporting throws, since Android
    // requires the super call.
    try {
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
    } finally {
      super.onStop();
    }
  }
}
