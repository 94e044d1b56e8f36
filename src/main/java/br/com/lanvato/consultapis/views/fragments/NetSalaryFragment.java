/*
 * Computes a net salary from a gross amount, optional benefits, other discounts and a dependent
 * count, then switches the screen from the input form to a result view. Three CurrencyWatcher
 * instances reformat the money fields as the user types and keep the parsed number, which
 * calculate() reads only when the field text is non-empty. calculate() picks the INSS deduction
 * from a bracket of the gross and the IRRF from gross minus INSS minus a per-dependent amount. It
 * then writes every figure to the result views and to a header that onCreateView attached to the
 * activity's app bar, which onDestroyView must remove.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.config.CurrencyFormatter;
import br.com.lanvato.consultapis.views.activities.BaseActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ads.sdk.core.manager.NativeAdBinder;

import java.text.NumberFormat;
import java.util.Locale;

public class NetSalaryFragment extends BaseFragment {
  private BaseActivity activity;
  private ViewGroup rootView;
  /**
   * Each watcher is attached to its EditText in onCreateView and keeps that field's last parsed
   * amount.
   */
  CurrencyWatcher salaryWatcher;
  CurrencyWatcher benefitsWatcher;
  CurrencyWatcher discountsWatcher;
  TextView netSalaryView;
  EditText dependentsInput;
  EditText grossInput;
  EditText benefitsInput;
  EditText discountsInput;
  Button calculateButton;
  Button newCalculationButton;
  TextView grossValue;
  TextView benefitsValue;
  TextView inssValue;
  TextView irrfValue;
  TextView discountsValue;
  TextView netValue;
  TextView inssLabel;
  TextView irrfLabel;
  LinearLayout headerLayout;
  ScrollView resultLayout;
  ScrollView calcLayout;
  private double grossSalary;
  private double benefits;
  private double inss;
  private double irrf;
  private double discounts;
  private double netSalary;
  private int dependents;
  /**
   * Written by whichever CurrencyWatcher handled the latest text change, as the digit string with
   * symbols and separators stripped; that watcher parses its own value from it right after writing
   * it.
   */
  private String rawInput;
  private AppBarLayout appBar;

  public NetSalaryFragment() {
  }

  /**
   * Runs from the Calculate button: hides the keyboard, requires a gross value, computes
   * deductions and net, then swaps the form for the result. When gross is empty it shows a toast
   * and returns, leaving the previous result views as they were.
   */
  public void calculate() {

    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    if (grossInput != null) {
      // Checks the text rather than the watcher, because clearing a field leaves the watcher's
      // value at its last parsed number.
      if (!grossInput.getText().toString().trim().equals("")) {
        grossSalary = salaryWatcher.getValue();
      } else {
        Toast.makeText(activity, "Salário bruto é obrigatório", Toast.LENGTH_LONG).show();
        return;
      }
    } else {
      Toast.makeText(activity, "Salário bruto é obrigatório", Toast.LENGTH_LONG).show();
      return;
    }

    // Optional fields left empty count as zero
    discounts = 0;
    benefits = 0;
    dependents = 0;

    if (discountsInput != null) {
      if (!discountsInput.getText().toString().trim().equals("")) {
        discounts = discountsWatcher.getValue();
      }
    }

    if (benefitsInput != null) {
      if (!benefitsInput.getText().toString().trim().equals("")) {
        benefits = benefitsWatcher.getValue();
      }
    }

    if (dependentsInput != null) {
      if (!dependentsInput.getText().toString().trim().equals("")) {
        // Parsed as a plain integer, because the dependents field has no watcher.
        dependents = Integer.parseInt(dependentsInput.getText().toString().trim());
      }
    }

    // One flat rate applies to the whole gross, chosen by bracket, and the brackets cover every
    // non-NaN gross. Example: gross 3000.00 falls in the 11% bracket, so inss is 330.00 and the
    // label gets " (11%) ".
    if (grossSalary < 1556.94) {
      inss = grossSalary * 0.08;
      inssLabel.setText(getString(R.string.inss) + " (8%) ");
    } else if (grossSalary >= 1556.94 && grossSalary <= 2594.92) {
      inss = grossSalary * 0.09;
      inssLabel.setText(getString(R.string.inss) + " (9%) ");
    } else if (grossSalary > 2594.92 && grossSalary <= 5189.82) {
      inss = grossSalary * 0.11;
      inssLabel.setText(getString(R.string.inss) + " (11%) ");
    } else if (grossSalary > 5189.82) {
      // Above the top bracket the deduction is a fixed 570.88 rather than a percentage. For
      // example, gross 6000.00 leaves an IRRF base of 5429.12, in the 27.5% bracket.
      inss = 570.88;
      inssLabel.setText(getString(R.string.inss) + " + R$570,88 (fixo) ");
    }

    // The IRRF base is gross minus INSS minus 189.59 per dependent; the bracket rate applies to
    // the whole base and a fixed amount is then subtracted. Example: gross 3000.00 with no
    // dependents gives base 2670.00 and irrf 200.25 − 142.80 = 57.45; one dependent lowers the
    // base to 2480.41 and irrf to 43.23.
    double irrfSalario = grossSalary - inss;
    irrfSalario = irrfSalario - (dependents * 189.59);
    if (irrfSalario <= 1903.98) {
      irrf = 0;
      irrfLabel.setText(getString(R.string.irrf) + " isento ");
    } else if (irrfSalario > 1903.98 && irrfSalario <= 2826.65) {
      irrf = (irrfSalario * 0.075) - 142.80;
      irrfLabel.setText(getString(R.string.irrf) + " (7,5%) ");
    } else if (irrfSalario > 2826.65 && irrfSalario <= 3751.05) {
      irrf = (irrfSalario * 0.15) - 354.80;
      irrfLabel.setText(getString(R.string.irrf) + " (15,0%) ");
    } else if (irrfSalario > 3751.05 && irrfSalario <= 4664.68) {
      irrf = (irrfSalario * 0.225) - 636.13;
      irrfLabel.setText(getString(R.string.irrf) + " (22,5%) ");
    } else if (irrfSalario > 4664.68) {
      irrf = (irrfSalario * 0.275) - 869.36;
      irrfLabel.setText(getString(R.string.irrf) + " (27,5%) ");
    }

    // Benefits are added and other discounts subtracted after tax; continuing the 3000.00 example
    // with no extras, net is 3000.00 − 330.00 − 57.45 = 2612.55.
    netSalary = grossSalary - inss - irrf - discounts + benefits;

    // The New calculation button reverses these three visibility changes.
    headerLayout.setVisibility(View.VISIBLE);
    resultLayout.setVisibility(View.VISIBLE);
    calcLayout.setVisibility(View.GONE);

    irrfValue.setText(CurrencyFormatter.formatCurrency(irrf));
    inssValue.setText(CurrencyFormatter.formatCurrency(inss));
    discountsValue.setText(CurrencyFormatter.formatCurrency(discounts));
    benefitsValue.setText(CurrencyFormatter.formatCurrency(benefits));
    grossValue.setText(CurrencyFormatter.formatCurrency(grossSalary));

    // The net amount appears twice, in the app bar header and in the result list.
    netSalaryView.setText(CurrencyFormatter.formatCurrency(netSalary));
    netValue.setText(CurrencyFormatter.formatCurrency(netSalary));
  }

  /**
   * Inflates the form, wires a watcher to each money field, finds the result views, and adds a
   * separately inflated header to the activity's app bar for calculate() to fill.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_salario_liquido, container,
        false);
    activity = (BaseActivity) getActivity();
    PreferenceManager.getDefaultSharedPreferences(activity);
    dependentsInput = (EditText) rootView.findViewById(R.id.editNumeroDependentes);
    grossInput = (EditText) rootView.findViewById(R.id.editSalarioBruto);
    benefitsInput = (EditText) rootView.findViewById(R.id.editBeneficios);
    discountsInput = (EditText) rootView.findViewById(R.id.editDescontos);
    calculateButton = (Button) rootView.findViewById(R.id.buttonCalcular);
    newCalculationButton = (Button) rootView.findViewById(R.id.buttonNovoCalculo);
    // Looked up on the activity, not on rootView, because the app bar belongs to the activity
    // layout.
    appBar = (AppBarLayout) activity.findViewById(R.id.appBar);
    salaryWatcher = new CurrencyWatcher(grossInput);
    grossInput.addTextChangedListener(salaryWatcher);
    benefitsWatcher = new CurrencyWatcher(benefitsInput);
    benefitsInput.addTextChangedListener(benefitsWatcher);
    discountsWatcher = new CurrencyWatcher(discountsInput);
    discountsInput.addTextChangedListener(discountsWatcher);
    netValue = (TextView) rootView.findViewById(R.id.textSalarioLiquido2);
    grossValue = (TextView) rootView.findViewById(R.id.textSalarioBruto);
    benefitsValue = (TextView) rootView.findViewById(R.id.textBeneficios);
    discountsValue = (TextView) rootView.findViewById(R.id.textOutrosDescontos);
    inssValue = (TextView) rootView.findViewById(R.id.textINSS);
    irrfValue = (TextView) rootView.findViewById(R.id.textIRRF);
    inssLabel = (TextView) rootView.findViewById(R.id.textCalculoINSS);
    irrfLabel = (TextView) rootView.findViewById(R.id.textCalculoIRRF);
    // Inflated without a parent so it can be added to the app bar below; each onCreateView adds a
    // new header, which is why onDestroyView removes it.
    headerLayout = (LinearLayout) inflater.inflate(R.layout.salario_liquido_head, null);
    netSalaryView = (TextView) headerLayout.findViewById(R.id.textSalarioLiquido);
    appBar.addView(headerLayout);
    resultLayout = (ScrollView) rootView.findViewById(R.id.layoutResultado);
    calcLayout = (ScrollView) rootView.findViewById(R.id.layoutCalculo);

    calculateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        calculate();
      }
    });

    newCalculationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        headerLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        calcLayout.setVisibility(View.VISIBLE);
        // Clearing fires each watcher, which cannot parse the empty text and keeps its previous
        // value; calculate() therefore relies on its empty-text checks.
        benefitsInput.setText("");
        discountsInput.setText("");
        dependentsInput.setText("");
        grossInput.setText("");
      }
    });

    // Both labels open a dialog showing a rate table layout; the button handler is empty because
    // the dialog dismisses itself on a button press.
    inssLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        View content = activity.getLayoutInflater()
            .inflate(R.layout.table_inss, null);
        builder.setView(content)
            .setPositiveButton(R.string.entendi, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
              }
            });
        builder.create().show();
      }
    });

    irrfLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        View content = activity.getLayoutInflater()
            .inflate(R.layout.table_irrf, null);
        builder.setView(content)
            .setPositiveButton(R.string.entendi, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
              }
            });
        builder.create().show();
      }
    });

    NativeAdBinder.bind((UnifiedNativeAdView) rootView.findViewById(R.id.adViewNative));
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    try {
      // The header sits outside rootView, so it would stay in the app bar after this view is gone;
      // any exception from removing it is printed and ignored.
      appBar.removeView(headerLayout);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reformats its EditText as a US currency amount on each user edit, reading the digits as cents,
   * and keeps the parsed amount in value.
   */
  private class CurrencyWatcher implements TextWatcher {
    final EditText editText;
    private boolean editing = false;
    private NumberFormat formatter = NumberFormat
        .getCurrencyInstance();
    private double value;

    public CurrencyWatcher(EditText editText) {
      this.editText = editText;
      // The US format fixes the symbol and separators to $, comma and period, which are exactly
      // what the next edit strips.
      formatter = NumberFormat.getCurrencyInstance(Locale.US);
    }

    public double getValue() {
      return value;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
      // setText below fires onTextChanged again on this watcher; the flag makes that nested call
      // only reset itself and return, so the formatted text is not parsed again.
      if (editing) {
        editing = false;
        return;
      } else {
        editing = true;
      }

      String valueText = text.toString();
      boolean rs = valueText.contains("R$");
      boolean symbol = valueText.contains("$");
      boolean point = valueText.contains(".");
      boolean comma = valueText.contains(",");
      boolean hasSymbol = false;
      // Stripping happens only when both a symbol and a separator are present, as in formatted
      // text; a first keystroke such as "5" has neither and is parsed as is, giving "$0.05".
      // Example: "$1.23" plus a typed 4 is "$1.234", stripped to "1234", shown as "$12.34".
      if ((rs || symbol) && (point || comma)) {
        hasSymbol = true;
      }
      if (hasSymbol) {
        valueText = valueText.replaceAll("[R$]", "")
            .replaceAll("[,]", "")
            .replaceAll("[.]", "");
      }
      rawInput = valueText;

      try {
        // Digits are read as cents: typing 12345 gives 123.45, which is shown in the US currency
        // format.
        double valor = Double.parseDouble(valueText) / 100;
        String formatted = formatter.format(valor);
        this.editText.setText(formatted);
        // Keeps the cursor at the end so further digits append to the amount.
        this.editText.setSelection(this.editText.getText()
            .length());
      } catch (NumberFormatException e) {
        // Text that does not parse, such as an empty field, is cleared; the nested change event is
        // absorbed by the editing flag.
        this.editText.setText("");
      }
      try {
        // If rawInput does not parse, value keeps its previous amount.
        value = Double.parseDouble(rawInput) / 100;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

}
