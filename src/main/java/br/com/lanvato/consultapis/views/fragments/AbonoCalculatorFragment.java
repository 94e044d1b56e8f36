/*
 * Calculates the abono from either one monthly salary plus a number of months worked, or up to
 * twelve per-month salaries; the checkbox switches which input layout is visible. On calculate,
 * months must be at least 1 and the salary at most twice referenceSalary, otherwise a toast
 * explains the rule. Months are turned into days at 30 each and passed to calculateAbono. The
 * result is shown as "R$ N,00" while the calculator layout is hidden, and "calculate again" swaps
 * the two layouts back.
 */
package br.com.lanvato.consultapis.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.views.activities.BaseActivity;

/**
 * Calculadora de Abono salarial.
 *
 */
public class AbonoCalculatorFragment extends BaseFragment {
  /**
   * Set in onCreateView by casting the host, which therefore must be a BaseActivity; used as the
   * Toast context.
   */
  private BaseActivity hostActivity;

  private CheckBox sameSalaryCheckBox;
  private LinearLayout sameSalaryLayout;
  private LinearLayout differentSalaryLayout;
  private EditText salaryInput;
  private EditText monthsWorkedInput;
  private EditText januaryInput;
  private EditText februaryInput;
  private EditText marchInput;
  private EditText aprilInput;
  private EditText mayInput;
  private EditText juneInput;
  private EditText julyInput;
  private EditText augustInput;
  private EditText septemberInput;
  private EditText octoberInput;
  private EditText novemberInput;
  private EditText decemberInput;
  private TextView resultText;
  private Button calculateButton;
  private LinearLayout calculatorLayout;
  private LinearLayout resultLayout;
  private Button calculateAgainButton;

  /**
   * Full abono value; isSalaryValid caps salaries at twice this, 1874.
   */
  private int referenceSalary = 937;

  /**
   * Returns 0 for an empty or non-numeric field; the exception is only logged.
   */
  private double parseAmount(EditText input) {
    double amount = 0;

    try {
      amount = Double.parseDouble(input.getText().toString());
    } catch (Exception err) {
      err.printStackTrace();
    }

    return amount;
  }

  /**
   * Walks cumulative day totals 30, 45, 75, 105 … 345, 366 and returns ceil(index / 12 ×
   * referenceSalary) for the first index whose total exceeds employedDays. For example, 90 days
   * passes 75 at index 2 and stops at 105 at index 3, giving ceil(234.25) = 235; 360 days stops at
   * index 12, giving 937; 0 or 15 days gives 0.
   */
  private int calculateAbono(int employedDays) {
    // The 13 entries sum to 366.
    int[] workedDaysPerMonth = new int[] {30, 15, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 21};
    int employedDaysMonths = 0;

    for (int month = 0; month < workedDaysPerMonth.length; month++) {
      employedDaysMonths += workedDaysPerMonth[month];

      if (employedDays < employedDaysMonths) {
        return (int) Math.ceil((month / 12.0) * referenceSalary);
      }
    }

    // Reached only for 366 or more days, for example 13 months × 30 = 390.
    return referenceSalary;
  }

  private boolean isSalaryValid(double salary) {
    // The limit is inclusive: 1874 passes and 1874.01 is rejected.
    if (salary > (referenceSalary * 2)) {
      return false;
    }
    return true;
  }

  private boolean isMonthsValid(int months) {
    // There is no upper bound, so 24 months (720 days) gets the full value through the
    // fall-through in calculateAbono.
    if (months < 1) {
      return false;
    }
    return true;
  }

  /**
   * Counts non-empty fields even if their text does not parse, which is why averageMonthlySalary
   * treats those fields as 0.
   */
  private int countFilledMonths() {
    int fields = 0;

    if (januaryInput.getText().toString().length() > 0) {
      fields++;
    }
    if (februaryInput.getText().toString().length() > 0) {
      fields++;
    }
    if (marchInput.getText().toString().length() > 0) {
      fields++;
    }
    if (aprilInput.getText().toString().length() > 0) {
      fields++;
    }
    if (mayInput.getText().toString().length() > 0) {
      fields++;
    }
    if (juneInput.getText().toString().length() > 0) {
      fields++;
    }
    if (julyInput.getText().toString().length() > 0) {
      fields++;
    }
    if (augustInput.getText().toString().length() > 0) {
      fields++;
    }
    if (septemberInput.getText().toString().length() > 0) {
      fields++;
    }
    if (octoberInput.getText().toString().length() > 0) {
      fields++;
    }
    if (novemberInput.getText().toString().length() > 0) {
      fields++;
    }
    if (decemberInput.getText().toString().length() > 0) {
      fields++;
    }

    return fields;
  }

  private double averageMonthlySalary() {
    double totalSalary = parseAmount(januaryInput) + parseAmount(februaryInput) +
            parseAmount(marchInput) + parseAmount(aprilInput) +
            parseAmount(mayInput) + parseAmount(juneInput) +
            parseAmount(julyInput) + parseAmount(augustInput) +
            parseAmount(septemberInput) + parseAmount(octoberInput) +
            parseAmount(novemberInput) + parseAmount(decemberInput);

    // Divides by the number of filled months, the months worked; empty and unparseable fields add
    // 0 to the total.
    return totalSalary / countFilledMonths();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_calculador_abono, container, false);

    hostActivity = (BaseActivity) getActivity();

    sameSalaryCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
    sameSalaryLayout = (LinearLayout) view.findViewById(R.id.layoutMesmoSalario);
    differentSalaryLayout = (LinearLayout) view.findViewById(R.id.layoutSalarioDiferente);
    salaryInput = (EditText) view.findViewById(R.id.salarioMensalEditText);
    monthsWorkedInput = (EditText) view.findViewById(R.id.mesesTrabalhados);
    januaryInput = (EditText) view.findViewById(R.id.janeiroEditText);
    februaryInput = (EditText) view.findViewById(R.id.fevereiroEditText);
    marchInput = (EditText) view.findViewById(R.id.marcoEditText);
    aprilInput = (EditText) view.findViewById(R.id.abrilEditText);
    mayInput = (EditText) view.findViewById(R.id.maioEditText);
    juneInput = (EditText) view.findViewById(R.id.junhoEditText);
    julyInput = (EditText) view.findViewById(R.id.julhoEdiText);
    augustInput = (EditText) view.findViewById(R.id.agostoEditText);
    septemberInput = (EditText) view.findViewById(R.id.setembroEditText);
    octoberInput = (EditText) view.findViewById(R.id.outubroEditText);
    novemberInput = (EditText) view.findViewById(R.id.novembroEditText);
    decemberInput = (EditText) view.findViewById(R.id.dezembroEditText);
    calculateButton = (Button) view.findViewById(R.id.calcularButton);
    resultText = (TextView) view.findViewById(R.id.abonoText);
    calculatorLayout = (LinearLayout) view.findViewById(R.id.layoutCalculadora);
    resultLayout = (LinearLayout) view.findViewById(R.id.layoutResultado);
    calculateAgainButton = (Button) view.findViewById(R.id.calcularNovamenteButton);

    sameSalaryCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton checkBox, boolean sameSalary) {
        if (sameSalary) {
          sameSalaryLayout.setVisibility(View.VISIBLE);
          differentSalaryLayout.setVisibility(View.GONE);
        } else {
          sameSalaryLayout.setVisibility(View.GONE);
          differentSalaryLayout.setVisibility(View.VISIBLE);
        }
      }
    });

    calculateButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Integer.parseInt throws on an empty or decimal entry; the catch below only logs it, so
        // no toast or result appears.
        try {
          if (sameSalaryCheckBox.isChecked()) {
            if (!isMonthsValid(Integer.parseInt(monthsWorkedInput.getText().toString()))) {
              Toast.makeText(hostActivity, getString(R.string.regra_meses_trabalhados),
                      Toast.LENGTH_LONG).show();
              return;
            } else if (!isSalaryValid(Integer.parseInt(salaryInput.getText().toString()))) {
              Toast.makeText(hostActivity, getString(R.string.regra_salario_mensal),
                      Toast.LENGTH_LONG).show();
              return;
            }
            resultLayout.setVisibility(View.VISIBLE);
            calculatorLayout.setVisibility(View.GONE);
            // Each month counts as 30 days; for example, 3 months gives 90 days and shows R$
            // 235,00.
            resultText.setText("R$ " + calculateAbono(
                    Integer.parseInt(monthsWorkedInput.getText().toString()) * 30) + ",00");
          } else {
            // The number of filled fields is used as the months worked, whichever months they are.
            int months = countFilledMonths();
            if (!isMonthsValid(months)) {
              Toast.makeText(hostActivity, getString(R.string.regra_meses_trabalhados),
                      Toast.LENGTH_LONG).show();
              return;
            } else if (!isSalaryValid(averageMonthlySalary())) {
              Toast.makeText(hostActivity, getString(R.string.regra_salario_mensal),
                      Toast.LENGTH_LONG).show();
              return;
            }
            resultLayout.setVisibility(View.VISIBLE);
            calculatorLayout.setVisibility(View.GONE);
            // For example, 12 filled months gives 360 days and shows R$ 937,00.
            resultText.setText("R$ " + calculateAbono(months * 30) + ",00");
          }

        } catch (Exception err) {
          err.printStackTrace();
        }
      }
    });

    calculateAgainButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The entered values are kept, so recalculating starts from the previous inputs.
        resultLayout.setVisibility(View.GONE);
        calculatorLayout.setVisibility(View.VISIBLE);
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
