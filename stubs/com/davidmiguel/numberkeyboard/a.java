// Stand-in for NumberKeyboard's NumberKeyboardListener (com.davidmiguel.numberkeyboard.a): a = digit, b = left aux (delete), c = right aux (OK).
package com.davidmiguel.numberkeyboard;

public interface a {
    void a(int number);

    void b();

    void c();
}
