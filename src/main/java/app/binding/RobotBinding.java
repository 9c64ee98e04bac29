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
    public final EditText nameEdit;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button randomSaveButton;
    @NonNull
    public final SeekBar robotsSeekBar;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;

    /**
     * text2, not text, is stored as textView. The other views map to their fields by name, e.g.
     * robots to robotsSeekBar.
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
        this.nameEdit = name;
        this.negativeButton = negative;
        this.rootLayout = layout;
        this.positiveButton = positive;
        this.randomSaveButton = randomSave;
        this.robotsSeekBar = robots;
        this.textView = text2;
        this.titleView = title;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not resolved
     * against any container.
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
