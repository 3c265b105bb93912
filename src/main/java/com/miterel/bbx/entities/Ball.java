/*
 * Once gameStart is set, each update moves the ball by its velocity and keeps it inside the field.
 * At an edge it is clamped back and its velocity is pointed away. Only dy can be changed from
 * outside, which is how other code turns the ball back.
 */
package com.miterel.bbx.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.miterel.bbx.BrickBreakerX;

public class Ball extends TexturedGameObject {

    /**
     * Speeds in px/s. A positive dy moves the ball up the screen (y falls), so a launched ball
     * first goes up. dx stays below the paddle's 200 px/s so a paddle can follow it.
     */
    private float dx = 150;
    private float dy = 200;
    private boolean gameStart;

    public Ball(float x, float y, float width, float height, TextureRegion img) {
        super(x, y, width, height, img);
    }

    /**
     * Bounces off the left, right and top edges. Bricks, the paddle and the bottom edge are
     * GameLogic's.
     */
    @Override
    public void update(float delta) {

        if (gameStart) {

            // Velocity is scaled by delta, so the speed is the same at any frame rate.
            x += dx * delta;
            y -= dy * delta;

            if (x < 0) {
                x = 0;
                // Math.abs is used rather than negation, so a ball still at the edge on the next
                // frame keeps moving away instead of being flipped back in.
                dx = Math.abs(dx);
            }
            // For example, a 20-wide ball at x 779 moving 150 px/s for 0.04 s reaches 785. That is
            // past the 780 limit, so it is put back at 780 and turned left.
            if (x > BrickBreakerX.BASE_WIDTH - width) {
                x = BrickBreakerX.BASE_WIDTH - width;
                dx = -Math.abs(dx);
            }
            if (y < 0) {
                y = 0;
                dy = -Math.abs(dy);
            }

        }

    }

    public float getDy() {
        return dy;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setGameStart(boolean gameStart) {
        this.gameStart = gameStart;
    }

}
