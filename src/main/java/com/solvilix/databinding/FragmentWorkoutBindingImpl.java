/*
 * Binds a WorkoutViewModel to the workout layout. Four LiveData values drive the countdown view's
 * alpha and three text views, and two image buttons call back into the view model. Change tracking
 * uses a bitmask: 0x1 to 0x8 mark each LiveData as changed, 0x10 marks a new view model and 0x20 a
 * full invalidation. executeBindings takes a snapshot of the mask and clears it under the lock,
 * re-reads and re-registers only the dirty sources, then pushes the values to the views. Clicks
 * arrive through ClickCallback with source ids 1 and 2, and onClick routes them.
 */
package com.solvilix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import common.text.format.FormattedText;

import com.solvilix.BR;
import com.solvilix.R;
import com.solvilix.extensions.ViewBindingsKt;
import com.solvilix.generated.callback.ClickCallback;
import com.solvilix.view.workout.WorkoutViewModel;
import com.solvilix.widget.CountdownCircleView;
import com.solvilix.widget.FloatingMusicActionButton;

public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding implements ClickCallback.Listener {

    /**
     * The layout includes no other layouts, so there is nothing for mapBindings to bind as an
     * include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, mapped to slots 7 to 9 of the bindings
     * array so mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.videoView, 8);
        sViewsWithIds.put(R.id.fabPlayPause, 9);
    }

    /**
     * -1 sets every bit, so the binding counts as fully dirty until invalidateAll narrows the mask
     * to 0x20.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public FragmentWorkoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots: 0 is the root, 1 to 6 are the views with expressions, and 7
        // to 9 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the layout, for example slot 2 is titleText and slot 4 is
        // itemText; 4 is the count of LiveData slots, 0 to 3.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[7], (CountdownCircleView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[6], (FloatingMusicActionButton) bindings[9], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (VideoView) bindings[8]);
        // Once the views are held in fields, their binding tags are cleared, and setRootTag then
        // ties the root to this binding.
        this.countdownView.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.leftClickListener = new ClickCallback(this, 1);
        this.rightClickListener = new ClickCallback(this, 2);
        // The initial invalidation makes the first executeBindings attach the click listeners and
        // read all four values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending bits rather than OR-ing into them; nothing is lost,
            // because every mask tested in executeBindings includes 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is remainingTime, 1
        // progressText, 2 statusText and 3 pulse.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelItem((LiveData<FormattedText>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((LiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
        // Only BR._all counts as a change; true tells the base class to schedule a rebind, and any
        // other id leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<String> viewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(LiveData<FormattedText> viewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData<Float> viewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((WorkoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WorkoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every LiveData mask in executeBindings, so a new view model re-reads
            // and re-registers all four sources.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        LiveData<String> viewModelTitle = null;
        FormattedText viewModelItemGet = null;
        LiveData<FormattedText> viewModelItem = null;
        String viewModelDescriptionGet = null;
        LiveData<String> viewModelDescription = null;
        float viewModelProgressGet = 0f;
        Float viewModelProgressValue = null;
        LiveData<Float> viewModelProgress = null;
        WorkoutViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the remainingTime bit 0x1 plus 0x10 and 0x20; for example, a mask of 0x2,
            // set when only progressText fired, skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.remainingTime
                    viewModelTitle = viewModel.getRemainingTime();
                }
                // This is called even with a null source, so slot 0 always follows what the
                // current view model supplies, including nothing.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.remainingTime.getValue()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelDescription = viewModel.getProgressText();
                }
                updateLiveDataRegistration(1, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.progressText.getValue()
                    viewModelDescriptionGet = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelItem = viewModel.getStatusText();
                }
                updateLiveDataRegistration(2, viewModelItem);

                if (viewModelItem != null) {
                    // read viewModel.statusText.getValue()
                    viewModelItemGet = viewModelItem.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pulse
                    viewModelProgress = viewModel.getPulse();
                }
                updateLiveDataRegistration(3, viewModelProgress);

                if (viewModelProgress != null) {
                    // read viewModel.pulse.getValue()
                    viewModelProgressValue = viewModelProgress.getValue();
                }
                // safeUnbox turns a null Float into 0f, so with no view model or no pulse value
                // the countdown view's alpha becomes 0.
                viewModelProgressGet = ViewDataBinding.safeUnbox(viewModelProgressValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // alpha needs API 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                this.countdownView.setAlpha(viewModelProgressGet);
            }
        }
        // The listeners never change during the binding's life, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // FormattedText goes through the ViewBindingsKt helper, while the two plain strings
            // below use the library TextViewBindingAdapter.
            ViewBindingsKt.bindText(this.itemText, viewModelItemGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int source, View callbackArg_0) {
        // Source 1 comes from leftButton and calls previousExercise, source 2 comes from
        // rightButton and calls nextExercise; with no view model a click does nothing.
        switch(source) {
            case 1: {
                // localize variables for thread safety
                WorkoutViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.previousExercise();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                WorkoutViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.nextExercise();
                }
                break;
            }
        }
    }
}
