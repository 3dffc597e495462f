/*
 * Scores this editable field's own text against a reference string using an InexactSearch helper
 * that each instance creates at construction. The reference comes from another view, looked up by
 * id in the same view tree, or else from a fixed string. Both are read from XML attributes and can
 * be changed through the setters. Each scoring getter reads the current text and the reference
 * afresh on every call and hands the pair to the helper.
 */
package org.dorberia.inexactsearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.dorberia.render.IndicEditText;

public class InexactSearchEditText extends IndicEditText implements InexactSearchInterface {

    public InexactSearchEditText(final Context context) {
        super(context);
        init(null, 0);
    }

    public InexactSearchEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public InexactSearchEditText(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The helper is created before the attributes are read, so it exists even when reading them
     * fails.
     */
    private void init(final AttributeSet attrs, final int defStyle) {
        inexactSearch = new InexactSearch();
        initAttrs(attrs, defStyle);
    }

    /**
     * A missing id reads as View.NO_ID, which no view has.
     */
    private void initAttrs(final AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.InexactSearchEditText, defStyle, defStyle);
        // If reading throws, the error is only logged, and any field not yet assigned keeps its
        // Java default: 0 for the id, null for the string.
        try {
            mReferenceField = a.getResourceId(
                    R.styleable.InexactSearchEditText_referenceField, View.NO_ID);
            mReferenceString = a.getString(R.styleable.InexactSearchEditText_referenceString);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error : " + e.getMessage());
        } finally {
            // Recycling in finally releases the TypedArray even when reading throws.
            a.recycle();
        }
    }

    private String getSecondaryString() {
        // A found view is cached; a lookup that finds nothing leaves the field null, so the search
        // runs again on the next call.
        if (mReferenceView == null) {
            mReferenceView = getRootView().findViewById(mReferenceField);
        }
        // A reference view found by id takes precedence over the fixed string; a cached view that
        // is not a TextView yields nothing, so the string is used instead.
        if (mReferenceView != null) {
            if (mReferenceView instanceof EditText) {
                return ((EditText) mReferenceView).getText().toString();
            } else if (mReferenceView instanceof TextView) {
                return ((TextView) mReferenceView).getText().toString();
            }
        }
        // With neither source, the reference is the empty string rather than null.
        return (mReferenceString != null)? mReferenceString : "";
    }

    public double getBigramAverage() {
        final String str1 = getText().toString();
        final String str2 = getSecondaryString();
        return inexactSearch.bigramAverage(str1, str2);
    }

    public double getCompareValue() {
        final String str1 = getText().toString();
        final String str2 = getSecondaryString();
        return inexactSearch.compare(str1, str2);
    }

    public Map<String, Double> getSearchResults() {
        final String str1 = getText().toString();
        final String str2 = getSecondaryString();
        return inexactSearch.search(str1, str2);
    }

    public int getReferenceField() {
        return mReferenceField;
    }

    public void setReferenceField(int referenceField) {
        mReferenceField =  referenceField;
        // Look the view up again for the new id
        mReferenceView = null;
    }

    public String getReferenceString() {
        return mReferenceString;
    }

    public void setReferenceString(String referenceString) {
        // The cached reference view is kept, so a new string only takes effect while no text view
        // is found by id.
        mReferenceString =  referenceString;
    }

    public String getModuleName() {
        return inexactSearch.getModuleName();
    }

    public String getModuleInformation() {
        return inexactSearch.getModuleInformation();
    }

    private int mReferenceField;
    private View mReferenceView;
    private String mReferenceString;
    private InexactSearch inexactSearch;
    private static final String LOG_TAG = "InexactSearchEditText";
}
