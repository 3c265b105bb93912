/*
 * Shows the saved high-score list as a three-column table of rank, score and name, read from
 * Save.hs when the screen is constructed. A Back button plays the click sound if audio is on and
 * returns to a new MainMenu.
 */
package com.miterel.bbx.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Save;

public class Highscores extends ScreenAdapter {

	private Stage stage;
	
	public Highscores() {
		final long[] highscores = Save.hs.getHighscores();
		final String[] names = Save.hs.getNames();
		final Skin skin = Assets.manager.get(Assets.uiSkin, Skin.class);
		stage = new Stage(new StretchViewport(BrickBreakerX.BASE_WIDTH, BrickBreakerX.BASE_HEIGHT));
		final Sound clickedSfx = Assets.manager.get(Assets.buttonClickSfx, Sound.class);
		
		Table table = new Table(skin);
		table.setFillParent(true);
		// The title spans the three columns used by each entry row.
		table.add("Highscores").colspan(3).row();
		// Names are read at the same index as scores, so getNames() has to be at least as long as
		// getHighscores(); the rank is i + 1, giving 1 for the first entry.
		for (int i = 0; i < highscores.length; i++) {
			Label label = new Label(String.valueOf(i + 1) + ".", skin, "highscores");
			Label highscore = new Label(String.valueOf(highscores[i]), skin, "highscores");
			// String.valueOf on a null name yields the text null instead of failing.
			Label name = new Label(String.valueOf(names[i]), skin, "highscores");
			table.add(label);
			table.add(highscore);
			table.add(name).row();
		}
		TextButton backButton = new TextButton("Back", skin);
		backButton.pad(-2, 5f, 5f, 7f);
		backButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				// The audio preference counts as true when unset.
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
			}
		});
		table.add(backButton).colspan(3);
		stage.addActor(table);
	}
	
	@Override
	public void render(float delta) {
		stage.act(delta);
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
