/*
 * Drives the two search widgets under Robolectric: each test gives views ids and text and puts
 * them under one parent. It then points a widget at a reference view, by attribute or by setter,
 * or at a reference string, and checks the scores the widget reports against values traced through
 * InexactSearch.
 */
package org.dorberia.inexactsearch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InexactSearchWidgetsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final LinearLayout mParent = new LinearLayout(mContext);

    /**
     * Returns the view with its own type, so callers can keep using widget methods such as
     * setReferenceField.
     */
    private <T extends TextView> T add(final T view, final int id, final String text) {
        view.setId(id);
        view.setText(text);
        mParent.addView(view);
        return view;
    }

    @Test
    public void editTextScoresAgainstTheViewNamedInItsAttributes() {
        add(new TextView(mContext), android.R.id.text1, "night");
        final InexactSearchEditText field = add(new InexactSearchEditText(mContext,
                Robolectric.buildAttributeSet().addAttribute(R.attr.referenceField, "@android:id/text1").build()),
                8, "nacht");
                // The widget's own text nacht is str1 and the referenced night is str2, which
                // share only ht: 2*1/(4+4) = 0.25.
                assertEquals(0.25, field.getBigramAverage(), 1e-9);
        // Two substitutions (i to a, g to c) over five characters give 1 - 2/5 = 0.6.
        assertEquals(0.6, field.getCompareValue(), 1e-9);
        assertEquals(Map.of("night", 0.25), field.getSearchResults());
    }

    @Test
    public void textViewFollowsANewReferenceField() {
        final InexactSearchTextView view = add(new InexactSearchTextView(mContext), 1, "kitten");
        add(new EditText(mContext), 2, "sitting");
        add(new TextView(mContext), 3, "Kitten");
        view.setReferenceField(2);
        assertEquals(1 - 3.0 / 7, view.getCompareValue(), 1e-9);
        view.setReferenceField(3);
        // Comparison ignores case, so kitten and Kitten score 1.
        assertEquals(1.0, view.getCompareValue(), 1e-9);
    }

    @Test
    public void fallsBackToTheReferenceStringThenToEmpty() {
        final InexactSearchEditText field = add(new InexactSearchEditText(mContext,
                Robolectric.buildAttributeSet().addAttribute(R.attr.referenceString, "paris").build()),
                1, "Paris");
        assertEquals(1.0, field.getCompareValue(), 1e-9);
        final View plain = new View(mContext);
        plain.setId(2);
        mParent.addView(plain);
        field.setReferenceField(2);
        // View 2 holds no text, so the expected score comes from the reference string paris
        // instead.
        assertEquals(1.0, field.getBigramAverage(), 1e-9);
        field.setReferenceString(null);
        // With no reference string either, Paris is compared with an empty text: 1 - 5/5 = 0.
        assertEquals(0.0, field.getCompareValue(), 1e-9);
    }
}
