/*
 * Application entry point. The constructor publishes the instance and its Display in static
 * fields. The first startApp creates the single GameCanvas, registers it with Tool as game
 * listener, shows it, and starts it on its own thread.
 */
package com.hz;

import com.hz.main.GameCanvas;
import com.belteria.common.Tool;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {
	public static Display display;
	public static GameMIDlet instance;

	public GameMIDlet() {
		instance = this;
		display = Display.getDisplay(this);
	}

	@Override
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

	@Override
	public void pauseApp() {
	}

	@Override
	public void startApp() throws MIDletStateChangeException {
		// The null check keeps a later startApp, such as a resume after pauseApp, from creating a
		// second canvas and thread.
		if (GameCanvas.instance == null) {
			GameCanvas.instance = new GameCanvas();
			
			Tool.setGameListener(GameCanvas.instance);
			display.setCurrent(GameCanvas.instance);
			new Thread(GameCanvas.instance).start();
		}
	}
}
