/*
 * Drives the five-page abono calculator wizard in CalculadoraAbonoActivity. Pages are looked up by
 * the tag the pager adapter gives them, and each click idles the main looper so page changes and
 * listeners run. answer walks every step, including one attempt to advance with no birth month,
 * which shows a snackbar and keeps the pager on page 3. Reflection checks that the pager uses
 * FixedDurationScroller, and swaps a fragment to see that selecting a page calls onShown.
 */
package br.com.lanvato.consultapis.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.CalculoAbonoDTO;
import br.com.lanvato.consultapis.helpers.NonSwipeableViewPager;
import br.com.lanvato.consultapis.views.activities.*;
import br.com.lanvato.consultapis.views.fragments.BaseAbonoFragment;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    CalculadoraAbonoActivity a;
    ViewPager pager;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(CalculadoraAbonoActivity.class).setup().get();
        pager = a.findViewById(R.id.viewPager);
    }

    View page(int i) {
        // Tags of the form "android:switcher:<pager id>:<index>" are the ones FragmentPagerAdapter
        // gives the fragments it adds; requireView throws if that page has no view yet.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).requireView();
    }

    void click(int page, int id) {
        page(page).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity x, int id) {
        return ((TextView) x.findViewById(id)).getText().toString();
    }

    /**
     * sim2 answers the question on page 1, meses and dias are spinner positions on page 2, mes is
     * the birth-month position on page 3, and sim5 answers the question on page 4.
     */
    void answer(boolean sim2, int meses, int dias, int mes, boolean sim5) {
        click(0, R.id.btPasso1);
        // The next button on page 1 stays hidden until one of the radio buttons is chosen.
        assertEquals(View.GONE, page(1).findViewById(R.id.btPasso2).getVisibility());
        click(1, sim2 ? R.id.rbSim : R.id.rbNao);
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.btPasso2).getVisibility());
        click(1, R.id.btPasso2);
        ((Spinner) page(2).findViewById(R.id.spMeses)).setSelection(meses);
        ((Spinner) page(2).findViewById(R.id.spDias)).setSelection(dias);
        click(2, R.id.btPasso3);
        // Advancing with no birth month chosen shows a snackbar and keeps the pager on page 3.
        click(3, R.id.btPasso4);
        assertEquals("Selecione o mês de nascimento", text(a, com.google.android.material.R.id.snackbar_text));
        assertEquals(3, pager.getCurrentItem());
        ((Spinner) page(3).findViewById(R.id.spMesNascimento)).setSelection(mes);
        click(3, R.id.btPasso4);
        click(4, sim5 ? R.id.rbSim : R.id.rbNao);
        click(4, R.id.btPasso5);
    }

    @Test
    public void answersLeadToSuccessScreen() throws Exception {
        Field f = ViewPager.class.getDeclaredField("mScroller");
        f.setAccessible(true);
        // mScroller is a private field of ViewPager, so it is read by reflection.
        assertTrue(f.get(pager) instanceof NonSwipeableViewPager.FixedDurationScroller);
        assertTrue((a.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        answer(true, 3, 15, 2, false);
        // After the page changes the scroller reports a fixed 350 ms duration.
        assertEquals(350, ((Scroller) f.get(pager)).getDuration());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CalculadoraAbonoSucessoActivity.class.getName(), next.getComponent().getClassName());
        CalculoAbonoDTO dto = (CalculoAbonoDTO) next.getSerializableExtra("calculo_abono_key");
        // Here month positions 3 and day position 15 come out as 105 days and 4 months; birth
        // position 2 is Fevereiro, month 2; and the "no" on the last page gives a true fourth
        // flag.
        assertEquals(new CalculoAbonoDTO("Fevereiro", 2, true, true, 105, 4), dto);
        assertTrue(a.isFinishing());
        CalculadoraAbonoSucessoActivity s = Robolectric.buildActivity(CalculadoraAbonoSucessoActivity.class, next).setup().get();
        assertEquals("Já que você trabalhou 4 meses em 2018, você tem direito ao valor de:", text(s, R.id.tvDescription));
        assertEquals("R$ 349,00", text(s, R.id.tvSaldo));
    }

    @Test
    public void failedAnswersLeadToFailureScreen() {
        answer(false, 0, 20, 1, true);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Answering no on page 1 yields a false third flag, and the failure screen explains the
        // five-year PIS registration rule.
        assertEquals(new CalculoAbonoDTO("Janeiro", 1, false, false, 20, 0), next.getSerializableExtra("calculo_abono_key"));
        assertTrue(a.isFinishing());
        CalculadoraAbonoFalhaActivity f = Robolectric.buildActivity(CalculadoraAbonoFalhaActivity.class, next).setup().get();
        assertEquals("É necessário que você tenha, ao menos, 5 anos de cadastro do PIS.", text(f, R.id.tvTitle));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageSelectionRunsOnShownAndBackStepsBack() throws Exception {
        // fragmentsLazy is a Kotlin Lazy holding the page list. Replacing index 1 with a fragment
        // that records onShown shows that selecting page 1 calls it.
        Field f = CalculadoraAbonoActivity.class.getDeclaredField("fragmentsLazy");
        f.setAccessible(true);
        boolean[] shown = {false};
        ((java.util.List<BaseAbonoFragment>) ((kotlin.Lazy<?>) f.get(a)).getValue()).set(1, new BaseAbonoFragment() {
            @Override
            public void onShown() {
                shown[0] = true;
            }
        });
        click(0, R.id.btPasso1);
        assertTrue(shown[0]);
        // Back steps the pager from page 1 to page 0 without finishing; only Back on page 0
        // finishes the activity.
        a.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
