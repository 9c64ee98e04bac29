/*
 * Holds direct references to the four views of the list_result layout, three text views and one
 * image view, so callers reach them without looking them up by id. A subclass resolves the views
 * from the inflated tree and passes them to the constructor, which stores them in final fields.
 * The static inflate methods inflate the layout through the data binding runtime and return the
 * resulting binding.
 */
package com.g.project.egyszamjatek.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

public abstract class ListResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView lefttext;
    @NonNull
    public final ImageView me;
    @NonNull
    public final TextView middletext;
    @NonNull
    public final TextView righttext;

    /**
     * The four views arrive already resolved and cast by the subclass, and each is stored once, so
     * the fields stay tied to this root for the binding's whole life.
     */
    protected ListResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView leftText, ImageView meImage, TextView middleText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lefttext = leftText;
        this.me = meImage;
        this.middletext = middleText;
        this.righttext = rightText;
    }

    @NonNull
    public static ListResultBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the overload below, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is a ListResultBinding only while list_result is bound to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_result, root, attachToRoot, component);
    }

}
