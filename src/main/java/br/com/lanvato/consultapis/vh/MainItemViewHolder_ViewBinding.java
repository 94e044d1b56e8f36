/*
 * Sets and clears the four view fields of MainItemViewHolder: the constructor finds the icon,
 * title, description and button by id under the row view, and unbind nulls them once, throwing if
 * it is called again.
 */
package br.com.lanvato.consultapis.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainItemViewHolder_ViewBinding implements Unbinder {
    private MainItemViewHolder target;

    public MainItemViewHolder_ViewBinding(MainItemViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if its view is absent from the layout or of another type, naming the
        // field in the message.
        target.ivIcon = Utils.findRequiredViewAsType(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(view, R.id.btnAction, "field 'btnAction'", Button.class);
    }

    @Override
    public void unbind() {
        MainItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes a repeated unbind fail.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.btnAction = null;
    }
}
