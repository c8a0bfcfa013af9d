/*
 * Fills the older list item layout's image view and two text views from the SimpleListItem field
 * inherited from its parent. setVariable rejects every id and this class never assigns viewModel,
 * so the values pushed come from whatever the field holds. With a null field, executeBindings
 * passes image 0 and null texts. The dirty bits are 0x1 and 0x2, but only invalidateAll sets one
 * here.
 */
package com.solvilix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.text.format.FormattedText;

import com.solvilix.extensions.ViewBindingsKt;
import com.solvilix.view.SimpleListItem;

public class LayoutSimpleItemOldBindingImpl extends LayoutSimpleItemOldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public LayoutSimpleItemOldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: 0 is the root, 1 imageView, 2 subtitleText and 3 titleText,
        // matching the cast order in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSimpleItemOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of local fields is 0, so no LiveData or observable is tracked and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id, BR.viewModel included, returns false, so a generic setVariable call
        // cannot supply the item to this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormattedText viewModelTitle = null;
        int viewModelImage = 0;
        SimpleListItem viewModel = this.viewModel;
        FormattedText viewModelSubtitle = null;

        // 0x3 takes in both the unused 0x1 bit and the invalidation bit 0x2, so each invalidateAll
        // re-reads all three getters at once.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setImage(this.imageView, viewModelImage);
            ViewBindingsKt.bindText(this.titleText, viewModelSubtitle);
            ViewBindingsKt.bindText(this.subtitleText, viewModelTitle);
        }
    }
}
