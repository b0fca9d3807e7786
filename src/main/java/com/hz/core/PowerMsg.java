/*
 * Timed on-screen messages in five styles: a scrolling notice banner, a centered prompt, a stack
 * of lines at a given point, a framed single-line prompt, and a chat kind that draws nothing.
 * Instances come only from the static factories. The first paint call runs init, which stamps
 * startTime, wraps the text into lines and fixes endTime, so all timing counts from first display.
 * The owner calls paint every frame and calls destroy to ask whether the message can be dropped;
 * once endTime has passed, destroy sets the destroyed bit and paint stops drawing.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.WorldPanel;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

public class PowerMsg {

	public static final int TYPE_POWERMSG_CHAT = 0;

	public static final int TYPE_POWERMSG_PROMPT = 1;

	public static final int TYPE_POWERMSG_NOTICE = 2;

	// 右边浮动的提示，需要指定坐标，目前浮动在人物信息栏
	public static final int TYPE_POWERMSG_POINT = 3;

	// 左下角提示
	public static final int TYPE_POWERMSG_PROMPT2 = 4;

	public static final int STATUS_START_INIT = 1;

	public static final int STATUS_DISTORY = 2;

	private static final int PROMPT_BACKGROUND_COLOR = 0xA0000000;

	private static final int PROMPT_FONT_COLOR = 0x00FFFF00;

	private static final int POINT_BACKGROUND_COLOR = 0xA0000000;

	private static final int POINT_FONT_COLOR = 0x00FADA89;
	
	private static final int PROMPT_FRAME_COLOR2 = 0xFFFFFF;
	
	private static final int PROMPT_BACKGROUND_COLOR2 = 0x1B1B18;

	private static final int PROMPT_FONT_COLOR2 = 0x00FADA89;

	private static final int NOTICE_BACKGROUND_COLOR = 0xA0000000;

	private static final int NOTICE_FONT_COLOR = 0x0000FF00;

	private static final int PROMPT_SHOW_TIME = 3000;
	
	private static final int PROMPT_SHOW_TIME2 = 2000;

	private static final int NOTICE_SHOW_TIME = 2;

	private static final int POINT_SHOW_TIME = 1000;

	private static final int NOTICE_FRAME = 65;
	
	private static final int PROMPT_BORDER2 = 3;
	
	private static final int PROMPT_SHOW_COUNT = 2;

	private static final int POINT_SHOW_COUNT = 3;

	private static final int NOTICE_START_HEIGHT = 10;

	/**
	 * Top of the prompt window: one sixth of the way down the screen plus half a font height.
	 */
	private static final int PROMPT_START_HEIGHT = GameCanvas.SCREEN_HEIGHT / 6 + Utilities.FONT_HEIGHT_HALF;

	public static final int POINT_WIDTH = GameCanvas.SCREEN_WIDTH * 3 / 4;

	public static final int POINT_POS_PLAYER_INFO_DOWN = 0;

	/**
	 * Bit set holding STATUS_START_INIT and STATUS_DISTORY, read and written through Tool.isBit
	 * and Tool.setBit.
	 */
	private int status;

	/**
	 * Wrapped lines for the prompt, point and prompt2 types; powerString holds the single
	 * unwrapped line of a notice.
	 */
	private PowerString[] powerArray;

	private PowerString powerString;

	private final int type;

	private String msgString;

	private long startTime;

	/**
	 * Stays 0 until init runs, and the chat type never sets it, so destroy returns false before
	 * the first paint and always returns false for chat.
	 */
	private long endTime;

	private int drawX, drawY;
	
	private PowerMsg(String msg, int type) {
		this.msgString = msg;
		this.type = type;
	}

	private PowerMsg(String msg, int type, int drawX, int drawY) {
		this(msg, type);
		this.drawX = drawX;
		this.drawY = drawY;
	}

	public static PowerMsg createPowerMsgChat(String msg) {
		return new PowerMsg(msg, TYPE_POWERMSG_CHAT);
	}

	public static PowerMsg createPowerMsgNotice(String msg) {
		return new PowerMsg(msg, TYPE_POWERMSG_NOTICE);
	}

	/**
	 * Only POINT_POS_PLAYER_INFO_DOWN computes a position: x 0, 4 px below the player info panel.
	 * Any other pos leaves the lines at (0, 0).
	 */
	public static PowerMsg createPowerMsgPoint(String msg, int pos) {
		int XX = 0, YY = 0;
		switch (pos) {
		case POINT_POS_PLAYER_INFO_DOWN:
			XX = 0;
			YY = UIHandler.getWorldPlayerInfoHeight(WorldPanel.gameworldPanelUI) + 4;
			break;
		default:
			break;
		}
		return new PowerMsg(msg, TYPE_POWERMSG_POINT, XX, YY);
	}

	public static PowerMsg createPowerMsgPoint(String msg, int XX, int YY) {
		return new PowerMsg(msg, TYPE_POWERMSG_POINT, XX, YY);
	}

	public static PowerMsg createPowerMsgPrompt(String msg) {
		return new PowerMsg(msg, TYPE_POWERMSG_PROMPT);
	}
	
	/**
	 * 创建提示,指定提示框的XY坐标
	 */
	public static PowerMsg createPowerMsgPrompt2(String msg,int XX,int YY) {

		// Off-screen coordinates fall back to the left edge, four font heights above the bottom.
		if (XX < 0 || XX > GameCanvas.SCREEN_WIDTH || YY < 0 || YY > GameCanvas.SCREEN_HEIGHT) {
			XX = 0;
			YY = GameCanvas.SCREEN_HEIGHT - 4 * Utilities.FONT_HEIGHT;
		}
		return new PowerMsg(msg, TYPE_POWERMSG_PROMPT2, XX, YY);
	}

	private void init() {
		startTime = System.currentTimeMillis();
		switch (type) {
		case TYPE_POWERMSG_CHAT:

			break;
		case TYPE_POWERMSG_NOTICE:
			powerString = PowerString.createPowerString(msgString, Utilities.FONT);
			// The banner needs (width + half screen) / 2 + 1 steps of 65 ms; e.g. a 200 px string
			// with SCREEN_HALF_WIDTH 120 gives (200 + 120) / 2 + 1 = 161 steps, or 10465 ms.
			endTime = startTime
					+ ((powerString.getWidth() + GameCanvas.SCREEN_HALF_WIDTH) / NOTICE_SHOW_TIME + 1)
					* NOTICE_FRAME;
			break;
		case TYPE_POWERMSG_PROMPT:
			int width = GameCanvas.SCREEN_WIDTH - 10;
			powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, width);
			// Each wrapped line gets 3000 ms, so 3 lines stay up for 9000 ms.
			endTime = startTime + PROMPT_SHOW_TIME * powerArray.length;
			break;
		case TYPE_POWERMSG_POINT:
			powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, PowerMsg.POINT_WIDTH);
			// Lines are shown in pages of three and each page stays 3000 ms; e.g. 7 lines make 7 /
			// 3 = 2 pages plus 1 for the remainder, 3 pages in all, or 9000 ms.
			endTime = startTime + (powerArray.length / POINT_SHOW_COUNT +
				(powerArray.length % POINT_SHOW_COUNT > 0 ? 1 : 0)) * POINT_SHOW_COUNT * POINT_SHOW_TIME;
			break;
		case TYPE_POWERMSG_PROMPT2:
			width = GameCanvas.SCREEN_WIDTH - 10;
			// The wrap width also leaves room for the 3 px border on each side.
			width -= PROMPT_BORDER2 * 2;
			powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, width);
			// Each line gets 2000 ms, matching paintPrompt2, which shows one line at a time.
			endTime = startTime + PROMPT_SHOW_TIME2 * powerArray.length;
			break;
		default:
			break;
		}
	}

	private boolean isStatus(int stat) {
		return Tool.isBit(stat, status);
	}

	private void paintChat(Graphics g) {
		return;
	}

	private void paintNotice(Graphics g) {
		if (powerString != null) {
			int XX = 0;
			int YY = NOTICE_START_HEIGHT;
			int width = GameCanvas.SCREEN_WIDTH;
			int height = Utilities.FONT_HEIGHT;

			// Clipping to the banner strip hides scrolled text outside it; the clip is reset to
			// the full screen afterwards so later drawing is unaffected.
			GameView.fillAlphaRect(g, NOTICE_BACKGROUND_COLOR, XX, YY, width, height);
			g.setClip(XX, YY, width, height);
			g.setColor(NOTICE_FONT_COLOR);

			// scrolls NOTICE_SHOW_TIME pixels left every NOTICE_FRAME ms
			int length = (int) (System.currentTimeMillis() - startTime);
			length /= NOTICE_FRAME;
			powerString.draw(g, GameCanvas.SCREEN_WIDTH / 2 - length * NOTICE_SHOW_TIME, YY,
					Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}

	private void paintPoint(Graphics g) {
		if (powerArray != null) {
			int topHeight = 0;
			int leftWidth = drawX;
			topHeight = drawY;
			long length = System.currentTimeMillis() - startTime;
			int index = (int) (length / (POINT_SHOW_TIME * POINT_SHOW_COUNT));
			index *= POINT_SHOW_COUNT;
			for (int i = 0; i < POINT_SHOW_COUNT; i++) {
				int power = index + i;
				if (power < 0 || power >= powerArray.length) {
					continue;
				}
				PowerString ps = powerArray[power];
				// The background is 2 px wider than the text, and rows are spaced one pixel apart.
				GameView.fillAlphaRect(g, POINT_BACKGROUND_COLOR, leftWidth, topHeight,
						ps.getWidth() + 2, ps.getHeight());
				g.setColor(POINT_FONT_COLOR);
				ps.draw(g, leftWidth, topHeight, Graphics.TOP | Graphics.LEFT);
				topHeight += ps.getHeight() + 1;
			}
		}
	}

	private void paintPrompt(Graphics g) {
		int XX = 0;
		int YY = 0;
		int width = 0;
		int height = 0;
		if (powerArray != null) {
			XX = 0;
			YY = PROMPT_START_HEIGHT;
			width = GameCanvas.SCREEN_WIDTH;
			// The window shows at most two lines; every line is drawn, but those outside the
			// window are clipped.
			height = Utilities.FONT_HEIGHT * (powerArray.length > PROMPT_SHOW_COUNT ? PROMPT_SHOW_COUNT
					: powerArray.length);

			GameView.fillAlphaRect(g, PROMPT_BACKGROUND_COLOR, XX, YY, width, height);
			g.setClip(XX, YY, width, height);
			g.setColor(PROMPT_FONT_COLOR);

			// one line per PROMPT_SHOW_TIME, sliding up during the last 600 ms
			long len = System.currentTimeMillis() - startTime;
			int dy = 0;
			dy += len / PROMPT_SHOW_TIME * Utilities.FONT_HEIGHT;
			// Worked example: 5700 ms elapsed gives dy of one font height, leaving 300 ms in the
			// current line. That is 300 / 100 = 3 steps, so dy grows by three sixths of a font
			// height.
			len = PROMPT_SHOW_TIME - len % PROMPT_SHOW_TIME;
			len /= PROMPT_SHOW_TIME / 30;
			if (len < 6) {
				dy += (6 - len) * (Utilities.FONT_HEIGHT / 6);
			}
			for (int i = 0; i < powerArray.length; i++) {
				powerArray[i].draw(g, GameCanvas.SCREEN_WIDTH / 2, YY - dy, Graphics.TOP
						| Graphics.HCENTER);
				YY += Utilities.FONT_HEIGHT;
			}
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}
	
	private void paintPrompt2(Graphics g) {
		if (powerArray != null) {
			int frameWidth = GameCanvas.SCREEN_WIDTH - 6;
			int frameHeight = Utilities.FONT_HEIGHT + 2;
			// x is fixed at 3, overriding any X given at creation, so the frame spans the screen
			// width minus 3 px on each side.
			drawX = 3;
			// The frame colour is filled first and the background is filled 1 px inside it, which
			// leaves a 1 px border.
			g.setColor(PROMPT_FRAME_COLOR2);
			GameView.fillArcRect(g,drawX, drawY,
					frameWidth, frameHeight);
			g.setColor(PROMPT_BACKGROUND_COLOR2);
			GameView.fillArcRect(g,drawX + 1, drawY + 1,
					frameWidth - 2, frameHeight - 2);

			g.setColor(PROMPT_FONT_COLOR2);

			int length = (int) ((System.currentTimeMillis() - startTime) / PROMPT_SHOW_TIME2);
			if(length >= 0 && length < powerArray.length)
			{
				PowerString ps = powerArray[length];
				ps.draw(g, frameWidth / 2, drawY + frameHeight / 2 - Utilities.FONT_HEIGHT_HALF
						, Graphics.HCENTER | Graphics.TOP);
			}
		}
	}

	private void setStatus(boolean value, int stat) {
		status = Tool.setBit(value, stat, status);
	}

	public boolean destroy() {
		// The endTime > 0 test keeps messages that are not yet initialised, or that have no end
		// time, from being reported as finished.
		boolean flag = endTime > 0 && endTime <= System.currentTimeMillis();
		if (flag) {
			setStatus(true, STATUS_DISTORY);
		}
		return flag;
	}

	public void paint(Graphics g) {
		// Destroyed messages draw nothing. init runs once, on the first frame, so timing starts
		// when the message first appears.
		if (!isStatus(STATUS_DISTORY)) {
			if (!isStatus(STATUS_START_INIT)) {
				setStatus(true, STATUS_START_INIT);
				init();
			}
			switch (type) {
			case TYPE_POWERMSG_CHAT:
				paintChat(g);
				break;
			case TYPE_POWERMSG_NOTICE:
				paintNotice(g);
				break;
			case TYPE_POWERMSG_PROMPT:
				paintPrompt(g);
				break;
			case TYPE_POWERMSG_POINT:
				paintPoint(g);
				break;
			case TYPE_POWERMSG_PROMPT2:
				paintPrompt2(g);
			default:
				break;
			}
		}
	}
}
