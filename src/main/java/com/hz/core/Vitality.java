/*
 * Loads, shows and claims the player's daily activity points, each reply read field by field from
 * a server message in a fixed order. One Vitality class serves three roles: the top-level record
 * from doEnter holds the totals and two vectors, and each entry in those vectors is another
 * Vitality, either a reward box (rewardid, status) or a task condition (conid through npcName).
 * doEnter builds that tree, and the UI later passes single entries back to doSeeReward,
 * doGetReward or doSeeCon. Every method that uses the player reads GameWorld.myPlayer and returns
 * early when it is null.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Vitality {

	// 动作类型（服务器协议）
	public static final byte DAILY_LOGIN = 1;// 每日上线
	public static final byte GET_ONLINE_REWARD = 2;// 在线礼包
	public static final byte SUBMIT_DAILY_QUEST = 3;// 提交日常任务

	public static final byte COMPLETE_INSTANCE = 4;// 完成副本
	public static final byte STRONG_EQUIPMENT = 5;// 强化装备
	public static final byte RESOLVE_EQUIPMENT = 6;// 分解装备

	public static final byte ENCHANT_EQUIPMENT = 7;// 镶嵌宝石
	public static final byte LEARN_ACTOR_SPELL = 8;// 学习人物法术
	public static final byte UP_ACTOR_SPELL = 9;// 升级人物法术

	public static final byte LEARN_PET_SPELL = 10;// 学习宠物法术

	public static final byte UP_PET_SPELL = 11;// 升级宠物法术
	public static final byte DUEL_PLAYER = 12;// 对决玩家

	public static final byte BUY_GOODS = 13;// 购买物品
	public static final byte ENTER_ARENA = 14;// 进入竞技场
	public static final byte ENTER_MOBPLACE = 15;// 进入怪物攻城
	public static final byte JION_ESCORT = 16;// 护送抱镖
	public static final byte RECHARGE_MONEY = 17;// 充值钱币
	public static final byte REFINE_EQUIPMENT = 18;// 装备炼制
	public static final byte ANSWER_DAILY_QU = 19;// 每日答题
	public static final byte JION_DAILY_LUCKY = 20;// 参加每日抽奖
	public static final byte JION_CITY_LUCKY = 21;// 参加城战抽奖

	// 自动导航类型
	public static final byte VITALITY_AUTO_RUN_NPC = 1;// 自动寻径触发npc
	public static final byte VITALITY_AUTO_RUN_MISSION = 2;// 自动执行任务

	// 物品项领取方式
	public static final byte VITALITY_REWARD_ITEM_TYPE0 = 0;// 单次领取
	public static final byte VITALITY_REWARD_ITEM_TYPE1 = 1;// 一次性全部领取
	public static final byte VITALITY_REWARD_ITEM_TYPE2 = 2;// 达到某个活跃度点一次性领取
	// -------------服务器属性--------------
	public short allvalue;// 总活跃度
	public short vipAddValue;// vip增加的活跃度
	/**
	 * Reward-box entries built by doEnter; the position of an entry here is the pos that
	 * doGetReward uses to mark it claimed.
	 */
	public Vector vItemVitality;// 物品活跃度
	/**
	 * <b> rewardid</b>: 奖励id
	 * <p>
	 * <b> status</b>: 0-未达到 1-可领取 2-已领取
	 */
	public short rewardid;
	public byte status;
	/**
	 * <b> conid</b>: 条件id
	 * <p>
	 * <b> content</b>: 条件说明
	 * <p>
	 * <b> progress</b>: 完成度
	 * <p>
	 * <b> activeCount</b>: 活跃度
	 * <p>
	 * <b> activeValue</b>: 每次增加的活跃度
	 * <p>
	 * <b> isPathFinding</b>: 是否需要寻路
	 * <p>
	 * <b>directs</b>: 引导参数
	 * <p>
	 * <b> mapId</b>: 地图Id
	 * <p>
	 * <b> npcId</b>: 寻路npcId
	 * <p>
	 * <b> npcName</b>: 寻路npc名字
	 */
	public byte conid;
	public String content;
	public int progress;
	public int activeCount;
	public short activeValue;
	public boolean isPathFinding;// 是否需要引导寻路
	/**
	 * Read only when isPathFinding is true; doSeeCon matches it against VITALITY_AUTO_RUN_NPC and
	 * VITALITY_AUTO_RUN_MISSION, and any other value only closes the window after confirmation.
	 */
	public byte directs;
	public short mapId;
	public short npcId;
	public String npcName;
	/**
	 * Condition entries built by doEnter, in the order the server sent them.
	 */
	public Vector vConVitality;
	// -------------客户端方法--------------
	/**
	 * 进入活跃度界面
	 */
	public static Vitality doEnter() {
		// Stays null when there is no player, the request fails, no reply arrives or the feature
		// is closed, so callers must check for null.
		Vitality myVitality = null;
		if (GameWorld.myPlayer != null) {
			// Blocks until request 14551 gets its reply, which is then fetched by getReceiveMsg.
			if (MsgHandler.waitForRequest(new Message(14551))) {
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					if (msg.getBoolean()) {// 0-未开放，1-开放
						myVitality = new Vitality();
						myVitality.allvalue = msg.getShort();
						myVitality.vipAddValue = msg.getShort();

						// Each reward entry carries only a short id and a status byte, so an
						// entry's other fields keep their defaults.
						short itemLength = msg.getShort();
						myVitality.vItemVitality = new Vector();
						for (int i = 0; i < itemLength; i++) {
							Vitality vitality = new Vitality();
							vitality.rewardid = msg.getShort();
							vitality.status = msg.getByte();
							myVitality.vItemVitality.addElement(vitality);
						}

						// The four guidance fields are in the message only when the flag before
						// them is true, so they must be read under that check to keep later
						// entries aligned.
						short conLength = msg.getShort();
						myVitality.vConVitality = new Vector();
						for (int i = 0; i < conLength; i++) {
							Vitality vitality = new Vitality();
							vitality.conid = msg.getByte();
							vitality.content = msg.getString();
							vitality.progress = msg.getInt();
							vitality.activeCount = msg.getInt();
							vitality.activeValue = msg.getShort();
							vitality.isPathFinding = msg.getBoolean();
							if (vitality.isPathFinding) {// 是否需要引导寻路
								vitality.directs = msg.getByte();
								vitality.mapId = msg.getShort();
								vitality.npcId = msg.getShort();
								vitality.npcName = msg.getString();

							}
							myVitality.vConVitality.addElement(vitality);
						}
					} else {
						UIHandler.alertMessage("活跃度功能未开放！");
					}
				}
			}
		}
		return myVitality;
	}

	/**
	 * 推送信息
	 */
	public static void doGetPush(Message msg) {
		// The push carries a single string, shown as a prompt message.
		String content = msg.getString();
		WorldMessage.addPromptMsg(content); // 加入提示消息
	}

	/**
	 * 领取奖励
	 */
	public static void doGetReward(Vitality vitality, UIHandler handler, int pos) {
		if (vitality == null) {
			return;
		}
		if (handler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		// The safe-lock check comes before anything is sent; if it fails, no request is made.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		Message msg = new Message(14554);
		// The short rewardid is widened and sent as an int.
		msg.putInt(vitality.rewardid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// Each getByte here reads a new byte: a negative first byte means an error string
				// follows.
				if (msg.getByte() < 0) {
					String errorMsg = msg.getString();// 错误信息
					UIHandler.alertMessage(errorMsg);
				} else {
					// A second byte of zero ends the handling with no alert; a positive one means
					// a success payload follows.
					if (msg.getByte() > 0) {
						// A positive third byte means an item list comes next, which must be
						// consumed before the three money ints that follow it.
						if (msg.getByte() > 0) {
							MsgHandler.processAddItemMsg(msg, 2);
						}
						// The three ints replace the player's money totals rather than adding to
						// them.
						player.money1 = msg.getInt();
						player.money2 = msg.getInt();
						player.money3 = msg.getInt();
						UIObject uiObject = handler.getUIObject();
						if (uiObject != null) {
							Vitality vit = uiObject.getVitality();
							// The UI's own copy of the record is updated, not the vitality
							// argument; a pos past the end skips the local update, but the success
							// alert is still shown.
							if (vit != null && vit.vItemVitality != null && pos < vit.vItemVitality.size()) {
								Vitality _vit = (Vitality) vit.vItemVitality.elementAt(pos);
								if (_vit != null) {
									// Status 2 marks the box as claimed, and the record is stored
									// back and the window refreshed so it shows the new state.
									_vit.status = 2;
									uiObject.setVitality(vit);
									UIHandler.updteDataToVitality(handler);
								}
							}
						}
						UIHandler.alertMessage("领取奖励成功！");
					}
				}
			}
		}
	}

	/**
	 * 查看条件
	 */
	public static void doSeeCon(Vitality vitality, UIHandler handler) {
		if (vitality == null) {
			return;
		}
		if (handler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		boolean isCon = false;
		// A condition counts as done only when progress equals activeCount; for a finished
		// condition nothing is shown.
		if (vitality.progress == vitality.activeCount) {// 已完成
			isCon = true;
		}
		if (!isCon) {
			String content = "";
			// COMPLETE_INSTANCE and ENCHANT_EQUIPMENT keep an empty prompt but still open the
			// dialog, while DAILY_LOGIN and unknown ids return without one.
			switch (vitality.conid) {
			case REFINE_EQUIPMENT: // 装备炼制
				content = "在熔炉商人处进行一次炼制。是否寻路至熔炉商人？";
				break;
			case ANSWER_DAILY_QU: // 成就答题
				content = "是否寻路至成就商人？";
				break;
			case JION_ESCORT: // 护送抱镖
				content = "是否寻路至押镖入口处？";
				break;
			case COMPLETE_INSTANCE: // 完成副本
			case ENCHANT_EQUIPMENT: // 镶嵌宝石
				break;
			case DAILY_LOGIN: // 每日上线
				return;
			case GET_ONLINE_REWARD: // 在线礼包
				content = "是否打开在线奖励框？";
				break;
			case RECHARGE_MONEY: // 充值钱币
				content = "是否打开充值界面？";
				break;
			case JION_DAILY_LUCKY: // 参加每日抽奖
				content = "是否打开登录抽奖界面？";
				break;
			case JION_CITY_LUCKY: // 参加城战抽奖
				content = "是否寻路至飞行驿站？";
				break;
			case BUY_GOODS: // 购买物品
				content = "是否打开商城界面？";
				break;
			case SUBMIT_DAILY_QUEST: // 提交日常任务
				content = "是否寻路接取日常任务？";
				break;
			case UP_PET_SPELL: // 升级宠物法术
			case LEARN_PET_SPELL: // 学习宠物法术
			case UP_ACTOR_SPELL: // 升级人物法术
			case LEARN_ACTOR_SPELL: // 学习人物法术
				content = "是否寻路至技能训练师处？";
				break;
			case ENTER_MOBPLACE: // 进入怪物攻城
				content = "进入怪物攻城副本并消灭一波怪物。是否寻路至怪物攻城入口处？";
				break;
			case ENTER_ARENA: // 进入竞技场
				content = "进入竞技场并完成一次战斗。是否寻路至竞技场入口处？";
				break;
			case STRONG_EQUIPMENT: // 强化装备
				content = "您可以在强化界面选择任何一种方式强化装备，包括：鉴定、镶嵌、升星。是否打开强化界面？";
				break;
			case RESOLVE_EQUIPMENT: // 分解装备
				content = "您可以在道具界面选择物品进行分解。是否打开分解界面？";
				break;
			default:
				return;
			}
			// Any dialog result other than 20 is handled as confirmation: the window closes before
			// guidance or another UI starts.
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), content, 3) != 20) {
				handler.close();
				if (vitality.isPathFinding) {
					// These three conditions need the player's own city, so a cityId of zero or
					// less gets an alert instead of guidance.
					if (player.cityId <= 0 && (vitality.conid == SUBMIT_DAILY_QUEST || vitality.conid == ANSWER_DAILY_QU || vitality.conid == JION_CITY_LUCKY)) {
						UIHandler.alertMessage("您还未创建自己的城市~");
					} else {
						if (vitality.directs == VITALITY_AUTO_RUN_NPC) {// 自动寻径
							SpriteGuide.doSpriteGuideAutoMove(vitality.mapId, vitality.npcId, player);
						} else if (vitality.directs == VITALITY_AUTO_RUN_MISSION) {// 自动执行
							Mission.doMissionAutoPathMsg(vitality.npcId);
						}
					}
				} else {
					// Without path-finding, only these six conditions open a UI; for any other id
					// confirmation just closes the window.
					switch (vitality.conid) {
					case STRONG_EQUIPMENT:
						UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
						break;
					case RESOLVE_EQUIPMENT:
						if (GameWorld.isShowResolveMenu()) {
							UIHandler.createWorldEquipUI(GameWorld.myPlayer, 2);
						} else {
							UIHandler.alertMessage("等级未达到分解装备的条件。");
						}
						break;
					case JION_DAILY_LUCKY:
						UIAction.doMenuButton(11344);
						break;
					case RECHARGE_MONEY:
						PayDescribe.doPayDesList(null);
						break;
					case GET_ONLINE_REWARD:
						UIHandler.createOnLineRewardUI();
						break;
					case BUY_GOODS:
						GameWorld.doBrowseShop((short) 4, null);
						break;
					}
				}
			}
		}
	}

	/**
	 * 查看活跃度信息
	 */
	public static void doSeeInfoMenu(UIHandler handler) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		Vector textList = new Vector();
		Vector menuId = new Vector();
		// The first choice, with event -1, is text 4; the second reads "VIP特权" or "开通VIP" by VIP
		// state, and both carry event 16908.
		Tool.addChoiceMenu(textList, GameText.getText(4), menuId, -1);
		Tool.addChoiceMenu(textList, GameWorld.isVip(player) ? "VIP特权" : "开通VIP", menuId, 16908);

		// The single %U in the help text is filled with "VIP"; the window is created with type 66.
		UIHandler.createAreaMessageWin(Utilities.manageString("1.同一个活跃宝箱每天只能领取一次。\n2.活跃度隔天清零，请及时领取奖品。\n3.%U活跃度额外增加100。", "VIP"),
				Tool.getStringArrayByVector(textList), menuId, UIAction.getUIActionInstance(), (byte) 66, handler);
	}

	/**
	 * 玩家选择查看信息
	 */
	public static void doSeeInfoSelect(int menuId, UIHandler handler) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		Vector textList = new Vector();
		Vector event = new Vector();
		Tool.addChoiceMenu(textList, GameText.getText(4), event, -1);
		// Only event 16908 is acted on: the info window closes, then VIP info opens for a VIP
		// player and the VIP purchase flow opens for anyone else.
		switch (menuId) {
		case 16908:
			if (handler != null) {
				handler.close();
			}
			if (GameWorld.isVip(player)) {
				ListPlayer.getVipInfo();
			} else {
				ListPlayer.doOpenVIP(null, null);
			}
			break;
		}
	}

	/**
	 * 查看奖励内容
	 */
	public static void doSeeReward(Vitality vitality, UIHandler handler) {
		if (vitality == null) {
			return;
		}

		if (handler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		// Request 14553 asks for the contents of one reward box; the reply is laid out like the
		// claim reply: an error flag byte, a success byte, then the data.
		Message msg = new Message(14553);
		msg.putInt(vitality.rewardid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					String errorMsg = msg.getString();// 错误信息
					UIHandler.alertMessage(errorMsg);
				} else {
					if (msg.getByte() > 0) {
						String reward = "";
						// The item count is a byte. A parse exception stops reading the reply and
						// no reward list is shown.
						int itemlenth = msg.getByte();// 物品品数
						for (int i = 0; i < itemlenth; i++) {
							try {
								Item item = new Item();
								Item.fromBytesAtts2(item, msg);
								item.quantity = msg.getByte();// 数量
								item.durability = item.durMax;// 设置耐久为最大满耐久
								// Each item adds its name, coloured by grade, and its description,
								// each followed by a line break.
								reward += PowerString.makeColorString(item.name, Define.getGradeColor(item.grade)) + "\n" + item.getDesc(null) + "\n";
							} catch (Exception e) {
								return;
							}
						}
						// Three money amounts follow the items, and only positive ones are listed;
						// for example 0, 50, 0 adds one line with money text 12 and 50.
						short money1 = msg.getShort();
						short money2 = msg.getShort();
						short money3 = msg.getShort();
						if (money1 > 0) {
							reward += Model.getMoneyText(11) + money1 + "\n";
						}
						if (money2 > 0) {
							reward += Model.getMoneyText(12) + money2 + "\n";
						}
						if (money3 > 0) {
							reward += Model.getMoneyText(13) + money3 + "\n";
						}
						Vector textList = new Vector();
						Vector event = new Vector();
						Tool.addChoiceMenu(textList, GameText.getText(4), event, -1);
						// The claim choice, event 16909, is offered only while the box is
						// claimable (status 1); the window is created with type 64.
						if (1 == vitality.status) {// 可领取
							Tool.addChoiceMenu(textList, "领取奖励", event, 16909);
						}
						UIHandler.createAreaMessageWin(reward, Tool.getStringArrayByVector(textList), event, UIAction.getUIActionInstance(), (byte) 64, handler);
					}
				}
			}
		}
	}

	/**
	 * 获取领取奖励状态
	 */
	public static String getStatusText(byte status) {
		// A status outside 0 to 2 yields an empty string.
		String statusStr = "";
		switch (status) {
		case 0:
			statusStr = "未达到";
			break;
		case 1:
			statusStr = "可领取";
			break;
		case 2:
			statusStr = "已领取";
			break;
		}
		return statusStr;
	}
}
