/*
 * Base row holder for the home list: the constructor binds annotated view fields once, and each
 * subclass fills its row from a HomeOption through bind.
 */
package br.com.lanvato.consultapis.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanvato.consultapis.ui.list.HomeOption;
import br.com.lanvato.consultapis.ui.list.MainAdapter;

import butterknife.ButterKnife;

public abstract class HomeViewHolder extends RecyclerView.ViewHolder {
    public HomeViewHolder(View view) {
        super(view);

        // This runs in the base constructor, so the view fields of the subclass are already set
        // when bind is first called.
        ButterKnife.bind(this, view);
    }

    public abstract void bind(HomeOption mainItemEnum, MainAdapter.OnItemClickListener listener);
}
