// Stand-in for NumberKeyboard (com.davidmiguel.numberkeyboard): digit buttons 0-9 and two aux buttons, built in code.
package com.davidmiguel.numberkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class NumberKeyboard extends LinearLayout {
    private NumberKeyboardListener listener;

    /**
     * Unlike the library, which reads its own XML attributes such as keyboard type, this stub
     * ignores them and always builds the same twelve buttons.
     */
    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "⌫", "0", "OK"};
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            String label = labels[i];
            Button button = new Button(context);
            button.setText(label);
            button.setOnClickListener(v -> {
                if (listener == null) return;
                if (label.equals("⌫")) listener.onLeftAuxButtonClicked();
                else if (label.equals("OK")) listener.onRightAuxButtonClicked();
                else listener.onNumberClicked(Integer.parseInt(label));
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }
}
