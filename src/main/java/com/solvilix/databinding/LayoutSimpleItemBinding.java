/*
 * Abstract binding for the simple list item layout. It exposes the thumbnail and title views and
 * the SimpleListItem that the Impl binds. Unlike the workout binding, it also offers a getter for
 * the current item, which stays null until setViewModel is called.
 */
package com.solvilix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvilix.view.SimpleListItem;

public abstract class LayoutSimpleItemBinding extends ViewDataBinding {
  public final ImageView thumbnail;

  public final TextView titleText;

  protected SimpleListItem viewModel;

  protected LayoutSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  public abstract void setViewModel(SimpleListItem viewModel);

  public SimpleListItem getViewModel() {
    return viewModel;
  }
}
