/*
 * Runs a GameScreen frame by frame in the headless game. It checks the READY and GO fades, when
 * launching is allowed, the pause keys, focus loss, and leaving with BACK.
 */
package com.miterel.bbx.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Headless;

public class GameScreenTest {

    private BrickBreakerX game;
    private GameScreen screen;

    @Before
    public void start() throws Exception {
        game = Headless.start();
        // A new screen for each test, set on the game so that it is the screen shown and its input
        // is the one Headless captures.
        screen = new GameScreen();
        game.setScreen(screen);
    }

    private void play(float seconds) {
        // Steps in 0.04 s frames until the time is reached. Float rounding can add one extra
        // frame.
        for (float t = 0; t < seconds; t += 0.04f) screen.render(0.04f);
    }

    @Test
    public void readyAndGoFadeAndSpaceLaunchesOnlyAfterReady() {
        // The shared font50 asset, whose alpha the screen animates for the READY and GO text.
        BitmapFont ready = Assets.manager.get(Assets.font50, BitmapFont.class);
        // SPACE is held from the first frame, so the launch depends only on timing.
        when(Gdx.input.isKeyPressed(Keys.SPACE)).thenReturn(true);
        screen.render(0.04f);
        assertTrue("fading in", ready.getColor().a < 0.5f);
        play(1);
        assertEquals(1, ready.getColor().a, 0.01);
        assertFalse("not during READY?", screen.getLogic().isGameStart());

        // By about 2.6 s READY is over, and the held SPACE has launched the ball.
        play(1.6f);
        assertTrue(screen.getLogic().isGameStart());
        play(2.5f);
        // About 5.1 s in, GO has faded out completely.
        assertEquals("GO! faded out", 0, ready.getColor().a, 0.01);
    }

    @Test
    public void doubleTapLaunchesAndEscapeMenuAndFocusLossPauseAndBackLeaves() {
        InputProcessor input = Headless.input();
        // The third argument is the tap count. A single tap is not handled, while a double tap
        // launches and returns true.
        assertFalse(screen.tap(0, 0, 1, 0));
        assertTrue(screen.tap(0, 0, 2, 0));
        assertTrue(screen.getLogic().isGameStart());
        float y = screen.getLogic().getBall().getY();
        for (int key : new int[] {Keys.ESCAPE, Keys.MENU}) {
            // Each of ESCAPE and MENU pauses on one keyUp and resumes on the next.
            input.keyUp(key);
            play(0.2f);
            assertEquals("frozen", y, screen.getLogic().getBall().getY(), 0);
            input.keyUp(key);
            play(0.2f);
            // The assignment inside the assertion stores the new position for the next round.
            assertNotEquals(y, y = screen.getLogic().getBall().getY(), 0);
        }

        game.pause();
        play(0.2f);
        assertEquals("focus loss pauses", y, screen.getLogic().getBall().getY(), 0);
        // Resumes play, so the next pause can only come from focus loss.
        input.keyUp(Keys.ESCAPE);
        // Changed in memory only, without a flush, which is enough for the screen's next check.
        Gdx.app.getPreferences(BrickBreakerX.prefsName).putBoolean("pauseunfocus", false);
        game.pause();
        play(0.2f);
        assertNotEquals("unless pauseunfocus is off", y, screen.getLogic().getBall().getY(), 0);

        // BACK leaves the game for the menu.
        input.keyUp(Keys.BACK);
        assertTrue(game.getScreen() instanceof MainMenu);
    }

}
