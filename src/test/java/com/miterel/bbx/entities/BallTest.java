/*
 * Steps a single ball with fixed deltas and checks that it stays put until launch, rises, and
 * bounces off the top, right and left edges.
 */
package com.miterel.bbx.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BallTest {

    @Test
    public void launchedBallGoesUpAndBouncesOffLeftRightAndTop() {
        // No texture is needed, because draw is never called.
        Ball ball = new Ball(400, 300, 20, 20, null);
        ball.update(1f);
        assertEquals("held until launch", 300, ball.getY(), 0);

        ball.setGameStart(true);
        // dy 200 over 0.5 s moves y from 300 to 200.
        ball.update(0.5f);
        assertTrue("a positive dy goes up", ball.getY() < 300 && ball.getDy() > 0);

        // From y 1, 0.04 s upward would give -7, so y is clamped to 0 and dy turns negative.
        ball.setY(1);
        ball.update(0.04f);
        assertTrue("top", ball.getY() == 0 && ball.getDy() < 0);
        ball.update(0.04f);
        assertTrue(ball.getY() > 0);

        // dx is still 150: 779 + 6 = 785, which passes 780, the edge for a 20-wide ball.
        ball.setX(779);
        ball.update(0.04f);
        assertEquals("right", 780, ball.getX(), 0);
        ball.update(0.04f);
        assertTrue(ball.getX() < 780);

        // dx is now -150: 1 - 6 = -5, which is clamped to 0.
        ball.setX(1);
        ball.update(0.04f);
        assertEquals("left", 0, ball.getX(), 0);
        ball.update(0.04f);
        assertTrue(ball.getX() > 0);
    }

}
