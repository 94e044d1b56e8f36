/*
 * Displays up to sixteen lines of detail text, passed in by the launching activity as a string
 * array. It highlights the first line among the first twelve that contains "R$", and hides lines
 * left empty. Pressing back doesn't leave directly: it shows a rating dialog, or finishes at once
 * when the user has opted out through a stored preference. The dialog's positive button calls
 * openStore, which prefers the store app and falls back to the web listing.
 */
package br.com.lanvato.consultapis.views.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.views.adapters.ExtraKeys;

public class PISDetalheActivity extends BaseActivity {

    /**
     * These views map to the layout's sixteen slots and are filled in index order from the DETAILS
     * array: detailText1 gets element 0 and detailText16 gets element 15.
     */
    private TextView detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8,
        detailText9, detailText10, detailText11, detailText12, detailText13, detailText14, detailText15, detailText16;


    /**
     * Turns one line into a banner with a green background, centered white text and 12 pixels of
     * padding on every side. It replaces the view's layout params with match-parent width and
     * height.
     */
    private void highlightView(TextView view) {
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.verde_500));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(12, 12, 12, 12);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    }

    /**
     * The market: URI is tried first so the store app opens directly. startActivity throws
     * ActivityNotFoundException when nothing handles that scheme, and only then is the https
     * listing opened instead.
     */
    @Override
    public void openStore(String appPackageName){
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        Intent goToWeb = new Intent(Intent.ACTION_VIEW, webUri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(goToWeb);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pis_detalhe);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        detailText1 = findViewById(R.id.textView1);
        detailText2 = findViewById(R.id.textView2);
        detailText3 = findViewById(R.id.textView3);
        detailText4 = findViewById(R.id.textView4);
        detailText5 = findViewById(R.id.textView5);
        detailText6 = findViewById(R.id.textView6);
        detailText7 = findViewById(R.id.textView7);
        detailText8 = findViewById(R.id.textView8);
        detailText9 = findViewById(R.id.textView9);
        detailText10 = findViewById(R.id.textView10);
        detailText11 = findViewById(R.id.textView11);
        detailText12 = findViewById(R.id.textView12);
        detailText13 = findViewById(R.id.textView13);
        detailText14 = findViewById(R.id.textView14);
        detailText15 = findViewById(R.id.textView15);
        detailText16 = findViewById(R.id.textView16);

        // The intent must carry extras, because getExtras() and getStringArray run before the try
        // block and a null bundle would throw here uncaught.
        Bundle b = getIntent().getExtras();
        String[] detailText = b.getStringArray(ExtraKeys.DETAILS);

        // The array needs at least sixteen elements, and any exception ends the rest of this
        // block. With a ten-element array, views 1 to 10 get text, index 10 throws, and no line is
        // highlighted or hidden. A null array fails the same way at index 0.
        try {
            detailText1.setText(detailText[0]);
            detailText2.setText(detailText[1]);
            detailText3.setText(detailText[2]);
            detailText4.setText(detailText[3]);
            detailText5.setText(detailText[4]);
            detailText6.setText(detailText[5]);
            detailText7.setText(detailText[6]);
            detailText8.setText(detailText[7]);
            detailText9.setText(detailText[8]);
            detailText10.setText(detailText[9]);
            detailText11.setText(detailText[10]);
            detailText12.setText(detailText[11]);
            detailText13.setText(detailText[12]);
            detailText14.setText(detailText[13]);
            detailText15.setText(detailText[14]);
            detailText16.setText(detailText[15]);

            // Coloca o valor em destaque
            if(detailText1.getText().toString().contains("R$")) {
                highlightView(detailText1);
            } else if (detailText2.getText().toString().contains("R$")) {
                highlightView(detailText2);
            } else if (detailText3.getText().toString().contains("R$")) {
                highlightView(detailText3);
            } else if (detailText4.getText().toString().contains("R$")) {
                highlightView(detailText4);
            } else if (detailText5.getText().toString().contains("R$")) {
                highlightView(detailText5);
            } else if (detailText6.getText().toString().contains("R$")) {
                highlightView(detailText6);
            } else if (detailText7.getText().toString().contains("R$")) {
                highlightView(detailText7);
            } else if (detailText8.getText().toString().contains("R$")) {
                highlightView(detailText8);
            } else if (detailText9.getText().toString().contains("R$")) {
                highlightView(detailText9);
            } else if (detailText10.getText().toString().contains("R$")) {
                highlightView(detailText10);
            } else if (detailText11.getText().toString().contains("R$")) {
                highlightView(detailText11);
            } else if (detailText12.getText().toString().contains("R$")) {
                highlightView(detailText12);
            }

            // Empty lines are set to GONE so they take no space. Each of the sixteen is checked on
            // its own, whatever the highlight step did.
            if (detailText1.getText().toString().equals(""))
                detailText1.setVisibility(View.GONE);
            if (detailText2.getText().toString().equals(""))
                detailText2.setVisibility(View.GONE);
            if (detailText3.getText().toString().equals(""))
                detailText3.setVisibility(View.GONE);
            if (detailText4.getText().toString().equals(""))
                detailText4.setVisibility(View.GONE);
            if (detailText5.getText().toString().equals(""))
                detailText5.setVisibility(View.GONE);
            if (detailText6.getText().toString().equals(""))
                detailText6.setVisibility(View.GONE);
            if (detailText7.getText().toString().equals(""))
                detailText7.setVisibility(View.GONE);
            if (detailText8.getText().toString().equals(""))
                detailText8.setVisibility(View.GONE);
            if (detailText9.getText().toString().equals(""))
                detailText9.setVisibility(View.GONE);
            if (detailText10.getText().toString().equals(""))
                detailText10.setVisibility(View.GONE);
            if (detailText11.getText().toString().equals(""))
                detailText11.setVisibility(View.GONE);
            if (detailText12.getText().toString().equals(""))
                detailText12.setVisibility(View.GONE);
            if (detailText13.getText().toString().equals(""))
                detailText13.setVisibility(View.GONE);
            if (detailText14.getText().toString().equals(""))
                detailText14.setVisibility(View.GONE);
            if (detailText15.getText().toString().equals(""))
                detailText15.setVisibility(View.GONE);
            if (detailText16.getText().toString().equals(""))
                detailText16.setVisibility(View.GONE);

        } catch (Exception e) {
            // Failures are only logged, and the activity stays open with whatever text was set
            // before the exception.
            e.printStackTrace();
        }
    }

    /**
     * The back key shows the rating dialog instead of going to the superclass, and the method then
     * returns false, leaving the dialog to decide whether the activity finishes. Every other key
     * goes to the superclass, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackHandled = false;

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showRateDialog();

        } else {
            isBackHandled = super.onKeyDown(keyCode, event);
        }

        return isBackHandled;
    }


    /* Show rate app dialog */
    public void showRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated with no parent because the builder attaches it as the dialog's
        // content view.
        final View inflatedView = layoutInflater.inflate(R.layout.dialog_rate, null);
        final CheckBox checkBox = (CheckBox)inflatedView.findViewById(R.id.checkbox);
        // The opt-out checkbox is forced visible, whatever visibility the layout gives it.
        checkBox.setVisibility(View.VISIBLE);

        builder.setView(inflatedView)
                .setPositiveButton("Dar 5 estrelas", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Rating opens this app's own store page by package name but doesn't
                        // finish the activity. A ticked checkbox calls disablePreference with the
                        // same key that the check at the end of this method reads.
                        openStore(getPackageName());

                        // On rate check
                        if (checkBox.isChecked())
                            disablePreference("rate_fgts");
                    }
                })
                .setNegativeButton("Agora n\u00e3o", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If rate check
                        if (checkBox.isChecked())
                            disablePreference("rate_fgts");

                        // Declining also honours the checkbox, then closes the screen.
                        finish();
                    }
                });

        // The dialog appears while "rate_fgts" reads true, and true is the default when the key
        // was never stored, so a first back press shows it. Once the preference reads false, back
        // finishes the activity immediately.
        if (preferences.getBoolean("rate_fgts", true))
            builder.create().show();
        else
            finish();
    }
}
