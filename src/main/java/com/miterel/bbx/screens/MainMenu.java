/*
 * Main menu: a stage holding a title and Play Game, Highscores, Settings and Quit buttons, each
 * playing the click sound when audio is on before switching to a newly built screen or exiting.
 * When the livebg preference is on, a SelfPlayingGame is updated and drawn behind the UI each
 * frame with the stage's batch. Building the menu also calls Save.load(), so saved data is read
 * again every time a MainMenu is constructed.
 */
package com.miterel.bbx.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Save;

public class MainMenu extends ScreenAdapter {
	
	private Stage stage;
	private SelfPlayingGame spg;
	
	public MainMenu() {
        stage = new Stage(new StretchViewport(BrickBreakerX.BASE_WIDTH, BrickBreakerX.BASE_HEIGHT));
		// The demo game is built only when livebg is on; render() uses spg whenever it reads the
		// same preference as true, so the two reads have to agree.
		if (Gdx.app.getPreferences(BrickBreakerX.prefsName).getBoolean("livebg", true)) spg = new SelfPlayingGame();
		final Skin skin = Assets.manager.get(Assets.uiSkin, Skin.class);
		final Sound clickedSfx = Assets.manager.get(Assets.buttonClickSfx, Sound.class);

		Table table = new Table(skin);
		table.setFillParent(true);
        final Label headerLabel = new Label("Brick Breaker\nXtreme", skin);
        headerLabel.setAlignment(Align.center, Align.center);
		TextButton playButton = new TextButton("Play Game", skin);
		playButton.pad(7f, 5f, 15f, 7f);
		playButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
			}
		});
		TextButton highscoresButton = new TextButton("Highscores", skin);
		highscoresButton.pad(7f, 5f, 15f, 7f);
		highscoresButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				((Game) Gdx.app.getApplicationListener()).setScreen(new Highscores());
			}
		});
		TextButton settingsButton = new TextButton("Settings", skin);
		settingsButton.pad(7f, 5f, 15f, 7f);
		settingsButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				((Game) Gdx.app.getApplicationListener()).setScreen(new Settings());
			}
		});
		TextButton quitButton = new TextButton("Quit", skin);
		quitButton.pad(7f, 5f, 15f, 7f);
		quitButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				Gdx.app.exit();
			}
		});
		
        // expand().top() gives the title the spare height and pins it to the top, pushing the
        // buttons down below it.
        table.add(headerLabel).align(Align.center).expand().top().spaceTop(20f).row();
		// Each button gets a fixed 200 by 50 cell with 20 units of space beneath.
		table.add(playButton).center().padBottom(20f).size(200f, 50f).row();
		table.add(highscoresButton).center().padBottom(20f).size(200f, 50f).row();
		table.add(settingsButton).center().padBottom(20f).size(200f, 50f).row();
		table.add(quitButton).center().padBottom(20f).size(200f, 50f).row();
		
		stage.addActor(table);
		
		// Runs after the UI is built and on every construction, so returning here from another
		// screen reloads the saved data.
		Save.load();
	}


	@Override
	public void render(float delta) {
		// The same delta cap as the game screen, applied to both the demo game and the stage.
		float dt = Math.min(delta, BrickBreakerX.deltaCap);
		if (Gdx.app.getPreferences(BrickBreakerX.prefsName).getBoolean("livebg", true)) {
			spg.update(dt);
			// The demo is drawn with the stage's own batch and closed with end() before
			// stage.draw(), which begins the batch itself; drawing first keeps it behind the
			// widgets.
			Batch batch = stage.getBatch();
			batch.begin();
			spg.draw(batch);
			batch.end();
		}
		stage.act(dt);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// Every screen change builds a new screen, so a hidden one is not shown again.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
