/*
 * Declares the views of the robot layout and inflates it. These are a name field, a seek bar, two
 * text views, a title, a root layout and three buttons. There are no binding variables, so callers
 * read and wire these fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

@SuppressWarnings("unchecked")
public abstract class RobotBinding extends ViewDataBinding {
    @NonNull
    public final EditText name;
    @NonNull
    public final Button negative;
    /**
     * Root ConstraintLayout of the layout, which the subclass takes from slot 0.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button positive;
    @NonNull
    public final Button randomSave;
    @NonNull
    public final SeekBar robots;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView title;

    /**
     * text2 is stored, text is not. The views keep their id names, but layout is rootLayout.
     */
    protected RobotBinding(Object component, View root, int localFieldCount
        , EditText name
        , Button negative
        , ConstraintLayout layout
        , Button positive
        , Button randomSave
        , SeekBar robots
        , TextView text
        , TextView text2
        , TextView title) {
        super(component, root, localFieldCount);
        this.name = name;
        this.negative = negative;
        this.rootLayout = layout;
        this.positive = positive;
        this.randomSave = randomSave;
        this.robots = robots;
        this.text2 = text2;
        this.title = title;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller places it in a view hierarchy itself. It uses the default binding component.
     */
    public static RobotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static RobotBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.robot
                 , null, false, component);
    }

}
