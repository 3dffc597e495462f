/*
 * Scores this read-only label's own text against a reference string through an InexactSearch
 * helper that each instance owns. The reference is taken from another view found by id in the same
 * view tree, or failing that from a fixed string. Both come from XML attributes and can be
 * replaced through the setters. The three scoring getters fetch the current text and the reference
 * on every call, so they reflect edits made since the last call.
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

import org.dorberia.render.IndicTextView;

public class InexactSearchTextView extends IndicTextView implements InexactSearchInterface {

    public InexactSearchTextView(final Context context) {
        super(context);
        init(null, 0);
    }

    public InexactSearchTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public InexactSearchTextView(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {
        // Creating the helper first means it exists even when reading the attributes fails.
        inexactSearch = new InexactSearch();
        initAttrs(attrs, defStyle);
    }

    /**
     * The reference view id defaults to View.NO_ID so the lookup finds nothing; the fixed string
     * is null when unset.
     */
    private void initAttrs(final AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.InexactSearchTextView, defStyle, defStyle);
        // A read that throws is logged and swallowed, and whatever was not yet assigned keeps its
        // Java default, 0 or null.
        try {
            mReferenceField = a.getResourceId(
                    R.styleable.InexactSearchTextView_referenceField, View.NO_ID);
            mReferenceString = a.getString(R.styleable.InexactSearchTextView_referenceString);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error : " + e.getMessage());
        } finally {
            // The finally block releases the TypedArray on both the normal and the failing path.
            a.recycle();
        }
    }

    private String getSecondaryString() {
        // The lookup result is cached; when nothing is found, the field stays null and the next
        // call searches again.
        if (mReferenceView == null) {
            mReferenceView = getRootView().findViewById(mReferenceField);
        }
        // A text view found by id wins over the fixed string; a found view of any other kind stays
        // cached but yields nothing, so the string is used.
        if (mReferenceView != null) {
            if (mReferenceView instanceof EditText) {
                return ((EditText) mReferenceView).getText().toString();
            } else if (mReferenceView instanceof TextView) {
                return ((TextView) mReferenceView).getText().toString();
            }
        }
        // Without a view or a string, an empty reference is returned instead of null.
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
        // The cached reference view is left in place, so this string is used only while no text
        // view is found by id.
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
    private static final String LOG_TAG = "InexactSearchTextView";
}
