// Stand-in for NumberKeyboard's NumberKeyboardListener: a digit, the left aux button (delete), the right aux button (OK).
package com.davidmiguel.numberkeyboard;

public interface NumberKeyboardListener {
    void onNumberClicked(int number);

    void onLeftAuxButtonClicked();

    void onRightAuxButtonClicked();
}
