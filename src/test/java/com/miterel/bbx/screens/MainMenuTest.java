/*
 * Works the main menu in the headless game: its title and buttons, a minute of the self-playing
 * background, and the Highscores and Settings screens with their Back buttons. Actors are found by
 * their text and clicked through Headless.
 */
package com.miterel.bbx.screens;

import static com.miterel.bbx.Headless.click;
import static com.miterel.bbx.Headless.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Headless;
import com.miterel.bbx.Save;

public class MainMenuTest {

    private BrickBreakerX game;

    @Before
    public void start() throws Exception {
        game = Headless.start();
    }

    @Test
    public void menuShowsTitleAndButtonsOverAGameThatPlaysItself() {
        Screen menu = game.getScreen();
        // The title is a single label spread over two lines.
        find(Label.class, "Brick Breaker\nXtreme");
        for (String text : new String[] {"Play Game", "Highscores", "Settings", "Quit"}) find(TextButton.class, text);
        // Loading at startup created the file that Headless had deleted.
        assertTrue("Save.load created the file", Gdx.files.local("highscores.json").exists());
        // Ten frames of the menu, background included, must render without an exception.
        for (int i = 0; i < 10; i++) menu.render(1 / 60f);

        // A separate background game, run for 3600 frames at 60 fps, which is one minute.
        SelfPlayingGame spg = new SelfPlayingGame();
        for (int i = 0; i < 60 * 60; i++) spg.update(1 / 60f);
        Batch batch = mock(Batch.class);
        spg.draw(batch);
        ArgumentCaptor<Float> bricksDrawn = ArgumentCaptor.forClass(Float.class);
        // Bricks are drawn 30 by 10, so counting those draws counts the bricks left. Fewer than
        // 240 means some were broken.
        verify(batch, atLeastOnce()).draw(any(TextureRegion.class), bricksDrawn.capture(), anyFloat(), eq(30f), eq(10f));
        assertTrue("bricks broken", bricksDrawn.getAllValues().size() < 240);
        ArgumentCaptor<Float> paddleX = ArgumentCaptor.forClass(Float.class);
        // The paddle is drawn 100 by 15 at screen y 5, near the bottom.
        verify(batch).draw(any(TextureRegion.class), paddleX.capture(), eq(5f), eq(100f), eq(15f)); // at the bottom
        // 350 is the paddle's starting x, so any other value shows it moved.
        assertNotEquals("steered by the AI", 350f, paddleX.getValue(), 0);
        // Neither the frames of the menu nor the minute of self-play may replace the game's
        // screen.
        assertSame("the menu stays", menu, game.getScreen());
    }

    @Test
    public void highscoresListsEverySavedEntryAndBackReturns() {
        // Save.hs was loaded at startup. This entry exists only in memory, and the Highscores
        // screen still lists it.
        Save.hs.addHighScore(500, "ABC");
        click(find(TextButton.class, "Highscores"));
        assertTrue(game.getScreen() instanceof Highscores);
        find(Label.class, "1.");
        find(Label.class, "500");
        find(Label.class, "ABC");
        // All ten rows are listed, including the default ones.
        find(Label.class, "10.");

        click(find(TextButton.class, "Back"));
        assertTrue(game.getScreen() instanceof MainMenu);
    }

    @Test
    public void settingsClicksAreStoredAndVSyncAppliedAtOnce() throws Exception {
        click(find(TextButton.class, "Settings"));
        assertTrue(game.getScreen() instanceof Settings);
        // Check box labels begin with a space.
        CheckBox audio = find(CheckBox.class, " Audio");
        assertTrue(audio.isChecked());
        click(audio);
        assertFalse(audio.isChecked());
        // Each click is written to disk immediately.
        assertEquals("flushed", "false", Headless.storedPreferences().getProperty("audio"));
        click(find(CheckBox.class, " VSync"));
        // VSync is applied to Gdx.graphics as soon as it is clicked.
        verify(Gdx.graphics).setVSync(false);
        int checkBoxes = 0;
        // Counts the check boxes among the root group's direct children.
        for (Actor a : ((Group) Headless.stage().getActors().first()).getChildren()) {
            if (a instanceof CheckBox) checkBoxes++;
        }
        assertEquals("Vibrate is offered only on Android", 4, checkBoxes);

        click(find(TextButton.class, "Back"));
        assertTrue(game.getScreen() instanceof MainMenu);
    }

}
