/*
 * Declares the scoring calls and reference settings that both search widgets expose, letting
 * callers use an editable field or a read-only label through one type.
 */
package org.dorberia.inexactsearch;

import java.util.Map;

public interface InexactSearchInterface {
    public abstract double getBigramAverage();
    public abstract double getCompareValue();
    public abstract Map<String, Double> getSearchResults();
    public abstract int getReferenceField();
    public abstract void setReferenceField(int referenceField);
    public abstract String getReferenceString();
    public abstract void setReferenceString(String referenceString);
    public abstract String getModuleName();
    public abstract String getModuleInformation();
}
