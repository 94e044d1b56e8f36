/*
 * Row holder for a regular home option. bind reads the option's HomeCard and fills the icon,
 * title, description and button from it, tinting the icon and button text with the card color. It
 * also wires the button to report the option to the adapter's listener.
 */
package br.com.lanvato.consultapis.vh;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanvato.consultapis.R;
import br.com.lanvato.consultapis.abono.HomeCard;
import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.ui.list.MainAdapter;

import butterknife.BindView;

public class MainItemViewHolder extends HomeViewHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.btnAction)
    Button btnAction;

    public MainItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final HomeOption mainItemEnum, final MainAdapter.OnItemClickListener listener) {
        HomeCard card = mainItemEnum.getCard();

        // card.getColor() is a color resource id, resolved here against the row's context into one
        // ARGB value shared by the icon and the button text.
        int tintColor = androidx.core.content.ContextCompat.getColor(ivIcon.getContext(), card.getColor());

        ivIcon.setImageResource(card.getIcon());
        // SRC_IN keeps the icon's shape from its alpha and replaces its colors with the tint.
        ivIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

        tvTitle.setText(card.getTitle());

        tvDescription.setText(card.getDescription());

        btnAction.setText(card.getButtonTitle());
        btnAction.setTextColor(tintColor);

        // Only the button is clickable. Each bind replaces the old listener, so a recycled row
        // reports the option it shows now, not the one it showed before.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(mainItemEnum);
            }
        });
    }
}
