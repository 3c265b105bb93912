/*
 * Plays one round of the brick game. Each frame it advances the GameLogic by a capped time step,
 * polls the keyboard and steps the tween manager unless paused, then draws bricks, paddle, ball,
 * score, lives, level and any overlay text through one SpriteBatch in a fixed base-size stretched
 * viewport. show() starts a timeline that fades "READY?" and then "GO!" in and out, and its
 * callback releases the paddle and later hides the text. Play then starts on Space or a double
 * tap, which set the start flag on the logic, ball and paddle together. The paused flag is shared
 * by pause(), keyUp(), render() and tap(): while set, logic, input polling and tweens stand still
 * but drawing goes on.
 */
package com.miterel.bbx.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.GameLogic;
import com.miterel.bbx.accessors.FontAccessor;
import com.miterel.bbx.entities.Brick;

public class GameScreen extends GestureDetector.GestureAdapter implements Screen, InputProcessor {

	private Viewport viewport;
	
	private SpriteBatch batch;
	
	private GameLogic logic;
    private boolean canIntersectMore;
    private int level;
    
    /**
     * Set by pause() on focus loss and toggled by Menu or Escape.
     */
    private boolean paused;
    private BitmapFont defaultFont;
    private BitmapFont fontPaused;
    private BitmapFont fontReady;
    private TweenManager tweenManager;
    
    /**
     * Drawn with fontReady while shouldDrawReadyText is true; the intro callback moves it from
     * READY? to GO! to empty.
     */
    private String introText;
    private boolean shouldDrawReadyText;
    
    public GameScreen() {
    	introText = "READY?";
    	viewport = new StretchViewport(BrickBreakerX.BASE_WIDTH, BrickBreakerX.BASE_HEIGHT);
    	logic = new GameLogic();
    	batch = new SpriteBatch();
        defaultFont = Assets.manager.get(Assets.defaultFont, BitmapFont.class);
        defaultFont.setColor(Color.WHITE);
        fontPaused = Assets.manager.get(Assets.fontHeader, BitmapFont.class);
        fontPaused.setColor(Color.WHITE);
        fontReady = Assets.manager.get(Assets.font50, BitmapFont.class);
        fontReady.setColor(Color.WHITE);
        shouldDrawReadyText = true;
        tweenManager = new TweenManager();
        // The timeline in show() tweens fontReady, so an accessor for BitmapFont has to be
        // registered before show() runs; what tween type 0 changes is defined by FontAccessor.
        Tween.registerAccessor(BitmapFont.class, new FontAccessor());
    }

	@Override
	public void render(float delta) {
		// Caps the step, so a long frame, such as one after a stall, advances the game by at most
		// deltaCap instead of the full gap.
		float dt = Math.min(delta, BrickBreakerX.deltaCap);
		// Pausing also freezes the tween manager, so the READY?/GO! sequence waits with the game;
		// drawing below still runs, so the frozen scene and the PAUSED text stay visible.
		if (!paused) {
			logic.update(dt);
			input();
			tweenManager.update(dt);
		}
		
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
        for (final Brick b : logic.getBricks()) {
        	b.draw(batch);
        }
        logic.getPaddle().draw(batch);
        logic.getBall().draw(batch);
        
        // BitmapFont.draw takes y as the top of the text, so BASE_HEIGHT puts the label against
        // the top edge, 5 units from the left.
        defaultFont.draw(batch, "Score: " + logic.getPaddle().getScore(), 5f, BrickBreakerX.BASE_HEIGHT);
        // x is BASE_WIDTH minus the measured width minus 5, so the text ends 5 units from the
        // right edge whatever the number of digits.
        defaultFont.draw(batch, "Lives: " + logic.getPaddle().getLives(), BrickBreakerX.BASE_WIDTH - defaultFont.getBounds("Lives: " + logic.getPaddle().getLives()).width - 5f, BrickBreakerX.BASE_HEIGHT);
        // Centred by taking half the text width off half the base width; a top at text height plus
        // 10 leaves the text 10 units above the bottom edge.
        defaultFont.draw(batch, "Level " + level, BrickBreakerX.BASE_WIDTH / 2 - defaultFont.getBounds("Level " + level).width / 2f, defaultFont.getBounds("Level " + level).height + 10f);
        if (shouldDrawReadyText) {
            // Placed by subtracting half the measured width and height from the screen centre.
            fontReady.draw(batch, introText, BrickBreakerX.BASE_WIDTH / 2 - fontReady.getBounds(introText).width / 2f, BrickBreakerX.BASE_HEIGHT / 2 - fontReady.getBounds(introText).height / 2f);
        }
        if (paused) fontPaused.draw(batch, "PAUSED", BrickBreakerX.BASE_WIDTH / 2 - fontPaused.getBounds("PAUSED").width / 2f, BrickBreakerX.BASE_HEIGHT / 2 - fontPaused.getBounds("PAUSED").height / 2f);
        batch.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	@Override
	public void show() {
		// Fade the intro text in and out: "READY?" then "GO!". The end of each fade moves the text on.
		final TweenCallback introCallback = new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Both tweens share this callback, so it branches on the current text: the
					// first completion releases the paddle and shows GO!, the second clears and
					// hides the text.
					if (introText.equals("READY?")) {
						introText = "GO!";
						logic.getPaddle().setGameStart(true);
					} else if (introText.equals("GO!")) {
						introText = "";
						shouldDrawReadyText = false;
					}
				}
				
			};
		// The set tween starts fontReady at 0; the second tween rises to 1 in 0.5 s, waits 1.5 s
		// and yoyos back in 0.5 s, completing at 2.5 s, and the third does the same after a 2.5 s
		// delay, completing at 5 s. Each completion fires introCallback once, and the times count
		// only unpaused frames.
		Timeline.createParallel()
			.push(Tween.set(fontReady, 0).target(0f))
			.push(Tween.to(fontReady, 0, 0.5f).target(1f).repeatYoyo(1, 1.5f).setCallback(introCallback))
			.push(Tween.to(fontReady, 0, 0.5f).target(1f).repeatYoyo(1, 1.5f).delay(2.5f).setCallback(introCallback))
			.start(tweenManager);
		level = 1;
        // The multiplexer offers each event to the gesture detector first, which reports taps and
        // their counts to tap(); key events pass through it to keyUp() on this screen.
        Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(this), this));
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		// The preference defaults to true when unset; resume() leaves the flag alone, so play
		// stays paused until Menu or Escape toggles it.
		if (Gdx.app.getPreferences(BrickBreakerX.prefsName).getBoolean("pauseunfocus", true)) paused = true;
		Gdx.app.log("DEBUG", "SCREEN PAUSED (lost focus)");
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
	
	/**
	 * Polled each unpaused frame: Space starts play only once the intro has set the paddle's start
	 * flag and the logic has not started, so pressing Space during READY? does nothing until GO!.
	 */
	public void input() {
		if (!logic.isGameStart() && logic.getPaddle().getGameStart()) {
			if (Gdx.input.isKeyPressed(Keys.SPACE)) {
				logic.setGameStart(true);
				logic.getBall().setGameStart(true);
				logic.getPaddle().setGameStart(true);
				Gdx.app.log("DEBUG", "GAME START");
			}
		}
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Two or more taps start play if it has not started and the screen is not paused; true is
		// returned only then, so other taps stay unconsumed.
		boolean tapped = true;
		if (count >= 2 && !logic.isGameStart() && !paused) {
			logic.setGameStart(true);
			logic.getBall().setGameStart(true);
			logic.getPaddle().setGameStart(true);
		} else tapped = false;
		return tapped;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// True only for Back, Menu and Escape, marking those keys as handled.
		boolean keyUp = true;
		switch (keycode) {
			case Keys.BACK:
				((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
				// Game.setScreen only hides this screen, so its batch is released here.
				dispose();
				break;
			case Keys.MENU:
				paused = !paused;
				break;
			case Keys.ESCAPE:
				paused = !paused;
				break;
			default:
				keyUp = false;
				break;
		}
		return keyUp;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	public GameLogic getLogic() {
		return logic;
	}

}
