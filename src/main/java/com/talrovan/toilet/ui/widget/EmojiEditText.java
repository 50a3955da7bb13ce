package com.talrovan.toilet.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * An EditText that drops emoji (characters outside the Basic Multilingual Plane and the symbol
 * blocks) from what is typed or pasted.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isSurrogate(c) && !(c >= 0x2600 && c <= 0x27BF)) kept.append(c);
            }
            return kept.length() == end - start ? null : kept;
        }});
    }
}
