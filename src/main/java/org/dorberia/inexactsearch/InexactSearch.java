package org.dorberia.inexactsearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scores behind the search widgets, each from 0 to 1 and blind to case; str1 is the widget's own
 * text, str2 the reference text.
 */
public class InexactSearch {

    /**
     * Shared bigrams, counted as often as they stand in both texts, over the average bigram count.
     * A text shorter than two characters has no bigram: it scores 1 only against an equal text.
     */
    public double bigramAverage(final String str1, final String str2) {
        final String s1 = str1.toLowerCase(Locale.ROOT);
        final String s2 = str2.toLowerCase(Locale.ROOT);
        // Under two characters a text has no bigram, and the divisor below could then reach zero.
        if (s1.length() < 2 || s2.length() < 2) {
            return s1.equals(s2) ? 1.0 : 0.0;
        }
        final Map<String, Integer> bigrams = new HashMap<String, Integer>();
        for (int i = 0; i < s1.length() - 1; i++) {
            // Counts each bigram, so one repeated in s2 matches only as often as it stands in s1.
            bigrams.merge(s1.substring(i, i + 2), 1, Integer::sum);
        }
        int shared = 0;
        for (int i = 0; i < s2.length() - 1; i++) {
            final String bigram = s2.substring(i, i + 2);
            if (bigrams.getOrDefault(bigram, 0) > 0) {
                // Spending a match keeps one s1 occurrence from pairing twice: "aaa" against "aa"
                // shares 1, giving 2 / (2 + 1).
                bigrams.merge(bigram, -1, Integer::sum);
                shared++;
            }
        }
        // "night" and "nacht" share only "ht": 2 * 1 / (4 + 4) = 0.25.
        return 2.0 * shared / (s1.length() - 1 + s2.length() - 1);
    }

    /**
     * 1 less the edit distance over the length of the longer text; two empty texts are equal.
     */
    public double compare(final String str1, final String str2) {
        final String s1 = str1.toLowerCase(Locale.ROOT);
        final String s2 = str2.toLowerCase(Locale.ROOT);
        final int longer = Math.max(s1.length(), s2.length());
        if (longer == 0) {
            return 1.0;
        }
        int[] previous = new int[s2.length() + 1];
        int[] current = new int[s2.length() + 1];
        for (int j = 0; j <= s2.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= s1.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= s2.length(); j++) {
                final int replace = previous[j - 1] + (s1.charAt(i - 1) == s2.charAt(j - 1) ? 0 : 1);
                // Cheapest of substitution or match, deletion from the row above, and insertion
                // from the left.
                current[j] = Math.min(replace, Math.min(previous[j], current[j - 1]) + 1);
            }
            // Swapping leaves the last row in previous; with s1 empty that is row 0, giving
            // distance s2.length().
            final int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1.0 - (double) previous[s2.length()] / longer;
    }

    /**
     * Each word of str2 that shares a bigram with the query str1, with its bigram score, best
     * first. Words are runs of letters, combining marks and digits, so vowel signs stay inside.
     */
    public Map<String, Double> search(final String str1, final String str2) {
        final List<Map.Entry<String, Double>> found = new ArrayList<Map.Entry<String, Double>>();
        // A separator at the start yields a leading empty string, which is skipped below.
        for (final String word : str2.split("[^\\p{L}\\p{M}\\p{N}]+")) {
            if (!word.isEmpty()) {
                final double score = bigramAverage(str1, word);
                if (score > 0) {
                    found.add(Map.entry(word, score));
                }
            }
        }
        // List.sort is stable, so equal scores keep their order in the text.
        found.sort(Map.Entry.<String, Double>comparingByValue().reversed());
        // Keeps the sorted order; a repeated word keeps its first place, with the same score.
        final Map<String, Double> results = new LinkedHashMap<String, Double>();
        for (final Map.Entry<String, Double> entry : found) {
            results.put(entry.getKey(), entry.getValue());
        }
        return results;
    }

    public String getModuleName() {
        return MODULE_NAME;
    }

    public String getModuleInformation() {
        return MODULE_INFORMATION;
    }

    private static final String MODULE_NAME = "InexactSearch";
    private static final String MODULE_INFORMATION =
            "Scores a text against another by character bigrams and by edit distance, each from 0 to 1.";
}
