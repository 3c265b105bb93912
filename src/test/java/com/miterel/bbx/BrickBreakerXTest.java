/*
 * Starts the game headless and checks what create leaves behind: the main menu on screen, every
 * asset path in Assets loaded, the five settings written as true, and vsync turned on.
 */
package com.miterel.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.miterel.bbx.screens.MainMenu;

public class BrickBreakerXTest {

    @Test
    public void startLoadsAssetsWritesPreferencesAndShowsMainMenu() throws Exception {
        BrickBreakerX game = Headless.start();

        assertTrue(game.getScreen() instanceof MainMenu);
        // Each public String field of Assets is read statically and treated as an asset path.
        // Fields of other types are skipped.
        for (Field f : Assets.class.getFields()) {
            if (f.getType() == String.class) assertTrue(f.getName(), Assets.manager.isLoaded((String) f.get(null)));
        }
        // Read from the file, so the values must have been flushed to disk. Headless deleted the
        // file first, so these are the defaults.
        Properties written = Headless.storedPreferences();
        for (String key : new String[] {"audio", "vsync", "vibrate", "livebg", "pauseunfocus"}) {
            assertEquals(key, "true", written.getProperty(key));
        }
        verify(Gdx.graphics).setVSync(true);
    }

}
