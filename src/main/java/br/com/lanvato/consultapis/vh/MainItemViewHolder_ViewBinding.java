package br.com.lanvato.consultapis.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;

public class MainItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id in the row view, so the layout must hold an ImageView, two
     * TextViews and a Button under these ids.
     */
    public MainItemViewHolder_ViewBinding(MainItemViewHolder target, View view) {
        target.ivIcon = butterknife.b.a.b(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = butterknife.b.a.b(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = butterknife.b.a.b(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.btnAction = butterknife.b.a.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
    }
}
