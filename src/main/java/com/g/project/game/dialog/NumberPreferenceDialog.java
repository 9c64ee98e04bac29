/*
 * Preference dialog that lets the user step a whole number by one within 1 to 15 using two icons,
 * saving it when the dialog is confirmed. onBindDialogView binds the layout, picks a background by
 * night mode, reads the starting value from a NumberDialog preference and wires the icons to a
 * working copy. onDialogClosed writes that copy back. Taps past a bound show a toast, cancelling
 * any earlier one first. Instances come from the Factory, which puts the preference key into the
 * arguments.
 */
package com.g.project.game.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.g.project.egyszamjatek.R;
import app.binding.PrefDialogNumberBinding;
import app.nightmode.NightModeManager;

import java.util.HashMap;

/**
 * Dialog where you can enter a single number to change a Preference.
 */
public final class NumberPreferenceDialog extends PreferenceDialogFragmentCompat {
    /**
     * Emptied when the view is destroyed; clearViewCache does nothing while the map is null.
     */
    private HashMap viewCache;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /** The last toast shown, cancelled before the next. */
    private Toast toast;
    /** The new value. */
    private int currentValue;
    private PrefDialogNumberBinding dialogBinding;

    public static final NumberPreferenceDialog.Factory factory = new NumberPreferenceDialog.Factory();

    /**
     * Creates the view.
     * @param view          The container for the view.
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        PrefDialogNumberBinding dialogBinding = PrefDialogNumberBinding.bind(view);
        this.dialogBinding = dialogBinding;
        int colorBackground;
        View root;
        if (NightModeManager.INSTANCE.isNightModeOn()) {
            root = this.dialogBinding.getRoot();
            // Resolve the theme attribute to its color
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, references are followed to the final value, so data holds the
            // color itself rather than a resource id.
            requireContext().getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
            colorBackground = typedValue.data;
        } else {
            root = this.dialogBinding.getRoot();
            // In day mode the background is the fixed white color resource instead of the theme
            // attribute.
            colorBackground = ContextCompat.getColor(requireContext(), R.color.white);
        }

        root.setBackgroundColor(colorBackground);
        Preference preference = getPreference();
        // -1 means no value could be read; in that case the number view keeps the text from its
        // layout.
        int value = preference instanceof NumberDialog ? ((NumberDialog)preference).getValue() : -1;
        if (value != -1) {
            TextView numberView = dialogBinding.numberView;
            numberView.setText(String.valueOf(value));
        }

        // Clicks change only this copy. The preference is written in onDialogClosed, and only on a positive
        // result.
        this.currentValue = value;
        dialogBinding.lessIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The upper bound is 15: at 15 a tap leaves the value unchanged and shows the
                // maximum toast instead.
                if (currentValue + 1 <= 15) {
                    currentValue = currentValue + 1;
                    TextView numberView = NumberPreferenceDialog.this.dialogBinding.numberView;
                    numberView.setText(String.valueOf(currentValue));
                } else {
                    String message = NumberPreferenceDialog.this.getString(R.string.s_dialog_toast_maximum);
                    showToast(message);
                }

            }
        });
        dialogBinding.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The lower bound is 1: from 2 a tap gives 1, and a further tap shows the minimum
                // toast instead.
                if (currentValue - 1 >= 1) {
                    currentValue = currentValue - 1;
                    TextView numberView = NumberPreferenceDialog.this.dialogBinding.numberView;
                    numberView.setText(String.valueOf(currentValue));
                } else {
                    String message = NumberPreferenceDialog.this.getString(R.string.s_dialog_toast_minimum);
                    showToast(message);
                }

            }
        });
    }

    /** Reads from the dialog and stores. */
    @Override
    public void onDialogClosed(boolean positiveResult) {
        // The value is stored only on a positive result, only for a NumberDialog, and only when
        // callChangeListener accepts it. Otherwise the preference is left untouched.
        if (positiveResult) {
            Preference preference = getPreference();
            if (preference instanceof NumberDialog)
                if (preference.callChangeListener(this.currentValue)) {
                    ((NumberDialog)preference).updateValue(this.currentValue);
                    return;
                }
        }
    }

    private final void showToast(String text) {
        // Cancelling the previous toast first keeps rapid taps at a bound from stacking up long
        // toasts.
        if (this.toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static final class Factory {
        public final NumberPreferenceDialog newInstance(String key) {
            NumberPreferenceDialog dialog = new NumberPreferenceDialog();
            // PreferenceDialogFragmentCompat reads the preference key from the "key" argument, and
            // getPreference depends on it being set here.
            Bundle arguments = new Bundle(1);
            arguments.putString("key", key);
            dialog.setArguments(arguments);
            return dialog;
        }

        /**
         * The private constructor leaves the static factory field as the only Factory instance.
         */
        private Factory() {
        }
    }
}
