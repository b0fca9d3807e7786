/*
 * Holds the player's active transformation card and drives its client flow: up to three stat
 * bonuses, an icon, skill text and an absolute expiry time. Server replies and pushes are parsed
 * by setPlayerTurnMonsterInfo, which builds a fresh instance and installs it on GameWorld.myPlayer
 * together with its icon. Callers then read the player's skill data from the same message, so the
 * card block must be consumed first. doSeeTurnMonsterInfo opens the info window and doUpdateUITime
 * rewrites its text so the remaining time stays current. doUseTurnMonsterCard asks for
 * confirmation, sends the use request and applies the reply.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerTurnMonster {

	/**
	 * Card id; doUseTurnMonsterCard compares it with an item's powerValue1 to tell whether the
	 * used card is the one already active.
	 */
	public int pId;
	public String name;
	/**
	 * Three slots of stat id and bonus. getPowerAddInfo shows a slot only when both its id and
	 * value are nonzero, and getPowerValue sums every slot whose id matches.
	 */
	public short power1;
	public short powerValue1;
	public short power2;
	public short powerValue2;
	public short power3;
	public short powerValue3;
	public short icon;
	/**
	 * Absolute end time in epoch ms, set as now plus the remaining duration the server sends, so
	 * the countdown text can be derived without further messages.
	 */
	public long time;
	public String skillDesc;
	public short reqLevel;

	public static void doCancelTurnMonsterCard() {
		Message msg = new Message(11142);
		Message msgRs = null;
		if (MsgHandler.waitForRequest(msg)) {
			msgRs = MsgHandler.getReceiveMsg();
			if (msgRs != null) {
			}
		}
	}

	/**
	 * Handles a server push. A negative status byte carries only an error text; otherwise a
	 * boolean says whether a card is active, and in both of those branches the skill data that
	 * follows is read and the world icons and info panel are refreshed.
	 */
	public static void doChangeTurnMonsterPush(Message msg) {
		if (msg != null && GameWorld.myPlayer != null) {
			Player player = GameWorld.myPlayer;
			Message msgPush = msg;
			byte status = msgPush.getByte();
			if (status < 0) {
				String str = msgPush.getString();
				UIHandler.alertMessage(str);
			} else {
				boolean stat = msgPush.getBoolean();
				if (stat) {
					setPlayerTurnMonsterInfo(msgPush);
				} else {
					// Card gone: clear it, reset the icon to 0 and close the info window if it is
					// open, looked up with the same 71 that doSeeTurnMonsterInfo passes when
					// opening it.
					player.playerTurnMonster = null;
					player.setIconpet1((short) 0);
					UIHandler uiHandler = UIHandler.getUIByType(15, 71);
					if (uiHandler != null) {
						uiHandler.close();
					}
				}
				// Must come after the card block, since the message is read in order.
				player.fromSkillData(msgPush);
				player.updateAndRefreshIcon();
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte)0, true);
			}
		}
	}

	/**
	 * Opens a window listing the card's bonuses, skills and remaining time, with two menu entries:
	 * a shared text and the cancel entry. When appendAttr has text it is appended under a
	 * normal-attributes header.
	 */
	public static void doSeeTurnMonsterInfo(String appendAttr) {
		Player player = GameWorld.myPlayer;
		if (player != null && player.playerTurnMonster != null) {
			Vector vContirl = new Vector();
			Vector vString = new Vector();
			Tool.addChoiceMenu(vContirl, GameText.getText(4), vString, -1);
			Tool.addChoiceMenu(vContirl, "取消变身卡效果", vString, -1);
			String content = Utilities.manageString("变身卡属性：\n%U\n技能：\n%U" + "剩余时间:%U", new String[] {player.playerTurnMonster.getPowerAddInfo(),
					player.playerTurnMonster.skillDesc, Utilities.getTimeStrByEndTime(player.playerTurnMonster.time) });
			if (!Tool.isNullText(appendAttr)) {
				appendAttr = Utilities.manageString("\n普通属性：\n%U", appendAttr);
			}
			content = content + "\n" + appendAttr;
			String[] strings = Tool.getStringArrayByVector(vContirl);
			UIHandler.createAreaMessageWin(content, strings, vString, UIAction.getUIActionInstance(),
					(byte) 71, null);

		}
	}

	/**
	 * Refreshes an open info window by rebuilding the same text with a newly computed remaining
	 * time and the player's current buff text. Does nothing when no card is active or the window
	 * is closed.
	 */
	public static void doUpdateUITime() {
		Player player = GameWorld.myPlayer;
		if (player != null && player.playerTurnMonster != null) {
			UIHandler uiHandler = UIHandler.getUIByType(15, 71);
			if (uiHandler != null) {
				String str = GameWorld.doViewMyPlayerBuffInfo();
				if (!Tool.isNullText(str)) {
					str = Utilities.manageString("\n普通属性：\n%U", str);
				}
				String content = Utilities.manageString("变身卡属性：\n%U\n技能：\n%U" + "剩余时间:%U", new String[] {player.playerTurnMonster.getPowerAddInfo(),
						player.playerTurnMonster.skillDesc, Utilities.getTimeStrByEndTime(player.playerTurnMonster.time) });
				UIHandler.updateAreaMessageTextAreaInfo(uiHandler, content + "\n" + str);
			}
		}
	}

	/**
	 * The confirmation wording depends on the current card: the same pId as item.powerValue1 gives
	 * the extend-time prompt, a different card gives the change prompt, and no card gives the
	 * plain prompt.
	 */
	public static void doUseTurnMonsterCard(Item item) {
		if (item != null && GameWorld.myPlayer != null && GameWorld.myPlayer.bag != null) {
			Player player = GameWorld.myPlayer;
			PlayerBag bag = player.bag;
			String powerStr = "";
			if (player.playerTurnMonster != null) {
				if (player.playerTurnMonster.pId == item.powerValue1) {
					powerStr = Utilities.manageString("是否确认使用  %U,增加变身效果时间？", PowerString.makeColorString(item.name,
							Define.getGradeColor(item.grade)));
				} else {
					powerStr = Utilities.manageString("是否确认使用  %U,改变变身效果？", PowerString.makeColorString(item.name,
							Define.getGradeColor(item.grade)));
				}
			} else {
				powerStr = Utilities.manageString("是否确认使用  %U？", PowerString.makeColorString(item.name,
						Define.getGradeColor(item.grade)));
			}
			int result = UIHandler.waitForTwiceSureUI(GameText.getText(15), powerStr, 3);
			// Only a dialog result of 10 sends the request, which carries the item id and its bag
			// slot.
			if (result == 10) {
				Message msg = new Message(12042);
				msg.putInt(item.id);
				msg.putShort(item.slotPos);
				Message msgRs = null;
				if (MsgHandler.waitForRequest(msg)) {
					msgRs = MsgHandler.getReceiveMsg();
					if (msgRs != null) {
						byte status = msgRs.getByte();
						// the card is consumed whenever the server accepts the request
						if (status >= 0) {
							bag.removeBagItemByPos(item.slotPos, 1);
						}
						// Other non-negative statuses carry a full card block followed by skill
						// data; the equip window looked up by type 2 is refreshed if it is open.
						if (status >= 0 && status != 1) {
							setPlayerTurnMonsterInfo(msgRs);
							player.fromSkillData(msgRs);
							player.updateAndRefreshIcon();
							UIHandler uiHandler = UIHandler.getUIByType(2);
							if (uiHandler != null) {
								UIHandler.updateDataToPlayerEquipUI(uiHandler, player, false);
							}
							UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
							UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte)0, true);
						} else {
							// A negative status or status 1 both carry a text that is shown to the
							// user.
							String str = msgRs.getString();
							UIHandler.alertMessage(str);
							// status 1: same card, only the remaining time is extended
							if (1 == status) {
								long time = msgRs.getLong();
								if (player.playerTurnMonster != null) {
									// The new expiry replaces the old end time rather than adding
									// to it; e.g. a remaining 60000 ms read now expires 60 s from
									// now.
									player.playerTurnMonster.time = time + System.currentTimeMillis();
								}
								UIHandler uiHandler = UIHandler.getUIByType(2);
								if (uiHandler != null) {
									UIHandler.updateDataToPlayerEquipUI(uiHandler, player, false);
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Sums the bonus of every slot whose id equals power, so duplicate ids add up; e.g.
	 * power1=5/10 and power3=5/4 give 14 for power 5, and an id in no slot gives 0.
	 */
	public int getPowerValue(int power) {
		int value = 0;
		if (this.power1 == power) {
			value += this.powerValue1;
		}
		if (this.power2 == power) {
			value += this.powerValue2;
		}
		if (this.power3 == power) {
			value += this.powerValue3;
		}
		return value;
	}

	/**
	 * Reads, in this order: pId, name, three id/value pairs, icon, remaining ms, a skill count,
	 * and then a name and a level byte for each skill. A count of 0 or less leaves skillDesc
	 * empty; otherwise each skill becomes one line, its name followed by the level formatted with
	 * text 177.
	 */
	public static void setPlayerTurnMonsterInfo(Message msg) {
		if (msg != null && GameWorld.myPlayer != null) {
			Player player = GameWorld.myPlayer;
			PlayerTurnMonster turnMonster = new PlayerTurnMonster();
			turnMonster.pId = msg.getShort();
			turnMonster.name = msg.getString();
			turnMonster.power1 = msg.getShort();
			turnMonster.powerValue1 = msg.getShort();
			turnMonster.power2 = msg.getShort();
			turnMonster.powerValue2 = msg.getShort();
			turnMonster.power3 = msg.getShort();
			turnMonster.powerValue3 = msg.getShort();
			turnMonster.icon = msg.getShort();
			turnMonster.time = msg.getLong() + System.currentTimeMillis();
			byte skillNum = msg.getByte();
			turnMonster.skillDesc = "";
			if (skillNum > 0) {
				for (int i = 0; i < skillNum; i++) {
					String skillName = msg.getString();
					byte level = msg.getByte();
					turnMonster.skillDesc = turnMonster.skillDesc
							+ skillName+ (Utilities.manageString(GameText.getText(177), String.valueOf(level))+"\n");
				}
			}
			// Replaces any previous card object outright.
			player.setIconpet1(turnMonster.icon);
			player.playerTurnMonster = turnMonster;
		}

	}

	/**
	 * Joins the descriptions of nonzero slots in green (0x00FF00), separated by two spaces.
	 * Returns an empty string when no slot has both an id and a value.
	 */
	public String getPowerAddInfo() {
		String info = "";
		if (this.power1 != 0 && this.powerValue1 != 0) {
			String str = Define.getPowerDesc(this.power1, this.powerValue1, this);
			String colorStr = PowerString.makeColorString(str, 0x00FF00);
			info = info + colorStr + "  ";
		}
		if (this.power2 != 0 && this.powerValue2 != 0) {
			String str = Define.getPowerDesc(this.power2, this.powerValue2, this);
			String colorStr = PowerString.makeColorString(str, 0x00FF00);
			info = info + colorStr + "  ";
		}
		if (this.power3 != 0 && this.powerValue3 != 0) {
			String str = Define.getPowerDesc(this.power3, this.powerValue3, this);
			String colorStr = PowerString.makeColorString(str, 0x00FF00);
			info = info + colorStr;
		}
		return info;
	}

}
