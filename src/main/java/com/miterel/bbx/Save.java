package com.miterel.bbx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class Save {

    public static HighscoreData hs;
    
    /**
     * Rewrites highscores.json in local storage rather than appending. Failures are logged, not
     * thrown, so the file may lag behind hs.
     */
    public static void save() {
        try {
            Json json = new Json();
            json.setOutputType(JsonWriter.OutputType.json);
            FileHandle file = Gdx.files.local("highscores.json");
            file.writeString(json.prettyPrint(hs), false);
        } catch (Exception e) {
            Gdx.app.log("ERROR", "ERROR! COULD NOT SAVE! SEND ERROR TO NEAREST DEVELOPER");
            e.printStackTrace();
        }
    }

    /**
     * A missing file is created by init first. If anything fails, hs keeps its previous value,
     * which is init's fresh data if init ran. With no table at all, an unreadable file gives the
     * default table, and the file stays as it is until the next save.
     */
    public static void load() {
        try {
            Json json = new Json();
            if (!Gdx.files.local("highscores.json").exists()) {
                Gdx.app.log("DEBUG","Save file exists? " + Gdx.files.local("highscores.json").exists());
                init();
            }
            FileHandle file = Gdx.files.local("highscores.json");
            hs = json.fromJson(HighscoreData.class, file);
        } catch (Exception e) {
            Gdx.app.log("ERROR", "ERROR! COULD NOT LOAD! SEND ERROR TO NEAREST DEVELOPER");
            e.printStackTrace();
        }
        if (hs == null) {
            hs = new HighscoreData();
            hs.init();
        }
    }

    /**
     * Replaces hs with fresh defaults and writes them to disk at once.
     */
    public static void init() {
        hs = new HighscoreData();
        hs.init();
        save();
        Gdx.app.log("DEBUG", "NO SAVE FILE. INITIALIZING A SAFE FILE");
    }

}
