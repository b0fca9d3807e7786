/*
 * Keeps a queue of pending payment orders, each a title and an order id, which the server pushes
 * in. It shows them one at a time in UI type 187 and sends the selected order id back to the
 * server. The static GameCanvas.qqPayInfo instance owns the queue in vQQPayInfo, and each queued
 * entry is a bare QQPayInfo that carries only a title and an order id. doPay removes the paid
 * entry, then either shows the next head of the queue or changes stage once the queue is empty.
 * doInit needs a non-empty queue before it is called, and logic checks the pointer before key
 * input on each call.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class QQPayInfo {
	private String orderId;
	UIHandler qqPayInfoUI;
	private String title;
	public Vector vQQPayInfo;

	/**
	 * Sends message 17008 with the order id, without touching the queue or the UI.
	 */
	public static void doGetGold(String orderId) {
		Message tmpMsg;
		tmpMsg = new Message(17008);
		tmpMsg.putString(orderId);
		MsgHandler.sendRequest(tmpMsg);
	}

	public static void doPay(QQPayInfo qpi, UIHandler ui) {
		if (qpi == null || ui == null) {
			return;
		}
		UIObject tmpUO = ui.getUIObject();
		// An empty order id stops here, before any request is sent or the queue changes.
		if (tmpUO == null || "".equals(qpi.getOrderId())) {
			return;
		}
		Message tmpMsg = new Message(17008);
		
		Tool.debug("qqPayInfo.getOrderId() == " + qpi.getOrderId()
				+ qpi.getTitle());

		if (!"".equals(qpi.getOrderId())) {
			tmpMsg.putString(qpi.getOrderId());
			MsgHandler.sendRequest(tmpMsg);
		} else
			return;

		// Removal works on the shared queue, so GameCanvas.qqPayInfo must already exist, and qpi
		// must be the same object that was queued.
		GameCanvas.qqPayInfo.vQQPayInfo.removeElement(qpi);
		if (GameCanvas.qqPayInfo.vQQPayInfo.size() > 0) {
			QQPayInfo tmpQPI = (QQPayInfo) GameCanvas.qqPayInfo.vQQPayInfo
					.firstElement();
			if (tmpQPI != null) {
				tmpUO.setQqPayInfo(tmpQPI);
				UIHandler.updateQQPayInfoUI(ui);
			}
		} else
			GameWorld.changeStage(20);
	}

	public static void doPushPayInfo(Message paramMessage) {
		if (paramMessage == null)
			return;
		// Creates the shared holder lazily, so the first push sets up the queue that the UI and
		// doPay later read.
		if (GameCanvas.qqPayInfo == null) {
			GameCanvas.qqPayInfo = new QQPayInfo();
			GameCanvas.qqPayInfo.vQQPayInfo = new Vector();
		}
		// The count is a signed byte, so a count of zero or less adds nothing.
		byte count = paramMessage.getByte();
		for (int i = 0; i < count; i++) {
			// An entry flagged false carries no strings, so only flagged entries read the title
			// and then the order id, in that order.
			if (paramMessage.getBoolean()) {
				String temp = paramMessage.getString();
				String temp2 = paramMessage.getString();
				QQPayInfo qqPayInfo = new QQPayInfo();
				qqPayInfo.setTitle(temp);
				qqPayInfo.setOrderId(temp2);
				GameCanvas.qqPayInfo.vQQPayInfo.addElement(qqPayInfo);
				UIHandler tmpUI = UIHandler
						.getUIByType(187);
				if (tmpUI != null) {
					// The open UI is always pointed at the head of the queue, so new entries wait
					// behind the one on screen.
					tmpUI.getUIObject().setQqPayInfo(
							(QQPayInfo) GameCanvas.qqPayInfo.vQQPayInfo
									.firstElement());
					UIHandler.updateQQPayInfoUI(tmpUI);
				}
			}
		}
	}

	public static void paySuccCallBack(String orderId) {
		if ("".equals(orderId)) {
			UIHandler.alertMessage("订单号为空");
		} else {
			Message tmpMsg = new Message(17009);
			tmpMsg.putString(orderId);
			MsgHandler.sendRequest(tmpMsg);
		}
	}

	/**
	 * firstElement throws on an empty Vector, so the queue must hold at least one order before
	 * this is called.
	 */
	public void doInit() {
		qqPayInfoUI = UIHandler.createUIFromXML(187);
		if (qqPayInfoUI != null) {
			UIObject tmpUO = UIObject.getUIObj(qqPayInfoUI);
			tmpUO.setQqPayInfo((QQPayInfo) vQQPayInfo
					.firstElement());
			qqPayInfoUI.setDefaultListener();
			qqPayInfoUI.show();
			UIHandler.updateQQPayInfoUI(qqPayInfoUI);
			GameWorld.changeStage(38);
		}
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTitle() {
		return title;
	}

	public boolean handleKey(int keyCode) {
		if (qqPayInfoUI == null) {
			return false;
		}
		qqPayInfoUI.handleKey(keyCode);
		return true;
	}

	public boolean handleMouse() {
		if (qqPayInfoUI == null) {
			return false;
		}
		// A coordinate of -1 means no pointer release was recorded, and no widget is hit-tested in
		// that case.
		int tmpX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int tmpY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if ((tmpX == -1) || (tmpY == -1)) {
			return false;
		}
		GameView.setPointer(tmpX, tmpY, 1);
		GContainer tmpGC = qqPayInfoUI.getFrameContainer();
		if (tmpGC == null) {
			return false;
		}
		GWidget select = tmpGC.searchPressGWidget(tmpX, tmpY);
		if (select != null) {
			qqPayInfoUI.setActionGWidget(select);
			UIHandler.setWindowFoucsGWidget(select);
			qqPayInfoUI.notifyLayerAction(0);
			return true;
		}
		return false;
	}

	public void logic(int keyCode) {
		handleMouse();
		handleKey(keyCode);
	}

	public void paint(Graphics g) {
		if (qqPayInfoUI == null) {
			return;
		}
		qqPayInfoUI.draw(g);
	}

	public void setOrderId(String paramString) {
		orderId = paramString;
	}

	public void setTitle(String paramString) {
		title = paramString;
	}
}
