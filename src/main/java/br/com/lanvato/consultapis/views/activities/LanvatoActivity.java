/*
 * Shows a promotional screen with a toolbar and up arrow, a description rendered from an HTML
 * string resource, and a download button. A tap on the button logs an analytics event through the
 * application object, then opens a store listing URL that carries campaign referrer parameters.
 */
package br.com.lanvato.consultapis.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.lanvato.consultapis.R;

public class LanvatoActivity extends BaseActivity {

    TextView descriptionText;
    Button downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanvato);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        descriptionText = findViewById(R.id.textDescricao);
        downloadButton = findViewById(R.id.buttonDownload);


        // The resource text holds HTML markup, and fromHtml turns it into styled text so the tags
        // are rendered, not shown literally.
        descriptionText.setText(Html.fromHtml(getString(R.string.texto_lanvato)));

        // The click logs the event first, then hands the URL to whatever activity handles
        // ACTION_VIEW. The cast needs MainApp to be the manifest's application class, or the click
        // throws ClassCastException.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainApp)getApplication()).sendEvent("Finapp", "Baixar", "Clicou em baixar gr\u00e1tis");

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.gerenciadorfinanceiro.controller&referrer=utm_source%3Dconsultafgts%26utm_medium%3Dbanner%26utm_term%3Dconsulta%252Bfgts%26utm_campaign%3DConsulta%2520FGTS"));
                startActivity(i);
            }
        });

    }

}
