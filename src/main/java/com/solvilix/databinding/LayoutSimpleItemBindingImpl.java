/*
 * Binds a SimpleListItem to a card that shows an image and a title. The item has no observable
 * fields, so onFieldChange always returns false; only setViewModel (bit 0x1) or invalidateAll (bit
 * 0x2) makes the binding dirty. executeBindings reads both getters once and pushes the results
 * through the ViewBindingsKt helpers.
 */
package com.solvilix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.text.format.FormattedText;

import com.solvilix.BR;
import com.solvilix.extensions.ViewBindingsKt;
import com.solvilix.view.SimpleListItem;

public class LayoutSimpleItemBindingImpl extends LayoutSimpleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no views with an id but no expression, so mapBindings sees only the three
        // views that carry expressions.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    private final CardView cardView;

    public LayoutSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: 0 is the CardView root, 1 the thumbnail and 2 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of local fields is 0 because nothing is observed, which is why onFieldChange
        // below has no cases.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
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
            // 0x2 is the invalidation bit; 0x1 is kept for a new view model.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SimpleListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SimpleListItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormattedText viewModelTitle = null;
        // With no view model, the image stays 0 and the title stays null, and these defaults are
        // still passed to the helpers below.
        int viewModelImage = 0;
        SimpleListItem viewModel = this.viewModel;

        // 0x3 covers both bits, so either a new item or a full invalidation rebinds the image and
        // the title together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setImage(this.thumbnail, viewModelImage);
            ViewBindingsKt.bindText(this.titleText, viewModelTitle);
        }
    }
}
