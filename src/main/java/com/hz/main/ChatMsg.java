/*
 * Holds one chat line, plus static queues that collect chat lines by channel. addChatMsg can hand
 * a message to WorldMessage, puts it at the front of the combined queue and, for channels 1, 3, 5
 * and 7, at the front of that channel's queue; each queue is cut to a size limit. It also sets the
 * channel's bit in intValue1, which decides which tabs getChatStr lists. For each message,
 * getFullText builds a coloured string, and parse splits it into lines cut to a height and caches
 * them until clean is called. Other helpers keep a short recent-first list of private chat
 * partners and fetch linked items, missions or a red packet from the server.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ChatMsg {

	public static final int COLOR_SEX_MALE = 0x00e0fb; // RGB(0, 224, 251)
														// 蓝
	public static final int COLOR_SEX_FEMALE = 0xfe5f5f; // RGB(254, 95, 95)
	public static final int COLOR_VIP9 = 0xff3366; // RGB(255,51,102)
	// 消息类型--Start0
	public static final byte FLAG_IS_PHOTO = 1;
	/**
	 * Bit masks OR-ed into flag. getFullText reads the teacher, GM, VIP, VIP_CQ, sex and
	 * private-target bits, plus the bit of value 1, to choose badges and name colour.
	 */
	public static final byte FLAG_PRIVATE_TARGET = 2;
	public static final byte FLAG_ITEM = 4;
	public static final byte FLAG_MISSION = 8;
	public static final byte FLAG_SEX_FAMALE = 0x10;
	public static final byte FLAG_BIND_PHONE = 0x20;
	public static final byte FLAG_WAR_END = 0x40;
	public static final short FLAG_VIP = 0x100;
	public static final short FLAG_COUNTRY = 0x80;
	public static final short FLAG_VIP_TIME_OUT = 0x200;
	public static final short FLAG_IS_GM = 0x400;
	public static final short FLAG_VIP_CQ = 0x1000;
	public static final short FLAG_IS_TEACHER = 0x800;
	public static final short FLAG_TITEL = 0x2000;
	public static final int FLAG_RED_PACEKT = 0x8000;

	// 红包--新增红包聊天消息!
	public static final int FLAG_RECORD = 0x10000;// 语音--新增录音聊天消息!

	/**
	 * Queue limits: the combined queue keeps 40 messages, world keeps 20, and country, private and
	 * union keep 10 each.
	 */
	public static final int MAX_CHAT = 40;
	public static final int MAX_OTHER_CHAT = 10;
	public static final int MAX_WORLD_CHAT = 20;

	// 常用聊天面板消息
	public static Vector allChatMsg = new Vector();
	public static Vector countryChatMsg = new Vector();
	public static Vector privateChatMsg = new Vector();
	public static Vector worldChatMsg = new Vector();
	public static Vector unionChatMsg = new Vector();
	public static Vector tempTalkMsgList = new Vector();
	/**
	 * Limit on the number of recent private chat partners kept in tempTalkMsgList.
	 */
	public static int MAX_TEMP_TALK_NUM = 4;

	public static final int MSG_COLOR_SPEAKER = 0xffff00; // 喇叭系统消息
	public static final int MSG_COLOR_SYSTEM = 0xff0000; // 系统消息
	public static final int MSG_COLOR_TEAM = 0x00ff00; // 队伍消息
	public static final int MSG_COLOR_PRIVATE = 0xff99ff; // 私聊消息
	public static final int MSG_COLOR_MAP = 0xf6f6f6; // 地图频道消息
	public static final int MSG_COLOR_COUNTRY = 0xffde26; // 国家频道消息
	public static final int MSG_COLOR_WORLD = 0xff9900; // 世界频道消息
	public static final int MSG_COLOR_SERVER = 0x800080; // 跨服频道消息
	public static final int MSG_COLOR_CS = 0x00ffff; // 暂未使用
	public static final int MSG_COLOR_UNION = 0xfa0690; // 联盟频道消息

	/**
	 * Bit set of channel tabs that have new messages. Bit n stands for channel n, so a channel 5
	 * message sets 0x20.
	 */
	public static int intValue1;
	String remark;
	public byte channel;
	String name;
	String text;
	byte vipLevel;
	public byte VIPLevel2;
	public int countryID;

	public int flag;// 具体消息的特性
	/** 聊天时 请求道具 id */
	public short[] itemIDList;
	/** 聊天时 请求任务 id */
	public short[] missionIDList;
	/**
	 * Cached wrapped lines from parse. It is null until the first parse and again after clean.
	 */
	PowerString[] parseTextMsg;
	int parseTextTotalHeight;
	private Vector itemList;
	private Vector missionList;
	int senderID;
	String url;
	String time;

	String audioid;

	/** 服务器名字 */
	public String serverName;

	/**
	 * A positive value marks the message as a red packet, and the value is sent to the server when
	 * the packet is opened.
	 */
	public long luckMoneyID;
	public int isRecord;// 此消息是否是 录制消息

	public ChatMsg(int channel, int senderID, String name, String text,
			byte vipLevel) {
		this.channel = (byte) channel;
		this.senderID = senderID;
		// A null or blank name leaves name null, so getFullText writes no name prefix.
		if (name != null && name.trim().length() > 0) {
			this.name = name;
		}
		this.text = text;
		this.vipLevel = vipLevel;
	}

	public ChatMsg(int channel, int senderID, String name, String text,
			byte vipLevel, String extra) {
		this.channel = (byte) channel;
		this.senderID = senderID;
		if (name != null && name.trim().length() > 0) {
			this.name = name;
		}
		this.text = text;
		this.vipLevel = vipLevel;

		// extra is split on '|' into URL, time and audio ID, in that order.
		String[] str = Tool.split(extra, "|");

		url = str[0];
		time = str[1];
		audioid = str[2];
	}

	public ChatMsg(String text) {
		this.text = text;
	}

	public static void addChatMsg(ChatMsg chatMsg) {
		addChatMsg(chatMsg, true);
	}

	public static void addChatMsg(ChatMsg chatMsg, boolean isSaveToFile) {
		if (chatMsg == null)
			return;
		// WorldMessage
		if (isSaveToFile) {
			WorldMessage.addMsg(chatMsg);
		}

		// 添加到全部到消息队列中;
		addChatMsgVector(allChatMsg, MAX_CHAT, chatMsg);
		// 标记该频道有新消息
		setTabStatus(true, chatMsg.channel);
		// 通知一下 世界频道面板 更新数据源
		UIHandler uiList = UIHandler
				.getUIByType(64);
		if (uiList != null) {// 如果 世界频道面板 打开了,
			// 更新新数据显示出来;
			UIHandler.updateDataToChatMsgUI(uiList, chatMsg, -1);
		}
		// 根据不同消息的类型, 添加到各自的聊天消息队列中
		if (chatMsg.channel == 3) {
			// Only channels 3, 5, 1 and 7 get a second queue, matching getChatMsgVector; every
			// other channel lives only in the combined queue.
			addChatMsgVector(countryChatMsg, MAX_OTHER_CHAT, chatMsg);
		} else if (chatMsg.channel == 5) {
			addChatMsgVector(privateChatMsg, MAX_OTHER_CHAT, chatMsg);
		} else if (chatMsg.channel == 1) {
			addChatMsgVector(worldChatMsg, MAX_WORLD_CHAT, chatMsg);
		} else if (chatMsg.channel == 7) {
			addChatMsgVector(unionChatMsg, MAX_OTHER_CHAT, chatMsg);
		}

	}

	/** 添加一个聊天消息对象到聊天消息队列的最前面,超出上限时移除末尾的消息 */
	private static void addChatMsgVector(Vector msgVector, int msgMax,
			ChatMsg chatMsg) {
		if (msgVector == null)
			msgVector = new Vector();
		// Trims from the end so the new message fits. With 40 entries and a limit of 40, index 39
		// is removed, leaving 39; the insert at index 0 brings the count back to 40, minus the
		// oldest.
		while (msgVector.size() >= msgMax)
			// 消息队列的大小
			msgVector.removeElementAt(msgMax - 1);
		msgVector.insertElementAt(chatMsg, 0);
	}

	public static void addChatSystemMsg(String str) {
		addChatSystemMsg(str, false);
	}

	public static void addChatSystemMsg(String str, boolean isOnlySystemMsg) {
		if (isOnlySystemMsg) {
			// 只加入到 消息面板中,
			WorldMessage.addPromptMsg(str);
			// Channel 6 is the system channel; sender -1 and an empty name give no name prefix.
			// false skips WorldMessage.addMsg, because the prompt was already added one line
			// above.
			addChatMsg(new ChatMsg(6, -1, "", str,
					(byte) 0), false);
		} else {
			addChatMsg(new ChatMsg(6, -1, "", str,
					(byte) 0));
		}

	}

	/**
	 * A partner already listed with the same getId moves to the front with no copy added.
	 * Otherwise the list is cut to MAX_TEMP_TALK_NUM - 1 entries and the new one goes in front.
	 */
	public static void addTempTalkModel(Model m) {
		if (m == null)
			return;
		if (tempTalkMsgList == null) {
			tempTalkMsgList = new Vector();
		}
		for (int i = 0; i < tempTalkMsgList.size(); i++) {
			Model pm = (Model) tempTalkMsgList.elementAt(i);
			if (pm != null && pm.getId() == m.getId()) {
				tempTalkMsgList.removeElementAt(i);
				tempTalkMsgList.insertElementAt(pm, 0);
				return;
			}
		}
		while (tempTalkMsgList.size() >= MAX_TEMP_TALK_NUM) {
			tempTalkMsgList.removeElementAt(MAX_TEMP_TALK_NUM - 1);
		}
		tempTalkMsgList.insertElementAt(m, 0);
	}

	// 获得私聊时,用户可选目标列表;
	public static Vector chatPrivateList(Model m) {
		if (m == null)
			return null;
		Vector ms = new Vector();
		boolean hasAddChatModel = false;
		// A listed partner with m's ID is replaced in place by m, so the list holds the newer
		// Model, and m is not added again at the head.
		for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
			Model pm = (Model) tempTalkMsgList.elementAt(i);
			if (pm != null && pm.getId() == m.getId()) {
				tempTalkMsgList.removeElementAt(i);
				tempTalkMsgList.insertElementAt(m, i);
				hasAddChatModel = true;
			}
		}
		if (!hasAddChatModel) {
			ms.addElement(m);
		}
		// Result order: m first if it was not listed, then every non-null partner in recent-first
		// order.
		for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
			Model pm = (Model) tempTalkMsgList.elementAt(i);
			if (pm != null) {
				ms.addElement(pm);
			}
		}
		return ms;
	}

	public static Model chatPrivateModel(Model m, String targetName) {
		// A null m leaves name null and goes on to the search by target name below.
		String name = m == null ? null : m.getName();
		if (m != null && !Tool.isNullText(m.getRemark())) {
			name = m.getRemark() + "(" + m.getName() + ")";
		}

		// m is returned only when its display name (the remark with the name in brackets, if a
		// remark exists) equals targetName. Otherwise the first partner whose display name ends
		// with targetName is returned, or null if none matches.
		if (m == null || !name.equals(targetName)) {
			for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
				Model pm = (Model) tempTalkMsgList.elementAt(i);
				if (pm != null) {
					String name1 = pm.getName();
					if (!Tool.isNullText(pm.getRemark())) {
						name1 = pm.getRemark() + "(" + pm.getName() + ")";
					}
					if (name1.endsWith(targetName)) {
						return pm;
					}
				}
			}
			m = null;
		}
		return m;
	}

	/**
	 * Gives the position in v of the entry with m's ID. If m, v or a match is missing, it gives 0,
	 * so the first choice is selected.
	 */
	public static int chatPrivateSelect(Model m, Vector v) {
		if (m == null || v == null)
			return 0;
		for (int i = 0; i < v.size(); i++) {
			Model v1 = (Model) v.elementAt(i);
			if (v1 != null && v1.getId() == m.getId()) {
				return i;
			}
		}
		return 0;
	}

	public static void doPetSee(Item item, int targetID) {
		if (item == null || !item.isPetType()) {
			return;
		}
		MyPet tempPet = new MyPet(null);
		tempPet.petItem = item;
		// Sends request type 5 with the target ID and the item's slot. The pet window opens only
		// when doPetInfoMsg returns true.
		if (MyPet.doPetInfoMsg(tempPet, 5, new Object[] {
				new Integer(targetID), new Short(item.slotPos) })) {
			MyPet mp = null;
			UIHandler.createPetInfoUI(tempPet, null, (byte) 2);
		}
	}

	/**
	 * Channel 11 gets an empty tag; any other unknown channel, such as 10, falls back to the world
	 * tag.
	 */
	public static String getChannalTagText(int channal) {
		switch (channal) {
		case 11:
			return "";
		case 1:
			return "【世】";
		case 2:
			return "【区】";
		case 3:
			return "【国】";
		case 4:
			return "【队】";
		case 5:
			return "【密】";
		case 6:
			return "【系统】";
		case 7:
			return "【盟】";
		case 8:
			return "【跨】";

		}
		return "【世】";
	}

	/**
	 * Unknown channels, 11 among them, get colour 0.
	 */
	private final static int getChannelColor(int channel) {
		switch (channel) {
		case 2:
			return MSG_COLOR_MAP;
		case 4:
			return MSG_COLOR_TEAM;
		case 5:
			return MSG_COLOR_PRIVATE;
		case 1:
			return MSG_COLOR_WORLD;
		case 3:
			return MSG_COLOR_COUNTRY;
		case 6:
			return MSG_COLOR_SYSTEM;
		case 7:
			return MSG_COLOR_UNION;
		case 8:
			return MSG_COLOR_SERVER; // "【跨】";
		}
		return 0;
	}

	public static Vector getChatMsgVector(int channel) {
		if (channel == 3) {
			return countryChatMsg;
		} else if (channel == 5) {
			return privateChatMsg;
		} else if (channel == 1) {
			return worldChatMsg;
		} else if (channel == 7) {
			return unionChatMsg;
		}
		return allChatMsg;
	}

	/**
	 * Combined (10), cross-server, world and system entries are always added. Region, country,
	 * team, private and union entries appear only while their tab bit is set in intValue1.
	 */
	public static void getChatStr(Vector vec, Vector typeVec) {

		Tool.addChoiceMenu(vec, "综合", typeVec, 10);// 综合
		Tool.addChoiceMenu(vec, "跨服", typeVec, 8);// 跨服
		Tool.addChoiceMenu(vec, "世界", typeVec, 1);// 世界
		if (isTabStatus(2)) {
			Tool.addChoiceMenu(vec, "区域", typeVec, 2);// 区域
		}
		if (isTabStatus(3)) {
			Tool.addChoiceMenu(vec, "国家", typeVec, 3);// 国家
		}
		if (isTabStatus(4)) {
			Tool.addChoiceMenu(vec, "队伍", typeVec, 4);// 队伍
		}
		if (isTabStatus(5)) {
			Tool.addChoiceMenu(vec, "私聊", typeVec,
					5);// 私聊
		}
		if (isTabStatus(7)) {
			Tool.addChoiceMenu(vec, "盟国", typeVec, 7);// 盟国
		}
		Tool.addChoiceMenu(vec, "系统", typeVec, 6);// 系统
	}

	/**
	 * Sex 1 gives the female colour; any other value gives the male colour.
	 */
	public static final int getSexColor(int sex) {
		return sex == 1 ? COLOR_SEX_FEMALE
				: COLOR_SEX_MALE;
	}

	// 获得标记tab 状态;
	public static boolean isTabStatus(int tab) {
		return (intValue1 & (1 << tab)) != 0;
	}

	public static void setTabStatus(boolean sratus, int tab) {
		if (sratus) {
			intValue1 |= (1 << tab);
		} else {
			intValue1 &= ~(1 << tab);
		}
	}

	public void clean() {
		parseTextMsg = null;
	}

	public void doGetLuckMoney() {
		// The reply's first byte is negative on failure and is followed by a message to show.
		// Otherwise the gold won and the player's new money total follow.
		Message out = new Message(13558);
		out.putByte((byte) 2);// 打开by=2
		out.putLong(luckMoneyID);
		if (!MsgHandler.waitForRequest(out))
			return;
		Message in = MsgHandler.getReceiveMsg();
		if (in == null)
			return;

		byte ret = in.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(in.getString());
			return;
		} else {
			int gold = in.getInt();
			int money = in.getInt();
			GameWorld.myPlayer.money1 = money;
			UIHandler.alertMessage("恭喜获得黄金红包：" + gold);
		}
	}

	public void doViewChatItem(Model m) {
		// The item list is fetched once and kept in itemList, so later views make no request. A
		// failed request or a missing reply returns before itemList is set, so the next call tries
		// again.
		if (itemList == null) {
			// 协议没通过,看情况返回;
			Message out = MsgHandler.createChatSeeItem(m.getId(), itemIDList);
			if (!MsgHandler.waitForRequest(out)) {
				return;
			}
			Message in = MsgHandler.getReceiveMsg();
			if (in == null)
				return;
			in.reset();
			byte count = in.getByte();
			itemList = new Vector();
			for (int i = 0; i < count; i++) {
				Item item = Item.fromBytes(in);
				itemList.addElement(item);
			}
			// 处理 套装效果信息
			MsgHandler.processGetSuitInfoMsg(in);
		}

		// 通过 ItemList 生成 vector 表;
		Vector items = new Vector();
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (item != null) {
				items.addElement(item.name);
			}
		}
		// 加入一个关闭的按钮
		items.addElement(GameText.getText(4));
		String[] chioceStr = Tool.getStringArrayByVector(items);
		// 创建选择界面;
		String info = "";
		// The info text describes the first item; for a pet it adds a hint that the choices open
		// details.
		if (itemList.size() > 0) {
			Item item = (Item) itemList.elementAt(0);
			info = item.getNameInfo() + "\n" + item.getDesc(null);
			if (item.isPetType()) {
				info += "\n" + PowerString.makeColorString("（点击选项可查看详细）",
						0xffff00);
			}
		}
		// The new window's intValue1 stores the sender's ID.
		UIObject.getUIObj(UIHandler.createAreaMessageWin(info, chioceStr,
				itemList, UIAction.getUIActionInstance(),
				(byte) 13, null)).intValue1 = senderID;

	}

	public void doViewChatMission(Model m) {
		// Missions are cached the same way as items: one request, after which missionList is
		// reused.
		if (missionList == null) {
			// 协议没通过,看情况返回;
			Message out = MsgHandler.createChatSeeMission(m.getId(),
					missionIDList);
			if (!MsgHandler.waitForRequest(out)) {
				return;
			}
			Message in = MsgHandler.getReceiveMsg();
			if (in == null)
				return;
			in.reset();
			byte count = in.getByte();
			missionList = new Vector();
			for (int i = 0; i < count; i++) {
				byte[] datas = in.getBytes();
				// Empty mission data is skipped, so missionList can hold fewer than count entries.
				if (datas == null || datas.length <= 0)
					continue;
				missionList.addElement(Mission.fromBytes(datas));
			}
		}

		// 通过 missionList 生成 vector 表;
		Vector missions = new Vector();
		for (int i = 0; i < missionList.size(); i++) {
			Mission item = (Mission) missionList.elementAt(i);
			if (item != null) {
				missions.addElement(item.name);
			}
		}
		// 加入一个关闭的按钮
		missions.addElement(GameText.getText(4));
		String[] chioceStr = Tool.getStringArrayByVector(missions);
		// 创建选择界面;
		String info = "";
		if (missionList.size() > 0) {
			info = ((Mission) missionList.elementAt(0)).getDetails(false);
		}
		UIHandler.createAreaMessageWin(info, chioceStr, missionList,
				UIAction.getUIActionInstance(), (byte) 14,
				null);

	}

	public String getAudioId() {
		return audioid;
	}

	public String getChatMsgUIText() {
		return getFullText();
	}

	/**
	 * Built in this order: coloured channel tag; server name for cross-server channel 8; one
	 * badge, with teacher before GM before VIP; the extra icon when bit 1 is set; the name or
	 * remark coloured by sex; then the text.
	 */
	public String getFullText() {
		String str = PowerString.makeColorString(getChannalTagText(channel),
				getChannelColor(channel));
		if (channel == 8) {
			str += "【" + serverName + "】";
		}
		if (Tool.isBit(FLAG_IS_TEACHER, flag)) {
			str += PowerString.makeIconString(26, 1);
		} else if (Tool.isBit(FLAG_IS_GM, flag)) {
			str += PowerString.makeIconString(26, 0);
		} else if ((Tool.isBit(FLAG_VIP, flag) || Tool.isBit(
				FLAG_VIP_CQ, flag)) && VIPLevel2 > 0) {
			// VIP icons are numbered from 0, so VIPLevel2 1 uses icon frame 0.
			str += PowerString.makeIconString(
					31, VIPLevel2 - 1);
		}
		if (Tool.isBit(1, flag)) {
			str += PowerString.makeIconString(8,
					6);
		}
		boolean isFemale = Tool.isBit(ChatMsg.FLAG_SEX_FAMALE, flag);
		String name = this.name;

		if (!Tool.isNullText(remark)) {
			name = remark;
		}

		// With the private-target bit, the name is wrapped in the "you said to" pattern, with the
		// name in yellow.
		if (Tool.isBit(FLAG_PRIVATE_TARGET, flag)) {
			name = Utilities.manageString("你对%U说", PowerString
					.makeColorString(name, 0xffff00));
		}

		if (!Tool.isNullText(name)) {
			str += PowerString
					.makeColorString(name + ": ", getSexColor(isFemale ? 1 : 0));
		}

		String chatStr = text;
		// VIP level 9 and above colours the text with COLOR_VIP9; lower levels leave it plain.
		if (VIPLevel2 > 8) {
			str += PowerString.makeColorString(chatStr, COLOR_VIP9);
		} else {
			str += chatStr;
		}
		return str;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getSenderId() {
		return senderID;
	}

	public String getText() {
		return text;
	}

	public int getTextTotalHeight() {
		return parseTextTotalHeight;
	}

	public String getTime() {
		return time;
	}

	public String getURL() {
		return url;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public boolean isCountry() {
		return countryID > 0;
	}

	public boolean isHaveItem() {
		return itemIDList != null && itemIDList.length > 0;
	}

	public boolean isHaveMission() {
		return missionIDList != null && missionIDList.length > 0;
	}

	public boolean isLuckMoney() {
		return luckMoneyID > 0;
	}

	public boolean isRecord() {
		return isRecord > 0;
	}

	/**
	 * Wraps the full text to UIWidth once and caches the lines. Sizes passed on later calls have
	 * no effect until clean clears the cache.
	 */
	public PowerString[] parse(int UIWidth, int contentMaxHeight) {
		if (parseTextMsg == null) {
			parseTextMsg = PowerString.splitPowerString(getFullText(),
					Utilities.FONT, UIWidth);
			parseTextTotalHeight = 0;
			if (parseTextMsg != null) {
				for (int i = 0; i < parseTextMsg.length; i++) {
					PowerString ps = parseTextMsg[i];
					if (ps == null)
						continue;
					int temp = ps.getHeight();
					// The first line is always kept. A later line that would push the total past
					// contentMaxHeight is set to null and not counted, though a shorter line after
					// it can still fit. Example: heights 20, 20, 20 with a limit of 50 keep two
					// lines, total 40.
					if (i > 0 && parseTextTotalHeight + temp > contentMaxHeight) {
						parseTextMsg[i] = null;
						continue;
					}
					parseTextTotalHeight += temp;
				}
			}

		}
		return parseTextMsg;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
