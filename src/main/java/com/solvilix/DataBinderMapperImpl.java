/*
 * Maps layout resource ids and view tags to the binding classes for three layouts, so the data
 * binding runtime can build the right binding for an inflated view. A static table turns each
 * layout resource id into a local index from 1 to 3. getDataBinder switches on that index and
 * checks the root view's tag before constructing the matching Impl class. getLayoutId does the
 * reverse lookup from tag string to layout id, and convertBrIdToString names the two BR ids.
 * collectDependencies adds the base adapters mapper, so its layouts are consulted as well.
 */
package com.solvilix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvilix.databinding.FragmentWorkoutBindingImpl;
import com.solvilix.databinding.LayoutSimpleItemBindingImpl;
import com.solvilix.databinding.LayoutSimpleItemOldBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an absent key, so the local indices start at 1 and 0 means
     * the layout is not one of these three.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.fragment_workout, 1);
        layoutIds.put(R.layout.layout_simple_item, 2);
        layoutIds.put(R.layout.layout_simple_item_old, 3);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id from another module this yields 0, and the method falls through to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tag is required because the tag string decides which binding class may be built
            // for this layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:{
                    // A known layout id with a different tag throws, unlike an unknown layout id,
                    // which returns null.
                    if("layout/fragment_workout_0".equals(tag)) {
                        return new FragmentWorkoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
                }
                case  2:{
                    if("layout/layout_simple_item_0".equals(tag)) {
                        return new LayoutSimpleItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_simple_item is invalid. Received: " + tag);
                }
                case  3:{
                    if("layout/layout_simple_item_old_0".equals(tag)) {
                        return new LayoutSimpleItemOldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_simple_item_old is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout the first view must carry a tag or this throws; every input that does
        // not throw ends in null.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unrecognised tag returns 0, the same "not found" value the layoutIds table
        // uses.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_workout_0": return R.layout.fragment_workout;
            case "layout/layout_simple_item_0": return R.layout.layout_simple_item;
            case "layout/layout_simple_item_old_0": return R.layout.layout_simple_item_old;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than the two listed returns null.
        switch (localId) {
            case BR._all: return "_all";
            case BR.viewModel: return "viewModel";
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
