/*
 * Fills a fresh table and checks the ordering, how ties are placed, and that the table keeps its
 * length.
 */
package com.miterel.bbx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighscoreDataTest {

    @Test
    public void scoresEnterInOrderAndTheTableKeepsItsLength() {
        HighscoreData hs = new HighscoreData();
        hs.init();
        // 0 equals the default last entry, and the check is strict.
        assertFalse(hs.isHighScore(0));
        assertTrue(hs.isHighScore(1));

        hs.addHighScore(300, "AAA");
        hs.addHighScore(100, "BBB");
        hs.addHighScore(200, "CCC");
        // The second 200 goes after the first, because only a strictly lower score is displaced.
        hs.addHighScore(200, "DDD");
        assertArrayEquals(new long[] {300, 200, 200, 100, 0, 0, 0, 0, 0, 0}, hs.getHighscores());
        assertArrayEquals(new String[] {"AAA", "CCC", "DDD", "BBB", "---", "---", "---", "---", "---", "---"}, hs.getNames());

        // Six 50s fill the six remaining rows.
        for (int i = 0; i < 6; i++) hs.addHighScore(50, "EEE");
        // The bottom row is now 50, so another 50 does not beat it.
        assertFalse(hs.isHighScore(50));
        // 150 lands above 100, and the bottom 50 drops off, leaving ten entries.
        hs.addHighScore(150, "FFF");
        assertArrayEquals(new long[] {300, 200, 200, 150, 100, 50, 50, 50, 50, 50}, hs.getHighscores());
        assertTrue(hs.getNames().length == 10);
    }

}
