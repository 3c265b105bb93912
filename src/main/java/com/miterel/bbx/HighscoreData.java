/*
 * Holds ten scores in descending order alongside a parallel array of names, so index i of both
 * arrays is one entry. init builds the default table, isHighScore compares a score with the last
 * row, and addHighScore inserts by shifting the lower rows down one place.
 */
package com.miterel.bbx;

/**
 * The highscore table that Save writes to and reads from highscores.json. highscores and names
 * are parallel, best first.
 */
public class HighscoreData {

    private long[] highscores;
    private String[] names;

    /**
     * The default table: ten empty entries.
     */
    public void init() {
        highscores = new long[10];
        names = new String[10];
        for (int i = 0; i < names.length; i++) {
            names[i] = "---";
        }
    }

    /**
     * A score enters the table when it beats the last entry.
     */
    public boolean isHighScore(long score) {
        // Call init or load a table first, because highscores is null until then. The comparison
        // is strict, so 0 on the default table does not enter.
        return score > highscores[highscores.length - 1];
    }

    /**
     * Puts the score above the first entry it beats and drops the last one, so the table keeps
     * its length.
     */
    public void addHighScore(long score, String name) {
        for (int i = 0; i < highscores.length; i++) {
            // Ties go below the existing score: adding 200 to {300, 200, 100, ...} stops at index
            // 2, after the old 200. A score that beats no entry changes nothing.
            if (score > highscores[i]) {
                // arraycopy copies overlapping ranges correctly and moves length - i - 1 entries,
                // so the old last entry falls off.
                System.arraycopy(highscores, i, highscores, i + 1, highscores.length - i - 1);
                System.arraycopy(names, i, names, i + 1, names.length - i - 1);
                highscores[i] = score;
                names[i] = name;
                return;
            }
        }
    }

    public long[] getHighscores() {
        // Returns the array itself rather than a copy, so a caller's changes alter the table.
        return highscores;
    }

    public String[] getNames() {
        return names;
    }

}
