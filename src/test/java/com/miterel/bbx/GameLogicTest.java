/*
 * Drives GameLogic one update at a time with Gdx.input mocked, checking paddle control, brick
 * hits, the paddle bounce, lost balls and a cleared grid. Each test starts a headless game first,
 * because losing the last life changes the game's screen.
 */
package com.miterel.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.miterel.bbx.entities.Ball;
import com.miterel.bbx.entities.Brick;
import com.miterel.bbx.entities.Paddle;
import com.miterel.bbx.screens.MainMenu;
import com.miterel.bbx.screens.NewHighscoreScreen;

public class GameLogicTest {

    private BrickBreakerX game;

    @Before
    public void start() throws Exception {
        game = Headless.start();
    }

    /**
     * Returns a fresh logic with play, ball and paddle all started. Each has its own flag, and
     * nothing moves without all three.
     */
    private GameLogic launched() {
        GameLogic logic = new GameLogic();
        logic.setGameStart(true);
        logic.getBall().setGameStart(true);
        logic.getPaddle().setGameStart(true);
        return logic;
    }

    /**
     * Puts the ball 20 px above the bottom edge, moving down with a negative dy, so that one short
     * update counts it as lost.
     */
    private void dropBall(GameLogic logic) {
        logic.getBall().setX(0);
        logic.getBall().setDy(-200);
        logic.getBall().setY(BrickBreakerX.BASE_HEIGHT - 20);
        logic.update(0.001f);
    }

    @Test
    public void paddleFollowsKeysAndTouchHalves() {
        GameLogic logic = launched();
        Paddle paddle = logic.getPaddle();
        // The paddle starts at x 350 and moves at 200 px/s, so 0.04 s of LEFT gives 350 - 8 = 342.
        when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(true);
        logic.update(0.04f);
        assertEquals(342, paddle.getX(), 0.01);

        when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(false);
        // A touch at x 400 counts as the right half and moves the paddle 8 px right, back to 350.
        when(Gdx.input.isTouched()).thenReturn(true);
        when(Gdx.input.getX()).thenReturn(400);
        logic.update(0.04f);
        assertEquals(350, paddle.getX(), 0.01);

        // At x 399 the touch counts as the left half: 5 - 8 = -3, which is clamped to 0.
        paddle.setX(5);
        when(Gdx.input.getX()).thenReturn(399);
        logic.update(0.04f);
        assertEquals("clamped at the left edge", 0, paddle.getX(), 0);
    }

    @Test
    public void launchedBallBreaksABrickForItsPointsAndBouncesOffThePaddle() {
        GameLogic logic = launched();
        Ball ball = logic.getBall();
        // Runs up to 200 frames at 60 fps and stops as soon as the 240-brick grid loses a brick.
        for (int i = 0; i < 200 && logic.getBricks().size == 240; i++) logic.update(1 / 60f);

        assertEquals(239, logic.getBricks().size);
        assertEquals(100, logic.getPaddle().getScore());
        assertTrue("turned back down", ball.getDy() < 0);
        // A broken brick vibrates for 25 ms, and the mock records the call.
        verify(Gdx.input).vibrate(25);

        // Places the ball overlapping the paddle's top, 40 px into its 100 px width, while it is
        // still moving down.
        ball.setY(logic.getPaddle().getY() - 19);
        ball.setX(logic.getPaddle().getX() + 40);
        logic.update(0.001f);
        assertTrue("turned back up", ball.getDy() > 0);
    }

    @Test
    public void aLostBallCostsALifeAndTheLastLifeEndsTheGame() {
        GameLogic logic = launched();
        Ball ball = logic.getBall();
        dropBall(logic);
        // The game starts with three lives, and one has been lost.
        assertEquals(2, logic.getPaddle().getLives());
        assertFalse(logic.isGameStart());
        // An update while play is stopped sets the ball 21 px above the paddle's y and leaves the
        // bricks alone.
        logic.update(0.001f);
        assertEquals("back on the paddle", logic.getPaddle().getY() - 21, ball.getY(), 0);
        assertEquals(240, logic.getBricks().size);

        // Leaves one life, so losing this ball ends the game. With a score of 0 it returns to the
        // menu.
        logic.getPaddle().removeLife();
        logic.setGameStart(true);
        dropBall(logic);
        assertTrue("0 does not enter the table", game.getScreen() instanceof MainMenu);

        // A fresh game with 500 points and one life left, so the loss leads to the highscore entry
        // screen.
        logic = launched();
        logic.getPaddle().addScore(500);
        logic.getPaddle().removeLife();
        logic.getPaddle().removeLife();
        dropBall(logic);
        assertTrue(game.getScreen() instanceof NewHighscoreScreen);
    }

    @Test
    public void clearingTheGridRefillsItWithALifeAnd10000Points() {
        GameLogic logic = launched();
        // Leaves only the first brick and puts the ball on it, so the next update breaks the last
        // brick.
        Brick last = logic.getBricks().first();
        logic.getBricks().clear();
        logic.getBricks().add(last);
        logic.getBall().setX(last.getX());
        logic.getBall().setY(last.getY());
        logic.update(0.001f);

        // The refill rebuilds all 240 bricks, adds a fourth life and 10000 points on top of the
        // brick's 100, and stops play until the next launch.
        assertEquals(240, logic.getBricks().size);
        assertEquals(4, logic.getPaddle().getLives());
        assertEquals(10100, logic.getPaddle().getScore());
        assertFalse(logic.isGameStart());
    }

}
