/*
 * Checks Save's round trip through highscores.json in local storage, and what load does with a
 * missing or unreadable file, both with and without a table already in memory.
 */
package com.miterel.bbx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class SaveTest {

    @Test
    public void tableIsWrittenAndReadBackAndAMissingFileIsCreated() throws Exception {
        Headless.start();
        FileHandle file = Gdx.files.local("highscores.json");
        file.delete();

        // With the file missing, load leaves a default table of ten zeros and writes the file.
        Save.load();
        assertTrue(file.exists());
        assertArrayEquals(new long[10], Save.hs.getHighscores());

        Save.hs.addHighScore(700, "XYZ");
        Save.save();
        // Clearing the table first proves that the values come from the file.
        Save.hs = null;
        Save.load();
        assertEquals(700, Save.hs.getHighscores()[0]);
        assertEquals("XYZ", Save.hs.getNames()[0]);

        HighscoreData loaded = Save.hs;
        // Overwrites the file with invalid JSON.
        file.writeString("{ not json", false);
        Save.load();
        assertSame("a failed load keeps the table", loaded, Save.hs);

        // With no table in memory, the same failure gives a fresh default table, where 100 beats
        // the last 0.
        Save.hs = null;
        Save.load();
        assertTrue("a failed load at startup gives the default table", Save.hs.isHighScore(100));
    }

}
