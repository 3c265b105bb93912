/*
 * Builds a GameLogic whose paddle follows Paddle.AIController and starts the paddle and ball. Each
 * frame it runs one GameLogic update and resumes play whenever play was stopped. draw only reads
 * the state that logic holds.
 */
package com.miterel.bbx.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.miterel.bbx.GameLogic;
import com.miterel.bbx.entities.Brick;
import com.miterel.bbx.entities.Paddle;

/**
 * MainMenu's live background: the game's own rules, with Paddle.AIController steering the paddle.
 */
public class SelfPlayingGame {

	private GameLogic logic;

	public SelfPlayingGame() {
		logic = new GameLogic();
		logic.getPaddle().setController(new Paddle.AIController(logic.getBall()));
		// Both flags are needed, because Ball.update does nothing until setGameStart(true).
		logic.getPaddle().setGameStart(true);
		logic.getBall().setGameStart(true);
	}

	/**
	 * While play is stopped (at the start, after a lost ball or a cleared grid) the update puts
	 * the ball back on the paddle, and the ball is launched again. A lost ball never takes the
	 * last life, so the menu's screen is never changed from here.
	 */
	public void update(float delta) {
		// Read before logic.update, so a stopped game gets one update while still stopped, which
		// places the ball on the paddle, before play resumes.
		boolean stopped = !logic.isGameStart();
		// For example, at 1 life one is added, giving 2, and a ball lost this frame leaves 1.
		if (logic.getPaddle().getLives() < 2) logic.getPaddle().addLives(1);
		logic.update(delta);
		if (stopped) logic.setGameStart(true);
	}

	public void draw(Batch batch) {
		// Drawn in this order, so the paddle and then the ball appear over the bricks.
		for (Brick b : logic.getBricks()) {
			b.draw(batch);
		}
		logic.getPaddle().draw(batch);
		logic.getBall().draw(batch);
	}

}
