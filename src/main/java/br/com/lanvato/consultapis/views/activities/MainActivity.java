/*
 * Home screen that also handles link extras. At creation it reads the link and externalLink extras
 * once through lazy fields. When either is present it opens it with a VIEW intent, and an external
 * link also finishes the activity; otherwise the ad manager is prepared. It then lists the
 * HomeOption values in a RecyclerView, leaving out ADS for ad-free users, and routes row clicks
 * through onItemClick to a screen, the rating prompt or sharing. A welcome dialog appears until a
 * preference flag records that it was accepted.
 */
package br.com.lanvato.consultapis.views.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.config.SharedPrefsHelper;
import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.ui.list.MainAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lib.common.ads.navigation.AdNavigator;
import shared.rating.core.ui.helpers.RatePrompt;

public final class MainActivity extends BaseActivity implements MainAdapter.OnItemClickListener {
    /**
     * Maps each view id to its View for findViewCached; the map is created lazily and never
     * cleared.
     */
    private HashMap viewCache;

    /**
     * Each Lazy below runs its initializer on first access and keeps the value. onCreate reads the
     * link ones, so later setIntent calls in onItemClick do not change them.
     */
    private final kotlin.Lazy preferencesLazy;

    private final kotlin.Lazy externalLinkLazy;

    private final kotlin.Lazy linkLazy;

    private final kotlin.Lazy linkPresentLazy;

    private final kotlin.Lazy externalLinkPresentLazy;

    private final kotlin.Lazy anyLinkLazy;

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }

    private final String getExternalLink() {
        return (String) externalLinkLazy.getValue();
    }

    private final String getLink() {
        return (String) linkLazy.getValue();
    }

    private final boolean isLinkPresent() {
        return ((Boolean) linkPresentLazy.getValue()).booleanValue();
    }

    private final boolean isExternalLinkPresent() {
        return ((Boolean) externalLinkPresentLazy.getValue()).booleanValue();
    }

    private final boolean isAnyLinkPresent() {
        return ((Boolean) anyLinkLazy.getValue()).booleanValue();
    }

    public MainActivity() {
        // Default preferences from SharedPrefsHelper for this activity; they hold the welcome
        // dialog flag.
        preferencesLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<SharedPreferences>() {
            @Override
            @NotNull
            public SharedPreferences invoke() {
                return SharedPrefsHelper.instance.getDefaultPreferences(MainActivity.this);
            }
        });
        externalLinkLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
            @Override
            public String invoke() {
                return MainActivity.this.getIntent().getStringExtra("externalLink");
            }
        });
        linkLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
            @Override
            public String invoke() {
                return MainActivity.this.getIntent().getStringExtra("link");
            }
        });
        // Present means the extra is non-null, so an empty string still counts as present.
        linkPresentLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return getLink() != null;
            }
        });
        externalLinkPresentLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return getExternalLink() != null;
            }
        });
        anyLinkLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // True if either extra is non-null; onCreate uses it to choose between preparing
                // ads and opening the link.
                return getLink() != null || getExternalLink() != null;
            }
        });
    }

    @Override
    public void onItemClick(@NotNull HomeOption mainItemEnum) {
        Intrinsics.checkParameterIsNotNull(mainItemEnum, "mainItemEnum");
        // Each listed option opens a screen through adManager.openActivity, shows the rating
        // prompt or shares the app. ADS and any other value fall to default and do nothing.
        switch (mainItemEnum) {
            case VER_MEU_ABONO:
                // setIntent replaces this activity's own intent before passing it on. The lazy
                // link values were already read in onCreate, so they stay as they were.
                setIntent(new Intent(this, CalculadoraAbonoActivity.class));
                adManager.openActivity(getIntent());
                return;
            case CALENDARIO:
                setIntent(new Intent(this, CalendarioPISActivity.class));
                adManager.openActivity(getIntent());
                return;
            case AVALIAR_APP:
                // false here, while the back key passes true to the same prompt.
                RatePrompt.show(this, false);
                return;
            case COMPARTILHAR_APP:
                shareApp();
                return;
            case DUVIDAS_FREQUENSTES:
                setIntent(new Intent(this, SecondaryActionActivity.class));
                // Action 3 goes to SecondaryActionActivity here, while the news menu item sends 6
                // to the same screen.
                getIntent().putExtra("action", 3);
                adManager.openActivity(getIntent());
                return;
            default:
                return;
        }
    }

    /**
     * Same per-id cache as in the wizard: a miss calls findViewById and stores the result, and a
     * null result is looked up again the next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    private final void saveDialogShown(boolean shown) {
        // Stores the flag under alreadyShownDialogIntro. The welcome dialog's positive button is
        // the only caller, and it always passes true.
        SharedPrefsHelper.instance.putValue(getPreferences(), "alreadyShownDialogIntro", Boolean.valueOf(shown));
    }

    // Reads the flag through the preference type dispatch of the helper, with Boolean as the requested type.
    private final boolean isDialogShown() {
        Boolean bool;
        SharedPrefsHelper sharedPreferencesHelper = SharedPrefsHelper.instance;
        SharedPreferences preferences = getPreferences();
        kotlin.reflect.KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            bool = (Boolean) (Object) preferences.getString("alreadyShownDialogIntro", (String) null);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            bool = (Boolean) (Object) Integer.valueOf(preferences.getInt("alreadyShownDialogIntro", -1));
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            // A missing flag reads as false, so the dialog shows when nothing has been saved yet.
            bool = Boolean.valueOf(preferences.getBoolean("alreadyShownDialogIntro", false));
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            bool = (Boolean) (Object) Float.valueOf(preferences.getFloat("alreadyShownDialogIntro", -1.0f));
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            bool = (Boolean) (Object) Long.valueOf(preferences.getLong("alreadyShownDialogIntro", -1));
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        // A null result counts as not shown.
        return bool != null ? bool.booleanValue() : false;
    }

    public final void showWelcomeDialog() {
        // Only the positive button records acceptance, so closing the dialog any other way leaves
        // the flag unset.
        MaterialAlertDialogBuilder messageBuilder = new MaterialAlertDialogBuilder(this).setTitle("Seja bem-vindo ao mPIS!").setMessage("- Esse App NÃO armazena, compartilha nem tem acesso a nenhum dado do usuário, ficando tudo somente no seu aparelho.\n- Esse app não armazena nenhum dado.\n- O mPIS não tem nenhum vínculo com qualquer órgão público.\n");
        MaterialAlertDialogBuilder builder = messageBuilder.setPositiveButton("Entendi!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                saveDialogShown(true);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(builder, "MaterialAlertDialogBuild\u2026ShownDialogIntro = true }");
        Dialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
        // Any exception from show is printed and swallowed, so onCreate still completes.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never reaches super.onBackPressed here; it is handed only to
        // RatePrompt.show with true.
        RatePrompt.show(this, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Ads are prepared only when no link extra came in.
        if (!isAnyLinkPresent()) {
            adManager.prepare();
        }
        if (isAnyLinkPresent()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // When both extras exist, link is opened and externalLink is ignored.
            intent.setData(Uri.parse(isLinkPresent() ? getLink() : isExternalLinkPresent() ? getExternalLink() : ""));
            startActivity(intent);
            // Only an external link closes the home screen; with a plain link, the home screen
            // stays open behind the viewer.
            if (isExternalLinkPresent()) {
                finish();
            }
        }
        // Layout setup still runs after finish is requested; the dialog check below is the step
        // that looks at isFinishing.
        setContentView(R.layout.activity_new_main);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }
        // Every HomeOption value becomes a row, in declaration order.
        List options = kotlin.collections.ArraysKt.toMutableList(HomeOption.values());
        if (AdNavigator.isAdFree(this)) {
            // Ad-free users lose only the ADS row.
            options.remove(HomeOption.ADS);
        }
        MainAdapter mainAdapter = new MainAdapter(this, options);
        // Row clicks come back to this activity's onItemClick.
        mainAdapter.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rvNewMain);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvNewMain");
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        // The welcome dialog is shown on each launch until its positive button has been pressed
        // once, unless an external link is finishing this activity.
        if (!isDialogShown() && !isFinishing()) {
            showWelcomeDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem menuItem) {
        Integer num = null;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        }
        // A null item or any id other than news goes to the superclass. news opens
        // SecondaryActionActivity with action 6 through the ad manager and consumes the event.
        if (num == null || num.intValue() != R.id.news) {
            return super.onOptionsItemSelected(menuItem);
        }
        Intent intent = new Intent(this, SecondaryActionActivity.class);
        intent.putExtra("action", 6);
        adManager.openActivity(intent);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the app name as the title again each time the screen returns to the front, as
        // onCreate does.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }
    }
}
