/*
 * Abstract binding for the older list item layout. It holds an image view, a title text view, a
 * subtitle text view and a protected SimpleListItem field that the Impl reads when it binds. It
 * declares no setter for that field.
 */
package com.solvilix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvilix.view.SimpleListItem;

public abstract class LayoutSimpleItemOldBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  protected SimpleListItem viewModel;

  protected LayoutSimpleItemOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
