/*
 * Settings screen whose check boxes mirror the boolean preferences audio, vsync, livebg and
 * pauseunfocus, plus vibrate on Android. Each box starts checked unless its key is stored as
 * false, and each click stores the box's new state and flushes at once; the vsync box also applies
 * the setting to the display. The constructor reloads the shared BrickBreakerX.prefs that the
 * other screens read for their click sounds, and Back returns to a new MainMenu. Unlike the other
 * screens, the stage uses the Stage's default viewport rather than the fixed base-size one.
 */
package com.miterel.bbx.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.miterel.bbx.Assets;
import com.miterel.bbx.BrickBreakerX;

public class Settings extends ScreenAdapter {

	private Stage stage;
	
	public Settings() {
		// Refreshes the shared static that every screen's click handler reads for the audio check.
		BrickBreakerX.prefs = Gdx.app.getPreferences(BrickBreakerX.prefsName);
		// getBoolean without a default reads false for an unset key, so these logs can differ from
		// the boxes, which show unset keys as checked.
		Gdx.app.log("DEBUG", "Audio " + BrickBreakerX.prefs.getBoolean("audio"));
		Gdx.app.log("DEBUG", "Vsync " + BrickBreakerX.prefs.getBoolean("vsync"));
		stage = new Stage();
		final Skin skin = Assets.manager.get(Assets.uiSkin, Skin.class);
		final Sound clickedSfx = Assets.manager.get(Assets.buttonClickSfx, Sound.class);
		
		Table table = new Table(skin);
		table.setFillParent(true);
		TextButton backButton = new TextButton("Back", skin);
		backButton.pad(-2, 5f, 5f, 7f);
		backButton.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
			}
		});
		final CheckBox audioCheckbox = new CheckBox(" Audio", skin);
		audioCheckbox.padLeft(100f).padBottom(5f);
		// Unset keys count as true here, matching the defaults used where they are read, such as
		// pause on focus loss in GameScreen and the live background in MainMenu.
		if (BrickBreakerX.prefs.getBoolean("audio", true)) audioCheckbox.setChecked(true);
		audioCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				// The sound check reads the stored value before it is updated: unchecking Audio
				// still plays the click, and checking it again plays none.
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				// By the time this listener runs, the check box has already toggled, so
				// isChecked() gives the new state.
				BrickBreakerX.prefs.putBoolean("audio", audioCheckbox.isChecked());
				BrickBreakerX.prefs.flush();
			}
		});
		final CheckBox vSyncCheckbox = new CheckBox(" VSync", skin);
		vSyncCheckbox.padLeft(100f).padBottom(5f);
		if (BrickBreakerX.prefs.getBoolean("vsync", true)) vSyncCheckbox.setChecked(true);
		vSyncCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				BrickBreakerX.prefs.putBoolean("vsync", vSyncCheckbox.isChecked());
				BrickBreakerX.prefs.flush();
				// Applies the new vsync state to the display at once.
				Gdx.graphics.setVSync(BrickBreakerX.prefs.getBoolean("vsync"));
			}
		});
		final CheckBox liveBgCheckbox = new CheckBox(" Live background", skin);
		liveBgCheckbox.padLeft(100f).padBottom(5f);
		if (BrickBreakerX.prefs.getBoolean("livebg", true)) liveBgCheckbox.setChecked(true);
		liveBgCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				BrickBreakerX.prefs.putBoolean("livebg", liveBgCheckbox.isChecked());
				BrickBreakerX.prefs.flush();
			}
		});
		final CheckBox pauseOnUnfocus = new CheckBox(" Pause on focus loss", skin);
		pauseOnUnfocus.padLeft(100f).padBottom(5f);
		if (BrickBreakerX.prefs.getBoolean("pauseunfocus", true)) pauseOnUnfocus.setChecked(true);
		pauseOnUnfocus.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
				BrickBreakerX.prefs.putBoolean("pauseunfocus", pauseOnUnfocus.isChecked());
				BrickBreakerX.prefs.flush();
			}
		});
		
		table.add("SETTINGS").row();
		table.add(audioCheckbox).expand().left().row();
		table.add(vSyncCheckbox).expand().left().row();
		table.add(liveBgCheckbox).expand().left().row();
		table.add(pauseOnUnfocus).expand().left().row();
		
		// The vibrate option is offered only on Android.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			final CheckBox vibrateCheckbox = new CheckBox(" Vibrate", skin);
			vibrateCheckbox.padLeft(100f).padBottom(5f);
			if (BrickBreakerX.prefs.getBoolean("vibrate", true)) vibrateCheckbox.setChecked(true);
			vibrateCheckbox.addListener(new ClickListener() {
				public void clicked (InputEvent event, float x, float y) {
					if (BrickBreakerX.prefs.getBoolean("audio", true)) clickedSfx.play();
					BrickBreakerX.prefs.putBoolean("vibrate", vibrateCheckbox.isChecked());
					BrickBreakerX.prefs.flush();
				}
			});
			table.add(vibrateCheckbox).expand().left().row();
		}
		
		table.add(backButton).expand().row();
		stage.addActor(table);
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
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void hide() {
		// Every screen change builds a new screen, so a hidden one is not shown again.
		dispose();
	}

	@Override
	public void dispose() {
		// Each click already flushes; this flush also writes anything stored in prefs since the
		// last one.
		BrickBreakerX.prefs.flush();
		stage.dispose();
	}

}
