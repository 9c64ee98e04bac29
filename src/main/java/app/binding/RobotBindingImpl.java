/*
 * Binds the robot layout. The static table gives each of eight view ids a slot, mapBindings fills
 * nine slots with the root in slot 0, and the constructor casts each slot into the parent's
 * fields. With no variables, a binding pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lobby.IdResources;

public class RobotBindingImpl extends RobotBinding  {

    
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;

@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    // These slot numbers must agree with the indexes cast in the constructor; a mismatch hands a
    // field the wrong view, and a wrong type fails with a cast error at construction.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.title, 1);
    sViewsWithIds.put(IdResources.text, 2);
    sViewsWithIds.put(IdResources.name, 3);
    sViewsWithIds.put(IdResources.negative, 4);
    sViewsWithIds.put(IdResources.positive, 5);
    sViewsWithIds.put(IdResources.text2, 6);
    sViewsWithIds.put(IdResources.robots, 7);
    sViewsWithIds.put(IdResources.random_save, 8);
}
 
private long mDirtyFlags = -1L;

public RobotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
}
 
private RobotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in constructor order, not slot order. For example, slot 3 (name) becomes
    // name and slot 8 (random_save) becomes randomSave.
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (Button) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (Button) bindings[5]
        , (Button) bindings[8]
        , (SeekBar) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // The root's tag is cleared first, then setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate flag values
    invalidateAll();
}
 
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
 
public void invalidateAll() {
    synchronized(this) {
        // Setting 1 and requesting a rebind schedules one pass, which sets the flag back to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
}
 
@Override
protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
