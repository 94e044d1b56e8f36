/*
 * Binds StoreActivity's toolbar from R.id.toolbar in the source view when constructed, and throws
 * if the view is missing or has another type. unbind nulls it, and a repeated unbind throws
 * IllegalStateException.
 */
package br.com.lanvato.consultapis.views.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.lanvato.consultapis.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
