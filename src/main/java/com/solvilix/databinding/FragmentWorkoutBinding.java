/*
 * Declares the abstract binding for the workout fragment layout. It keeps the views that the Impl
 * updates as public final fields, and holds the WorkoutViewModel reference that the subclass reads
 * when it binds and when it handles clicks. The constructor receives every mapped view and stores
 * six of them. Implementing setViewModel, including marking the binding dirty, is left to the
 * Impl.
 */
package com.solvilix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.solvilix.view.workout.WorkoutViewModel;
import com.solvilix.widget.CountdownCircleView;
import com.solvilix.widget.FloatingMusicActionButton;

public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  public final CountdownCircleView countdownView;

  public final ImageView leftButton;

  public final ImageView rightButton;

  public final TextView itemText;

  public final TextView descriptionText;

  public final TextView titleText;

  /**
   * This field is protected so the Impl can read it in executeBindings and onClick; it is null
   * until setViewModel is called.
   */
  protected WorkoutViewModel viewModel;

  protected FragmentWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, CountdownCircleView countdownView, ImageView leftButton,
      ImageView rightButton, FloatingMusicActionButton fabPlayPause, TextView itemText,
      TextView descriptionText, TextView titleText, VideoView videoView) {
    // _localFieldCount is the number of observable slots the base class tracks; the Impl passes 4,
    // one for each of its LiveData sources.
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.itemText = itemText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(WorkoutViewModel viewModel);
}
