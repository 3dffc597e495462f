// Stand-in for the Indic text renderer's TextView, which can't be had here: a plain
// android.widget.TextView with the constructors the search widgets call, and no rendering of its own.
package org.dorberia.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IndicTextView extends TextView {

    public IndicTextView(final Context context) {
        super(context);
    }

    public IndicTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
