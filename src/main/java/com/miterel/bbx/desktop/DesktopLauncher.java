/*
 * Starts the game on the desktop LWJGL backend, in a window sized to the game's base field of
 * BASE_WIDTH by BASE_HEIGHT.
 */
package com.miterel.bbx.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.miterel.bbx.BrickBreakerX;

public class DesktopLauncher {

	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = BrickBreakerX.BASE_WIDTH;
		config.height = BrickBreakerX.BASE_HEIGHT;
		new LwjglApplication(new BrickBreakerX(), config);
	}

}
