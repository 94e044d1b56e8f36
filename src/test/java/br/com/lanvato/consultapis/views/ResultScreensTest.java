/*
 * Opens the abono success and failure screens directly, with a CalculoAbonoDTO passed under
 * "calculo_abono_key", and checks the texts they build from it. open builds and sets up an
 * activity with that extra. assertRecalculates checks that the recalculate button starts
 * CalculadoraAbonoActivity and finishes the current screen.
 */
package br.com.lanvato.consultapis.views;

import static br.com.lanvato.consultapis.views.WizardTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.CalculoAbonoDTO;
import br.com.lanvato.consultapis.views.activities.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    static <T extends Activity> T open(Class<T> c, CalculoAbonoDTO dto) {
        // The extra key must match the one the wizard uses when it starts these screens.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), c).putExtra("calculo_abono_key", dto);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void assertRecalculates(Activity x) {
        x.findViewById(R.id.btCalcularNovamente).performClick();
        assertEquals(CalculadoraAbonoActivity.class.getName(), shadowOf(x).getNextStartedActivity().getComponent().getClassName());
        // Recalculating must finish the result screen, or it would stay on the back stack behind
        // the new wizard.
        assertTrue(x.isFinishing());
    }

    @Test
    public void successShowsValueAndCalendarOfBirthMonth() {
        CalculadoraAbonoSucessoActivity s = open(CalculadoraAbonoSucessoActivity.class, new CalculoAbonoDTO("Março", 3, true, true, 30, 1));
        // The last DTO value appears as the months worked; a value of 1 gives the singular "1
        // mês", and the wizard test shows "4 meses" for 4.
        assertEquals("Já que você trabalhou 1 mês em 2018, você tem direito ao valor de:", text(s, R.id.tvDescription));
        // One month worked shows R$ 88,00, while four months show R$ 349,00 in the wizard test.
        assertEquals("R$ 88,00", text(s, R.id.tvSaldo));
        assertEquals("Como seu mês de nascimento é Março, seu calendário de pagamento segue abaixo.", text(s, R.id.tvDescMesNascimento));
        // For March the calendar shows 13/02/2020, with credit two days earlier, on 11/02/2020.
        assertEquals("13/02/2020", text(s, R.id.apartir));
        assertEquals("11/02/2020", text(s, R.id.creditoEm));
        View sem = s.findViewById(R.id.semContaLayout), tem = s.findViewById(R.id.temContaLayout);
        // With the box unchecked the layout without an account shows; checking it swaps the two
        // layouts.
        assertEquals(View.VISIBLE, sem.getVisibility());
        assertEquals(View.GONE, tem.getVisibility());
        s.findViewById(R.id.checkbox).performClick();
        assertEquals(View.GONE, sem.getVisibility());
        assertEquals(View.VISIBLE, tem.getVisibility());
        s.findViewById(R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, sem.getVisibility());
        assertRecalculates(s);
    }

    @Test
    public void successBackAndUpLeave() {
        CalculoAbonoDTO dto = new CalculoAbonoDTO("Janeiro", 1, true, true, 30, 1);
        CalculadoraAbonoSucessoActivity s = open(CalculadoraAbonoSucessoActivity.class, dto);
        // Back finishes the screen, so a new instance is built to test the Up button.
        s.onBackPressed();
        assertTrue(s.isFinishing());
        s = open(CalculadoraAbonoSucessoActivity.class, dto);
        shadowOf(s).clickMenuItem(android.R.id.home);
        assertTrue(s.isFinishing());
    }

    @Test
    public void failureExplainsEachFailedRule() {
        // Twelve days fails the 30-day minimum, and the description repeats the day count.
        CalculadoraAbonoFalhaActivity f = open(CalculadoraAbonoFalhaActivity.class, new CalculoAbonoDTO("Maio", 5, true, true, 12, 0));
        assertEquals("Tempo mínimo de 30 dias acumulados de trabalho não alcançado.", text(f, R.id.tvTitle));
        assertEquals("Considerando que você trabalhou apenas 12 dias durante 2018 você não possui direito ao abono salarial", text(f, R.id.tvDescription));
        // With the fourth flag false, the salary-limit texts appear even though the days and
        // months are enough.
        f = open(CalculadoraAbonoFalhaActivity.class, new CalculoAbonoDTO("Maio", 5, true, false, 60, 2));
        assertEquals("Considerando somente os meses trabalhados, seu salário não poderia ultrapassar o valor de R$ 2.090,00", text(f, R.id.tvTitle));
        assertEquals("Pelas suas respostas, infelizmente, você não tem direito ao saque do Abono Salarial. Para ter direito ao PIS, você não pode ter recebido mais que R$ 25.080,00 no ano de 2018.", text(f, R.id.tvDescription));
        assertRecalculates(f);
    }
}
