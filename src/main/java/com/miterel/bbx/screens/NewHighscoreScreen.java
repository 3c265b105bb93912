/*
 * Game-over screen for a score passed in, showing a name field and an Ok button. On Ok, if Save.hs
 * still judges the score a high score, the score is added with the typed name, saved, and the
 * screen returns to a new MainMenu; otherwise the click only plays its sound and the screen stays.
 */
package com.miterel.bbx.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Save;

public class NewHighscoreScreen extends ScreenAdapter {

	private Stage stage;
	private long highscore;
	private String name;
	
	public NewHighscoreScreen(final long highscore) {
		this.highscore = highscore;
		stage = new Stage(new StretchViewport(BrickBreakerX.BASE_WIDTH, BrickBreakerX.BASE_HEIGHT));
		final Skin skin = Assets.manager.get(Assets.uiSkin, Skin.class);
		
		Table table = new Table(skin);
		table.setFillParent(true);
		final TextField highscoresNameTextfield = new TextField("", skin);
		final Sound clickedSfx = Assets.manager.get(Assets.buttonClickSfx, Sound.class);
		// Caps the typed name at three characters; an empty name is passed on unchanged.
		highscoresNameTextfield.setMaxLength(3);
		TextButton okButton = new TextButton("Ok", skin);
		okButton.pad(7f, 5f, 15f, 7f);
		okButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				// When the score does not qualify, nothing is stored and no screen change happens.
				if (Save.hs.isHighScore(highscore)) {
					Gdx.app.log("DEBUG", "NEW HIGH SCORE");
					Gdx.app.log("DEBUG", "Name entered is " + highscoresNameTextfield.getText());
					Gdx.app.log("DEBUG", "Highscore is " + highscore);
					// The entry is added before save() so the written data includes it.
					Save.hs.addHighScore(highscore, highscoresNameTextfield.getText());
					Save.save();
					((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
				}
			}
		});
		// expand().top() on both labels shares the spare height between them and keeps each at the
		// top of its cell.
		table.add("Game Over").expand().top().spaceTop(10f).row();
		table.add("New Highscore").expand().top().row();
		table.add(highscoresNameTextfield).pad(20f).row();
		table.add(okButton).size(200f, 50f).row();
		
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
