/*
 * Moves a textured paddle horizontally and keeps the player's lives and score. A pluggable
 * Controller returns a direction each frame, from keys or touch for the player or by chasing the
 * ball's centre for the AI, and update turns its sign into movement at a fixed speed, clamped to
 * the screen. Movement happens only while both the start flag and the dynamic flag are true.
 */
package com.miterel.bbx.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.miterel.bbx.BrickBreakerX;

public class Paddle extends TexturedGameObject {

    public interface Controller {
        int update(float delta, Paddle paddle);
    }

    /**
     * The left key wins over the right, and both over touch; a touch on the right half of
     * BASE_WIDTH moves right, anywhere else left.
     */
    public static class PlayerController implements Controller {

        @Override
        public int update(float delta, Paddle paddle) {
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) return -1;
            else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) return 1;
            else if (Gdx.input.isTouched()) return Gdx.input.getX() >= BrickBreakerX.BASE_WIDTH / 2 ? 1 : -1;
            else return 0;
        }

    }

    public static class AIController implements Controller {

        private Ball ball;

        public AIController(Ball ball) {
            this.ball = ball;
        }

        @Override
        public int update(float delta, Paddle paddle) {
            float target = ball.getX() + ball.getWidth() / 2;
            float mid = paddle.getX() + paddle.getWidth() / 2;
            // Returns 0 only when the two centres match exactly.
            return target < mid ? -1 : target > mid ? 1 : 0;
        }

        public Ball getBall() {
            return ball;
        }

        public void setBall(Ball ball) {
            this.ball = ball;
        }

    }

    private boolean gameStart;
    /**
     * Pixels per second.
     */
    private int speed = 200;
    private int lives = 3;
    private long score = 0;

    private Controller controller;
    private boolean dynamic;

    public Paddle(float x, float y, float width, float height, TextureRegion img) {
        this(x, y, width, height, img, true);
    }

    public Paddle(float x, float y, float width, float height, TextureRegion img, boolean dynamic) {
        this(x, y, width, height, img, new PlayerController(), dynamic);
    }

    public Paddle(float x, float y, float width, float height, TextureRegion img, Controller controller, boolean dynamic) {
        super(x, y, width, height, img);
        this.controller = controller;
        this.dynamic = dynamic;
    }

    @Override
    public void update(float delta) {

        if (gameStart && dynamic) {

            // Only the sign of the controller's answer counts, so speed is fixed: at 200 and a
            // delta of 0.016 the paddle moves 3.2px per frame.
            x += Math.signum(controller.update(delta, this)) * speed * delta;

            // Keeps the paddle fully on screen: with width 100 and BASE_WIDTH 800, x stays within
            // 0..700.
            if (x < 0) x = 0;
            if (x > BrickBreakerX.BASE_WIDTH - width) x = BrickBreakerX.BASE_WIDTH - width;

        }

    }

    public boolean isGameStart() {
        return gameStart;
    }

    public void addScore(int score) {
        this.score += score;
    }

    public long getScore() {
        return score;
    }

    public int getLives() {
        return lives;
    }

    /**
     * Dead at zero lives or fewer, so three removeLife calls from the starting three end the game.
     */
    public boolean dead() {
        return lives <= 0;
    }

    public boolean getGameStart() {
        return gameStart;
    }

    public void removeLife() {
        lives--;
    }

    public void addLives(int lives) {
        this.lives += lives;
    }

    public void setGameStart(boolean gameStart) {
        this.gameStart = gameStart;
    }

    public Controller getController() {
        return controller;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

}
