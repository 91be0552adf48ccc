/*
 * Keeps a card-number field formatted while it is edited. After each change, the watcher strips
 * every non-digit and rebuilds the text with two spaces between groups of four digits, writing it
 * back only when it differs. The formatting flag stops the watcher from reacting to its own
 * rewrite, and the caret is then moved to the end.
 */
package com.melnoro.jiayibao.view.bandcard;

import android.content.Context;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 卡号输入框：只收数字，每 4 位之间插入两个空格显示，
 * 如 19 位中石化卡号显示为 27 个字符 "1000  1100  ..."
 */
public class BandCardEditText extends EditText {

    private static final String SEPARATOR = "  ";

    private boolean formatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spaces are accepted so already formatted numbers get past the key listener; format
        // discards them anyway.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace fires afterTextChanged again from inside this call; this guard ends
                // that inner call.
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    // After a rewrite the caret always lands at the end, even when the edit was in
                    // the middle.
                    setSelection(s.length());
                }
            }
        });
    }

    private static String format(String text) {
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            // A separator goes before the 5th, 9th, 13th digit and so on: "123456789" becomes
            // "1234  5678  9".
            if (digits > 0 && digits % 4 == 0) {
                sb.append(SEPARATOR);
            }
            sb.append(c);
            digits++;
        }
        return sb.toString();
    }
}
