/*
 * Shows one screen picked by the integer "action" extra: 3 FAQ, 4 abono calculator, 5 net salary,
 * 6 news list. The chosen fragment replaces R.id.content with a fade, and its title goes on the
 * toolbar. Any other value, including a missing extra, leaves the content empty with a blank
 * title.
 */
package br.com.lanvato.consultapis.views.activities;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.views.fragments.AbonoCalculatorFragment;
import br.com.lanvato.consultapis.views.fragments.BaseFragment;
import br.com.lanvato.consultapis.views.fragments.FaqFragment;
import br.com.lanvato.consultapis.views.fragments.NetSalaryFragment;
import br.com.lanvato.consultapis.views.fragments.NewsListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SecondaryActionActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Exibe um fragment com transição e seta o titulo.
   */
  private void showFragment(@StringRes int titleRes, BaseFragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.content, fragment);
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    // commit is asynchronous, so the fragment is attached later on the main thread, not by the
    // time this method returns.
    transaction.commit();
    toolbar.setTitle(titleRes);
  }

  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);

    setContentView(R.layout.activity_secondary_action);

    // Must follow setContentView, because binding looks the toolbar up in the inflated layout;
    // setSupportActionBar and showFragment both need it.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    if (getSupportActionBar()!= null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The title stays blank until showFragment sets the real one.
      getSupportActionBar().setTitle("");
    }

    @StringRes int titleRes = 0;
    BaseFragment fragment = null;
    // A missing extra gives 0, which matches no case.
    int action = getIntent().getIntExtra("action", 0);

    switch (action) {
      case 3:
        fragment = new FaqFragment();
        titleRes = R.string.duvidas_frequentes;
        break;
      case 4:
        fragment = new AbonoCalculatorFragment();
        titleRes = R.string.calculadora_abono;
        break;
      case 5:
        fragment = new NetSalaryFragment();
        titleRes = R.string.salario_liquido;
        break;
      case 6:
        fragment = new NewsListFragment();
        titleRes = R.string.noticias;
        break;
    }

    // With an unknown action, fragment stays null and titleRes stays 0, so nothing is shown.
    if (fragment != null && titleRes > 0) {
      showFragment(titleRes, fragment);
    }
  }
}
