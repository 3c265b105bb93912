/*
 * Clicks Quit on the main menu and checks that the backend's thread ends and no asset stays
 * loaded.
 */
package com.miterel.bbx.screens;

import static com.miterel.bbx.Headless.click;
import static com.miterel.bbx.Headless.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.miterel.bbx.Assets;
import com.miterel.bbx.Headless;

public class QuitTest {

    @Test
    public void quitEndsTheProgramAndReleasesTheAssets() throws Exception {
        Headless.start();
        click(find(TextButton.class, "Quit"));
        // Wakes the backend's loop, which runs the exit that Quit asked for.
        Headless.appThread.interrupt();
        // Waits up to 10 seconds for the loop thread to finish.
        Headless.appThread.join(10000);
        assertFalse(Headless.appThread.isAlive());
        // No asset may remain loaded in the shared manager once the program has ended.
        assertEquals(0, Assets.manager.getLoadedAssets());
    }

}
