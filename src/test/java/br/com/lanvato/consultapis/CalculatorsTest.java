/*
 * Robolectric tests that drive SecondaryActionActivity's calculator screens. Each test launches
 * the activity with an "action" extra, types into fields, clicks, and reads view text and
 * visibility back. Action 4 must open the abono calculator and action 5 the net salary calculator.
 * All helpers share the field a, so open must run before any other helper. Results are compared as
 * exact formatted strings, which pins both the arithmetic and the display format.
 */
package br.com.lanvato.consultapis;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.views.activities.SecondaryActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CalculatorsTest {
    private SecondaryActionActivity a;

    /**
     * setup takes the activity through create, start and resume. The toolbar title check confirms
     * that the action number opened the expected screen.
     */
    private void open(int action, int title) {
        a = Robolectric.buildActivity(SecondaryActionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondaryActionActivity.class).putExtra("action", action)).setup().get();
        assertEquals(a.getString(title), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
    }

    private void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * One successful round trip: the result panel replaces the input panel and shows the expected
     * amount, and the recalculate button brings the input panel back so the caller can keep
     * typing.
     */
    private void abono(String result) {
        click(R.id.calcularButton);
        assertEquals(View.VISIBLE, shown(R.id.layoutResultado));
        assertEquals(View.GONE, shown(R.id.layoutCalculadora));
        assertEquals(result, text(R.id.abonoText));
        click(R.id.calcularNovamenteButton);
        assertEquals(View.GONE, shown(R.id.layoutResultado));
        assertEquals(View.VISIBLE, shown(R.id.layoutCalculadora));
    }

    /**
     * Resetting the toast record first means the latest-toast check can only see a toast from this
     * click. A refused input must name the broken rule and keep the result panel hidden.
     */
    private void refused(int rule) {
        ShadowToast.reset();
        click(R.id.calcularButton);
        assertEquals(a.getString(rule), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.layoutResultado));
    }

    @Test
    public void abonoCalculatorGivesProportionalAbono() {
        // Six months at 1000 expects R$ 469,00. For comparison, the full-year case below gives R$
        // 937,00, and 937 × 6 / 12 = 468,50, so the check ties the result to the share of months
        // worked.
        open(4, R.string.calculadora_abono);
        // The checkbox starts checked, which selects the single monthly salary input and hides the
        // per-month fields.
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        assertEquals(View.VISIBLE, shown(R.id.layoutMesmoSalario));
        assertEquals(View.GONE, shown(R.id.layoutSalarioDiferente));
        type(R.id.mesesTrabalhados, "6");
        type(R.id.salarioMensalEditText, "1000");
        abono("R$ 469,00");
    }

    @Test
    public void abonoRulesForBothInputModes() {
        open(4, R.string.calculadora_abono);
        // Salaries of 1874 and 1875 bracket the salary limit: 1874 with 12 months is accepted and
        // 1875 is refused. With 0 months, the months rule is reported even though the salary is
        // valid.
        type(R.id.salarioMensalEditText, "1874");
        type(R.id.mesesTrabalhados, "0");
        refused(R.string.regra_meses_trabalhados);
        type(R.id.mesesTrabalhados, "12");
        abono("R$ 937,00");
        type(R.id.salarioMensalEditText, "1875");
        refused(R.string.regra_salario_mensal);

        // Unchecking switches to the per-month fields. With all of them empty, the months rule
        // fails. One month at 30000, or two months at 1900 each, break the salary rule. Two months
        // at 1000 expect R$ 157,00, compared with 937 × 2 / 12 = 156,17.
        click(R.id.checkbox);
        assertEquals(View.GONE, shown(R.id.layoutMesmoSalario));
        assertEquals(View.VISIBLE, shown(R.id.layoutSalarioDiferente));
        refused(R.string.regra_meses_trabalhados);
        type(R.id.janeiroEditText, "30000");
        refused(R.string.regra_salario_mensal);
        type(R.id.janeiroEditText, "1900");
        type(R.id.julhoEdiText, "1900");
        refused(R.string.regra_salario_mensal);
        type(R.id.janeiroEditText, "1000");
        type(R.id.julhoEdiText, "1000");
        abono("R$ 157,00");
        // Checking the box again restores the single-salary layout.
        click(R.id.checkbox);
        assertEquals(View.VISIBLE, shown(R.id.layoutMesmoSalario));
        assertEquals(View.GONE, shown(R.id.layoutSalarioDiferente));
    }

    /**
     * Opens the info dialog behind a label and checks that its positive button reads the "entendi"
     * string. It then returns the text of the first child inside the dialog's custom view, which
     * callers expect to be the table heading. The dialog is dismissed before the text is read.
     */
    private String table(int label) {
        click(label);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.entendi), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ViewGroup content = (ViewGroup) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        d.dismiss();
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void netSalaryShowsTaxesAndNetInHeader() {
        open(5, R.string.salario_liquido);
        // Digits typed into the gross field are reformatted as cents in the default locale's
        // currency: "300000" becomes 3000.
        type(R.id.editSalarioBruto, "300000");
        assertEquals(NumberFormat.getCurrencyInstance().format(3000), text(R.id.editSalarioBruto));
        // Benefits and discounts count as 100 and 50. Only then does the checked net add up: 3000
        // + 100 − 50 − 330 (INSS at 11%) − 43.23 (IRRF) = 2676.77.
        type(R.id.editBeneficios, "10000");
        type(R.id.editDescontos, "5000");
        type(R.id.editNumeroDependentes, "1");
        click(R.id.buttonCalcular);
        assertEquals(View.GONE, shown(R.id.layoutCalculo));
        assertEquals(View.VISIBLE, shown(R.id.layoutResultado));
        // Result labels end with a trailing space, and amounts are compared as literal "R$ "
        // strings with comma thousands and dot decimals.
        assertEquals("INSS (11%) ", text(R.id.textCalculoINSS));
        assertEquals("R$ 330.00", text(R.id.textINSS));
        assertEquals("IRRF (7,5%) ", text(R.id.textCalculoIRRF));
        assertEquals("R$ 43.23", text(R.id.textIRRF));
        assertEquals("R$ 2,676.77", text(R.id.textSalarioLiquido2));
        // The net is also copied into a header inside the app bar. That header's parent is visible
        // while a result is shown and hidden again after a new calculation.
        TextView head = a.findViewById(R.id.appBar).findViewById(R.id.textSalarioLiquido);
        assertEquals("R$ 2,676.77", head.getText().toString());
        assertEquals(View.VISIBLE, ((View) head.getParent()).getVisibility());
        assertEquals("Tabela INSS", table(R.id.textCalculoINSS));
        assertEquals("Tabela IRRF", table(R.id.textCalculoIRRF));

        // A new calculation clears all four inputs, so calculating right away is refused with the
        // required-gross toast and no result.
        click(R.id.buttonNovoCalculo);
        assertEquals(View.VISIBLE, shown(R.id.layoutCalculo));
        assertEquals(View.GONE, shown(R.id.layoutResultado));
        assertEquals(View.GONE, ((View) head.getParent()).getVisibility());
        for (int id : new int[] {R.id.editSalarioBruto, R.id.editBeneficios, R.id.editDescontos, R.id.editNumeroDependentes})
            assertEquals("", text(id));
        click(R.id.buttonCalcular);
        assertEquals("Salário bruto é obrigatório", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.layoutResultado));
    }

    @Test
    @Config(qualifiers = "+pt-rBR")
    public void netSalaryKeepsSalaryTypedKeyByKeyInBrazilianLocale() {
        open(5, R.string.salario_liquido);
        TextView gross = a.findViewById(R.id.editSalarioBruto);
        for (char key : "150000".toCharArray()) {
            gross.append(String.valueOf(key));
        }
        assertEquals("$1,500.00", text(R.id.editSalarioBruto));
        click(R.id.buttonCalcular);
        assertEquals("138000", text(R.id.textSalarioLiquido2).replaceAll("\\D", ""));
    }

    @Test
    public void netSalaryTaxTiersAndBands() {
        open(5, R.string.salario_liquido);
        // Each row holds gross in cents, dependents, INSS label, INSS amount, IRRF label and IRRF
        // amount. Rows cover INSS at 8%, 9% and 11% (for example 4000 × 11% = 440) and IRRF exempt
        // or at 15%, 22,5% and 27,5%. At 8000, INSS is the fixed 570,88, and thirty dependents
        // make the IRRF exempt.
        String[][] cases = {
                {"100000", "", "(8%)", "R$ 80.00", "isento", "R$ 0.00"},
                {"200000", "", "(9%)", "R$ 180.00", "isento", "R$ 0.00"},
                {"400000", "", "(11%)", "R$ 440.00", "(15,0%)", "R$ 179.20"},
                {"500000", "", "(11%)", "R$ 550.00", "(22,5%)", "R$ 365.12"},
                {"800000", "", "+ R$570,88 (fixo)", "R$ 570.88", "(27,5%)", "R$ 1,173.65"},
                {"800000", "30", "+ R$570,88 (fixo)", "R$ 570.88", "isento", "R$ 0.00"}};
        for (String[] c : cases) {
            type(R.id.editSalarioBruto, c[0]);
            type(R.id.editNumeroDependentes, c[1]);
            click(R.id.buttonCalcular);
            assertEquals("INSS " + c[2] + " ", text(R.id.textCalculoINSS));
            assertEquals(c[3], text(R.id.textINSS));
            assertEquals("IRRF " + c[4] + " ", text(R.id.textCalculoIRRF));
            assertEquals(c[5], text(R.id.textIRRF));
            // The new calculation button returns to the input panel, so the next case types into
            // visible fields.
            click(R.id.buttonNovoCalculo);
        }
    }
}
