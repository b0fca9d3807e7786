package com.hz.main;

import com.hz.common.Utilities;
import com.hz.core.PowerMsg;
import com.hz.gui.GContainer;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The world's on-screen messages. Prompts, notices and point messages wait in queues and show one
 * at a time above the UI until their PowerMsg time is up; the newest chat line shows in the box
 * at the lower left, under the UI. The chat lines themselves are kept by ChatMsg.
 */
public class WorldMessage {

	private static WorldMessage instance;

	private final Vector prompts = new Vector();
	private final Vector notices = new Vector();
	private final Vector points = new Vector();
	private PowerMsg chat;
	/** Y of the chat box; off screen lets PowerMsg put it at its default place */
	private int chatY = -1;

	public static WorldMessage getInstance() {
		if (instance == null) {
			instance = new WorldMessage();
		}
		return instance;
	}

	/** Shows a chat line in the chat box; ChatMsg keeps the line itself. */
	public static void addMsg(ChatMsg msg) {
		WorldMessage wm = getInstance();
		wm.chat = PowerMsg.createPowerMsgPrompt2(msg.getFullText(), 0, wm.chatY);
	}

	public static void addNoticeMsg(String msg) {
		getInstance().notices.addElement(PowerMsg.createPowerMsgNotice(msg));
	}

	public static void addPointMsg(String msg, int pos) {
		getInstance().points.addElement(PowerMsg.createPowerMsgPoint(msg, pos));
	}

	public static void addPromptMsg(String msg) {
		getInstance().prompts.addElement(PowerMsg.createPowerMsgPrompt(msg));
	}

	public static void addSystemChat(String msg) {
		ChatMsg.addChatSystemMsg(msg);
	}

	public static void delPromptMsg() {
		getInstance().prompts.removeAllElements();
	}

	/**
	 * Puts the chat box just above the frame of ui (at PowerMsg's default place when the frame
	 * starts at the top of the screen). clear drops every message waiting, as a new world starts.
	 */
	public static void initWorldShowLocation(UIHandler ui, boolean clear) {
		WorldMessage wm = getInstance();
		if (clear) {
			wm.prompts.removeAllElements();
			wm.notices.removeAllElements();
			wm.points.removeAllElements();
			wm.chat = null;
		}
		GContainer frame = ui != null ? ui.getFrameContainer() : null;
		wm.chatY = frame != null ? frame.getAbsY() - Utilities.FONT_HEIGHT - 2 : -1;
	}

	public static boolean isPromptEmtry() {
		return getInstance().prompts.isEmpty();
	}

	/** Drops the messages whose time is up, so the next one in each queue shows. */
	public static void logic() {
		WorldMessage wm = getInstance();
		removeDone(wm.prompts);
		removeDone(wm.notices);
		removeDone(wm.points);
		if (wm.chat != null && wm.chat.destroy()) {
			wm.chat = null;
		}
	}

	private static void removeDone(Vector queue) {
		if (!queue.isEmpty() && ((PowerMsg) queue.firstElement()).destroy()) {
			queue.removeElementAt(0);
		}
	}

	public static void paintBottomUIMsg(Graphics g) {
		PowerMsg chat = getInstance().chat;
		if (chat != null) {
			chat.paint(g);
		}
	}

	public static void paintUpUIMsg(Graphics g) {
		WorldMessage wm = getInstance();
		paintFirst(g, wm.notices);
		paintFirst(g, wm.points);
		paintFirst(g, wm.prompts);
	}

	private static void paintFirst(Graphics g, Vector queue) {
		if (!queue.isEmpty()) {
			((PowerMsg) queue.firstElement()).paint(g);
		}
	}
}
