package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {
	private static final void setMissionDetailGuide(int guideType) {
		UIHandler handler = UIHandler.getUIByType(37);
		if (handler != null) {
			GWindow w = handler.getGWindowByEventType(1);
			if (w != null) {
				GWidget detailP = null;
				int i = 0;
				for (; i < w.getChildNum(); i++) {
					detailP = w.getJavaChild(i);
					if (detailP != null && detailP instanceof GContainer) {
						break;
					}
				}
				// 没有找到容器时不使用最后一个子控件
				if (i >= w.getChildNum()) {
					detailP = null;
				}
				if (detailP != null) {
					detailP = ((GContainer) detailP).getJavaChildByEvent(9);
				}
				if (detailP != null) {
					guideFrame = new MessageFrame(1);
					guideFrame.doUpdateGuide("\u70b9\u51fb\u8fd9\u91cc\u67e5\u770b\u8be6\u7ec6", detailP.getXX() + detailP.getW() / 2, detailP.getYY() + detailP.getH() - 10,
							3);
					setGuideRect(detailP.getXX(), detailP.getYY(), detailP.getW(), detailP.getH());
					GameWorld.guideType = guideType;
				}
			}
		}
	}

	private static final void setMissionUIOpenGuide(int guideType, int direction, int event, String uiName) {
		UIHandler hander = WorldPanel.gameworldPanelUI;
		if (hander != null) {
			GWidget e = hander.getGWidgetByEventType(event);
			if (e != null) {
				String s = Utilities.manageString("\u70b9\u51fb\u8fd9\u91cc\u6253\u5f00%U", uiName);
				guideFrame = new MessageFrame(1);
				if (direction == 1) {
					guideFrame.doUpdateGuide(s, e.getXX() + e.getW() / 2, e.getYY() + e.getH() - 5,
							3);
				} else {
					guideFrame.doUpdateGuide(s, e.getXX() + e.getW() / 2, e.getYY() + 5,
							4);
				}
				setGuideRect(e.getXX(), e.getYY(), e.getW(), e.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	public static MessageFrame guideFrame;

	public static void setModelSetting(Model m, int setting, boolean added) {
		if (m != null) {
			m.setTabStatus(added, setting);
			if (setting == 8192 || setting == 16384
					|| setting == 32768)
				UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * 安全地设置 NPC 列表，会先清理隐藏的 NPC，清空引导，重置缓存的 NPC 状态
	 */
	public static void setNPCList(NPC[] list) {
		NPC.clearHideNPCs();
		cleanGuide();
		if (list == null) {
			// A null list becomes an empty array so later reads of the NPC list need no null
			// check.
			npcList = new NPC[0];
		} else {
			npcList = list;
			NPC.initNPCListData(list);
		}
	}

	private static NPC[] npcList;

	// 按 VIP 等级从高到低排序，等级相同时保持原顺序
	private static final Vector sortVipModelList(Vector list) {
		Vector vip = new Vector(list.size());
		for (int i = 0; i < list.size(); i++) {
			Model m = (Model) list.elementAt(i);
			int j = 0;
			for (; j < vip.size(); j++) {
				Model other = (Model) vip.elementAt(j);
				if (m.getVipLevel() > other.getVipLevel()) {
					vip.insertElementAt(m, j);
					break;
				}
			}
			// Reached only when no element with a strictly lower VIP level was found, so equal
			// levels go after earlier ones and the order stays stable; an empty result takes the
			// first element directly.
			if (j == vip.size()) {
				vip.addElement(m);
			}
		}
		return vip;
	}

	public static void toBattle(int bid) {
		toBattle(bid, false);
	}

	public static boolean toBattle(int bid, boolean limit) {
		boolean result = false;
		if (!limit || System.currentTimeMillis() >= nextBattleTime) {
			boolean netBattle = false;
			if (myPlayer.isLeader() && myPlayer.isHasPlayerMember()) {
				netBattle = true;
			}
			if (Define.isNetBattleID(bid)) {
				netBattle = true;
			}
			if (GameCanvas.isEscortStatus()) {
				netBattle = true;
			}
			Battle b = null;
			// A local battle is used only when none of the team, network-ID or escort conditions
			// hold and a battle exists for this group ID; otherwise the request goes to the
			// server.
			if (!netBattle) {
				b = getBattleByGroupID(bid);
				if (b == null) {
					netBattle = true;
				}
			}
			// 战斗前先请求同步
			MsgHandler.syncMoveTo();
			if (netBattle) {
				MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(bid));
			} else {
				MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
				// Zeroing the next sync time lets the soft sync send the queued enter-local-battle
				// message at once, before the stage change.
				MsgHandler.nextSyncTime = 0;
				MsgHandler.doSoftSync();
				// 本地战斗需要自己预备好战斗
				GameCanvas.battle = b;
				changeStage(30);
			}
			// The 5000 ms cooldown is set after every accepted call, limited or not, so a later
			// limited call within five seconds returns false and does nothing.
			nextBattleTime = System.currentTimeMillis() + 5000;
			result = true;
		}
		return result;
	}

	private static byte myMoveSpeed = 6;

	public static int guideType = 0;

	public static Player myPlayer = null;

	public static long nextBattleTime;

	public static void updateMyMoveSpeed() {
		// With no player or bag the method returns early and the previous speed is kept.
		int speed = 24;
		if (myPlayer != null && myPlayer.bag != null) {
			myMoveSpeed = 6;
			Item tool = myPlayer.bag.getItem(15);
			if (tool != null) {
				int power = tool.getPower1AndPower2(111);
				// A tool power of 24 or more keeps the default 24; a power of zero or below leaves
				// the speed at 6.
				if (power < 24) {
					speed = power;
				}
				if (speed > 0) {
					myMoveSpeed = (byte) speed;
				}
			}
		}
	}

	public static void updatePlayerMoney(Message msg) {
		// The three ints are always read, even with no player, so the message is consumed in the
		// same order either way.
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		Player p = GameWorld.myPlayer;
		if (p != null) {
			p.money1 = money1;
			p.money2 = money2;
			p.money3 = money3;
		}
	}

}
