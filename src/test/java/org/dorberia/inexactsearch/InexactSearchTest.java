/*
 * Checks InexactSearch against scores worked by hand: bigrams counted as a multiset, the rule for
 * texts under two characters, edit distance over the longer length, and search returning matching
 * words best first.
 */
package org.dorberia.inexactsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class InexactSearchTest {

    private final InexactSearch mSearch = new InexactSearch();

    @Test
    public void bigramsAreAMultisetBlindToCase() {
        // night and nacht share only the bigram ht out of four each, so 2*1/(4+4) = 0.25.
        assertEquals(0.25, mSearch.bigramAverage("night", "nacht"), 1e-9);
        assertEquals(2.0 / 3, mSearch.bigramAverage("aaa", "aa"), 1e-9);
        assertEquals(1.0, mSearch.bigramAverage("Night", "night"), 1e-9);
    }

    @Test
    public void textsWithoutBigramsScoreOnlyWhenEqual() {
        assertEquals(1.0, mSearch.bigramAverage("", ""), 1e-9);
        assertEquals(1.0, mSearch.bigramAverage("A", "a"), 1e-9);
        assertEquals(0.0, mSearch.bigramAverage("a", "ab"), 1e-9);
    }

    @Test
    public void compareUsesEditDistanceOverTheLongerText() {
        assertEquals(1 - 3.0 / 7, mSearch.compare("kitten", "sitting"), 1e-9);
        assertEquals(1.0, mSearch.compare("Paris", "paris"), 1e-9);
        assertEquals(0.0, mSearch.compare("abc", ""), 1e-9);
        assertEquals(1.0, mSearch.compare("", ""), 1e-9);
    }

    @Test
    public void searchScoresWordsBestFirst() {
        // The leading comma yields an empty word, which is skipped; and, at and noon share no
        // bigram with nite, so they are left out.
        final Map<String, Double> results = mSearch.search("nite", ", night and nitrogen at noon.");
        assertEquals(List.of("nitrogen", "night"), new ArrayList<String>(results.keySet()));
        // nitrogen shares ni and it, giving 2*2/(3+7) = 0.4; night shares only ni, giving
        // 2*1/(3+4) = 2/7.
        assertEquals(0.4, results.get("nitrogen"), 1e-9);
        assertEquals(2.0 / 7, results.get("night"), 1e-9);
        assertTrue(mSearch.search("", "some text").isEmpty());
        // Vowel signs are combining marks and stay inside their word
        assertEquals(Map.of("नमस्ते", 1.0), mSearch.search("नमस्ते", "नमस्ते, दुनिया"));
    }
}
