/*
 * Enters a name on the highscore screen and checks that it lands in its sorted place in the saved
 * file. It then checks that Ok does nothing for a score that no longer enters the table.
 */
package com.miterel.bbx.screens;

import static com.miterel.bbx.Headless.click;
import static com.miterel.bbx.Headless.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Json;
import com.miterel.bbx.BrickBreakerX;
import com.miterel.bbx.Headless;
import com.miterel.bbx.HighscoreData;
import com.miterel.bbx.Save;

public class NewHighscoreScreenTest {

    @Test
    public void aNameOfThreeIsEnteredInPlaceAndSaved() throws Exception {
        BrickBreakerX game = Headless.start();
        // With 2000 at the top, 1000 belongs at index 1.
        Save.hs.addHighScore(2000, "TOP");
        game.setScreen(new NewHighscoreScreen(1000));
        TextField name = find(TextField.class, "");
        // Clicking focuses the field, so keys typed on the stage reach it.
        click(name);
        Stage stage = Headless.stage();
        // Four letters are typed and three kept, because the field takes at most three.
        for (char c : "ABCD".toCharArray()) stage.keyTyped(c);
        assertEquals("ABC", name.getText());

        click(find(TextButton.class, "Ok"));
        // Reads the file with libGDX Json, showing that Ok saved the table to disk and didn't only
        // change it in memory.
        HighscoreData saved = new Json().fromJson(HighscoreData.class, Gdx.files.local("highscores.json"));
        assertEquals(1000, saved.getHighscores()[1]);
        assertEquals("ABC", saved.getNames()[1]);
        assertTrue(game.getScreen() instanceof MainMenu);

        // 0 never beats the table's last row, so Ok leaves this screen in place.
        NewHighscoreScreen late = new NewHighscoreScreen(0);
        game.setScreen(late);
        click(find(TextButton.class, "Ok"));
        assertSame("a score that no longer enters keeps the screen", late, game.getScreen());
    }

}
