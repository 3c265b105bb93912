/*
 * Each start builds a new game and blocks until its create has finished on the backend's thread,
 * then returns it with the main menu shown. The helpers work through the mocks. input recovers the
 * current Stage from the calls to setInputProcessor, find searches that stage's root group, and
 * click fires events at an actor as a pointer would.
 */
package com.miterel.bbx;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Assume;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Starts BrickBreakerX on libGDX's headless backend with fresh preferences and no highscores.json.
 * GL is a mock, Gdx.input and Gdx.graphics are Mockito mocks, and the backend's loop sleeps after
 * create, so each test drives the game from its own thread.
 */
public class Headless {

    /**
     * The backend's loop thread, recorded in create so a test can interrupt and join it.
     */
    public static Thread appThread;

    /**
     * The file where the preferences named prefsName are stored under the user's home directory.
     * It is deleted before each start so every run begins from the defaults.
     */
    private static final File prefsFile = new File(System.getProperty("user.home"), ".prefs/" + BrickBreakerX.prefsName);

    public static BrickBreakerX start() throws InterruptedException {
        String arch = System.getProperty("os.arch");
        // On any other architecture the test is skipped rather than failed.
        Assume.assumeTrue("libGDX 1.5.5 has desktop natives for x86 only",
                arch.equals("amd64") || arch.equals("x86_64"));
        prefsFile.delete();
        new File("highscores.json").delete();

        GL20 gl = mock(GL20.class);
        // Non-zero handles, since 0 would read as a failed create.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 at index 0 of the IntBuffer passed as the third argument. A compile or link
        // status query then reports success, and shader setup carries on.
        Answer<Void> success = inv -> {
            inv.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;

        // Counted down once create returns. start waits on it because create runs on another
        // thread.
        final CountDownLatch created = new CountDownLatch(1);
        BrickBreakerX game = new BrickBreakerX() {
            @Override
            public void create() {
                appThread = Thread.currentThread();
                // Replaced inside create, after the backend has set its own. The game then sees
                // mocks whose calls tests can stub and verify.
                Gdx.input = mock(Input.class);
                Gdx.graphics = mock(Graphics.class);
                super.create();
                created.countDown();
            }
        };
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Seconds between frames, about 11.6 days, so the loop doesn't render again during a test.
        // Tests call render themselves.
        config.renderInterval = 1e6f;
        new HeadlessApplication(game, config);
        // Fails the test if create has not finished within 60 seconds.
        Assert.assertTrue("create did not finish", created.await(60, TimeUnit.SECONDS));
        return game;
    }

    /**
     * The preferences as flushed to disk.
     */
    public static Properties storedPreferences() throws IOException {
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream(prefsFile)) {
            // The file is read as a Java Properties XML document.
            stored.loadFromXML(in);
        }
        return stored;
    }

    /**
     * What the current screen gave to Gdx.input.
     */
    public static InputProcessor input() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // The captor collects every call, and getValue gives the last one, which belongs to the
        // screen shown most recently.
        verify(Gdx.input, atLeastOnce()).setInputProcessor(processor.capture());
        return processor.getValue();
    }

    public static Stage stage() {
        // Assumes the current screen handed over a Stage.
        return (Stage) input();
    }

    /**
     * The actor of that type with that text in the current stage's table.
     */
    public static <T extends Actor> T find(Class<T> type, String text) {
        Stage stage = stage();
        // Drawing first lays out the stage's actors, so their sizes and positions are set before
        // any are matched or clicked.
        stage.draw();
        // Only the direct children of the first actor, the screen's root group, are searched.
        for (Actor a : ((Group) stage.getActors().first()).getChildren()) {
            // Text comes from a Label, a TextButton (CheckBox included, as it is one) or a
            // TextField. Other actors get null and never match.
            String t = a instanceof Label ? ((Label) a).getText().toString()
                    : a instanceof TextButton ? ((TextButton) a).getText().toString()
                    : a instanceof TextField ? ((TextField) a).getText() : null;
            if (type.isInstance(a) && text.equals(t)) return type.cast(a);
        }
        throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\"");
    }

    /**
     * A press and release at the actor's centre, as a click delivers them.
     */
    public static void click(Actor actor) {
        // The actor's centre in its own coordinates, converted to stage coordinates for the event.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Down and then up, in that order, because a click listener needs both to report a click.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            // fire delivers the event to the actor and the listeners of its parents, without a hit
            // test by the stage.
            actor.fire(event);
        }
    }

}
