/*
 * Runs the abono calculation as pages of step fragments in a pager, moved forward by goNext and
 * back by goPrevious or the back key. The fragment list is built once per activity, and the pager
 * adapter and the page-change listener share it. One CalculoAbonoDTO lives as long as the
 * activity. On the last page, goNext picks the success or failure screen from the DTO status,
 * attaches the DTO and finishes. Views are found through a per-id cache.
 */
package br.com.lanvato.consultapis.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.CalculoAbonoDTO;
import br.com.lanvato.consultapis.helpers.NonSwipeableViewPager;
import br.com.lanvato.consultapis.ui.list.FragmentListAdapter;
import br.com.lanvato.consultapis.views.fragments.BaseAbonoFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is a multi-step abono wizard in a pager. One CalculoAbonoDTO is exposed through
 * getDadosAbono() and passed to the result screen as an extra.
 */
public final class CalculadoraAbonoActivity extends BaseActivity {
    /**
     * The Companion holds no members; its public constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Maps each view id to its View for findViewCached; the map is created on the first lookup and
     * never cleared.
     */
    private HashMap viewCache;

    /**
     * Lazy runs FragmentsFactory once and keeps its list, so the adapter and onPageSelected see
     * the same fragment instances. Calling the factory directly would give fresh fragments that
     * are not in the pager.
     */
    private final kotlin.Lazy fragmentsLazy = kotlin.LazyKt.lazy(FragmentsFactory.INSTANCE);
    @NotNull
    private final CalculoAbonoDTO calculoAbono = new CalculoAbonoDTO();

    private final List<BaseAbonoFragment> getFragments() {
        return (List) fragmentsLazy.getValue();
    }

    public final boolean isFirstItem(@NotNull androidx.viewpager.widget.ViewPager viewPager) {
        Intrinsics.checkParameterIsNotNull(viewPager, "viewPager");
        // True only on page 0.
        return viewPager.getCurrentItem() == 0;
    }

    public final boolean isLastItem(@NotNull androidx.viewpager.widget.ViewPager viewPager) {
        Intrinsics.checkParameterIsNotNull(viewPager, "viewPager");
        int currentItem = viewPager.getCurrentItem();
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        // False when the pager has no adapter. With the five steps from FragmentsFactory, the last
        // page is index 4.
        return adapter != null && currentItem == adapter.getCount() - 1;
    }

    /**
     * Looks the id up in viewCache first; a miss calls findViewById and stores the result. A null
     * result is stored too but reads back as a miss, so an absent view is searched again on every
     * call.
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

    @NotNull
    public final CalculoAbonoDTO getDadosAbono() {
        return this.calculoAbono;
    }

    public final void goNext() {
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) findViewCached(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        if (isLastItem(viewPager)) {
            Intent intent;
            // SUCESSO goes to the success screen, and any other status value goes to the failure
            // screen.
            switch (this.calculoAbono.getStatus()) {
                case SUCESSO:
                    intent = new Intent(this, CalculadoraAbonoSucessoActivity.class);
                    break;
                default:
                    intent = new Intent(this, CalculadoraAbonoFalhaActivity.class);
                    break;
            }
            // The DTO travels under the key calculo_abono_key, and finish removes the wizard once
            // the result screen has been opened.
            putCalculoExtra(intent);
            adManager.openActivity(intent);
            finish();
        }
        // On any page but the last, this step forward with smooth scrolling is all that goNext
        // does.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public final void goPrevious() {
        ((NonSwipeableViewPager) findViewCached(R.id.viewPager)).setCurrentItem(((NonSwipeableViewPager) findViewCached(R.id.viewPager)).getCurrentItem() - 1, true);
    }

    @Override
    public void onBackPressed() {
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) findViewCached(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // On the first page, back leaves the activity as usual; on any later page it goes back one
        // step instead.
        if (isFirstItem(viewPager)) {
            super.onBackPressed();
        } else {
            goPrevious();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calcular_abono);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The adapter receives the lazily built list, the same one that onPageSelected indexes
        // below.
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this, getFragments());
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) findViewCached(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, five here, so every step fragment stays created while
        // the user moves between pages.
        viewPager.setOffscreenPageLimit(getFragments().size());
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragment at the newly selected index that it is shown; the index
                // matches because the adapter holds the same list.
                getFragments().get(position).onShown();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(@Nullable Menu menu) {
        // Returns true without adding any items of its own.
        return true;
    }

    private final void putCalculoExtra(@NotNull Intent intent) {
        intent.putExtra("calculo_abono_key", this.calculoAbono);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
