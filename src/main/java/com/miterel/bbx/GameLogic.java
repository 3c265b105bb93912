/*
 * Runs one round of brick breaking: each update moves the paddle and ball, then, once the round
 * has started, tests the ball against bricks and paddle, takes a life when it reaches the bottom
 * and refills the wall when it is cleared. Before the start the ball rides on the paddle. Screens
 * read the entities through the getters and flip the start flag, and assets must already be loaded
 * at construction because the fields fetch textures.
 */
package com.miterel.bbx;

import static com.miterel.bbx.BrickBreakerX.BASE_HEIGHT;
import static com.miterel.bbx.BrickBreakerX.BASE_WIDTH;
import static com.miterel.bbx.BrickBreakerX.prefsName;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.miterel.bbx.entities.Ball;
import com.miterel.bbx.entities.Brick;
import com.miterel.bbx.entities.Paddle;
import com.miterel.bbx.screens.MainMenu;
import com.miterel.bbx.screens.NewHighscoreScreen;

public class GameLogic {

    private Array<Brick> bricks = new Array<Brick>();

    private Paddle paddle = new Paddle(BASE_WIDTH / 2 - 50, BASE_HEIGHT - 20, 100, 15,
            new TextureRegion(Assets.manager.get(Assets.paddle, Texture.class)));

    private Ball ball = new Ball(BASE_WIDTH / 2 - 10, BASE_HEIGHT - 41, 20, 20,
            new TextureRegion(Assets.manager.get(Assets.ball, Texture.class)));
    private boolean gameStart;

    private Sound hitSound;

    public GameLogic() {

        // With the default 800x600 size, x runs 5, 45 ... 765 (20 columns with 10px gaps) and y
        // runs 5, 25 ... 225 under the 240 limit (12 rows), giving 240 bricks.
        for (int x = 5; x <= BASE_WIDTH - 30; x += 40) {
            for (int y = 5; y <= BASE_HEIGHT / 2.5f; y += 20) {
                bricks.add(new Brick(x, y, 30, 10,
                        new TextureRegion(Assets.manager.get(Assets.brick, Texture.class))));
            }
        }

        // hitSound stays null when audio is off at construction.
        if (Gdx.app.getPreferences(prefsName).getBoolean("audio", true)) {
            hitSound = Assets.manager.get(Assets.hitSfx, Sound.class);
        }

    }

    public void update(float delta) {

        paddle.update(delta);
        ball.update(delta);

        if (gameStart) {

            // Two pooled rectangles are reset for each test and returned to the pool below.
            Rectangle rect1 = Pools.obtain(Rectangle.class);
            Rectangle rect2 = Pools.obtain(Rectangle.class);
            for (Brick b : bricks) {
                if (Intersector.overlaps(rect1.set(b.getX(), b.getY(), b.getWidth(), b.getHeight()), rect2.set(ball.getX(), ball.getY(), ball.getWidth(), ball.getHeight()))) {
                    Gdx.app.log("DEBUG", "INTERSECTED");
                    ball.setDy(-ball.getDy());
                    paddle.addScore(b.getPoints());
                    if (Gdx.app.getPreferences(prefsName).getBoolean("vibrate", true)) {
                        Gdx.input.vibrate(25);
                    }
                    if (Gdx.app.getPreferences(prefsName).getBoolean("audio", true)) {
                        hitSound.play();
                    }
                    // Stops at the first hit so the array is not iterated after removal; at most
                    // one brick breaks per frame.
                    bricks.removeValue(b, false);
                    break;
                }
            }
            // Only tested while dy is negative; the flip makes it positive, so a ball still
            // overlapping the paddle next frame is not flipped back.
            if (ball.getDy() < 0) {
                if (Intersector.overlaps(rect1.set(paddle.getX(), paddle.getY(), paddle.getWidth(), paddle.getHeight()), rect2.set(ball.getX(), ball.getY(), ball.getWidth(), ball.getHeight()))) {
                    ball.setDy(-ball.getDy());
                    if (Gdx.app.getPreferences(prefsName).getBoolean("vibrate", true)) {
                        Gdx.input.vibrate(5);
                    }
                    if (Gdx.app.getPreferences(prefsName).getBoolean("audio", true)) {
                        hitSound.play();
                    }
                }
            }

            Pools.free(rect1);
            Pools.free(rect2);

            // The ball reached the bottom edge: one life is taken and the round resets, keeping
            // the remaining bricks.
            if (ball.getY() >= BASE_HEIGHT - ball.getHeight()) {
                paddle.removeLife();
                resetGame();
                Gdx.app.log("DEUBG", "Game End");
                if (paddle.dead()) {
                    // Needs Save.hs set, which Save.load guarantees.
                    if (Save.hs.isHighScore(paddle.getScore())) {
                        ((Game)Gdx.app.getApplicationListener()).setScreen(new NewHighscoreScreen(paddle.getScore()));
                    } else {
                        ((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu());
                    }
                }
                if (Gdx.app.getPreferences(prefsName).getBoolean("vibrate", true)) {
                    Gdx.input.vibrate(25);
                }
                if (Gdx.app.getPreferences(prefsName).getBoolean("audio", true)) {
                    hitSound.play();
                }
            }
            // An empty wall calls resetGame, which refills it.
            if (bricks.size <= 0) {
                resetGame();
            }
        } else {
            // Keeps the 20px ball centred on the 100px paddle (40 + 10 = 50) and just above it,
            // matching the start position.
            ball.setY(paddle.getY() - 21);
            ball.setX(paddle.getX() + 40);
        }

    }

    /**
     * Always stops the round; only an empty wall earns a life and 10000 points and gets a fresh
     * grid with the constructor's layout.
     */
    public void resetGame() {
        gameStart = false;
        if (bricks.size <= 0) {
            paddle.addLives(1);
            paddle.addScore(10000);
            for (int x = 5; x <= BASE_WIDTH - 30; x += 40) {
                for (int y = 5; y <= BASE_HEIGHT / 2.5f; y += 20) {
                    bricks.add(new Brick(x, y, 30, 10,
                            new Sprite(Assets.manager.get(Assets.brick, Texture.class))));
                }
            }
        }
    }

    public Array<Brick> getBricks() {
        return bricks;
    }

    public Paddle getPaddle() {
        return paddle;
    }

    public Ball getBall() {
        return ball;
    }

    public boolean isGameStart() {
        return gameStart;
    }

    /**
     * Sets only this flag; Paddle keeps its own, which gates its movement.
     */
    public void setGameStart(boolean gameStart) {
        this.gameStart = gameStart;
    }
}
