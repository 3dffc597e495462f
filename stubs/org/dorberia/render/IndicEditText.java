// Stand-in for the Indic text renderer's EditText, which can't be had here: a plain
// android.widget.EditText with the constructors the search widgets call, and no rendering of its own.
package org.dorberia.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class IndicEditText extends EditText {

    public IndicEditText(final Context context) {
        super(context);
    }

    public IndicEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
