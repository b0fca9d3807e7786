/*
 * Builds the game's text-entry screens as MIDP forms and turns what the player types into a
 * Message or into GameWorld fields. Each form is tagged with one of the TYPE_ codes. A static
 * create method fills a form and usually calls setListener, which adds the OK and back commands
 * and shows the form through setCurrentForm. commandAction only records the pressed command under
 * a lock. logic then takes that command and dispatches on type to a handler, which reads the
 * fields with Utilities.getForm, checks them, writes into the shared static inputMsg and closes
 * the form with okToGame or backToGame. waitForGameForm keeps calling the canvas logic until the
 * close bit is set, then returns inputMsg if its type still matches the form.
 */
package com.hz.main;

import com.hz.GameMIDlet;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.PayInfo;
import com.hz.core.Photo;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * A Form that acts as its own command listener and also as a UIListener, so pop-up layers it opens
 * (faces, bag, missions) report back to it through processLayerAction and processLayerClose.
 */
public class GameForm extends Form implements UIListener, CommandListener, ItemStateListener {

	/**
	 * Bit flags kept in status through setStatus. STATUS_IS_CLOSE marks the form as finished for
	 * waitForGameForm. STATUS_IS_BACK and STATUS_IS_REFLASH are set only by the image-check
	 * handler, so its caller can tell a cancel from a refresh after the form closes.
	 */
	private static final int STATUS_IS_CLOSE = 1;
	public static final int STATUS_IS_BACK = 2;
	public static final int STATUS_IS_REFLASH = 4;

	/**
	 * Form type codes passed to the constructor. logic switches on them to pick a handler, and
	 * getInputMsg compares them with the shared message's type. Codes with no case of their own in
	 * logic, such as the safe-lock set, remove and verify types, fall to the plain string handler.
	 */
	public static final int	TYPE_NONE = 0; 
	public static final int	TYPE_LOGIN = 1; 
	public static final int	TYPE_REGISTER = 2; 
	public static final int	TYPE_PLAYER_NAME = 3; 
	public static final int	TYPE_CHAT = 4; 
	public static final int	TYPE_MAIL_REQMONEY = 6; 
	public static final int	TYPE_MAIL_MONEY = 7; 
	public static final int	TYPE_MAIL_CONTENT = 8; 
	public static final int	TYPE_MAIL_NAME = 9; 
	public static final int	TYPE_MAIL_GM_SEND = 10; 
	public static final int	TYPE_CITY_NAME = 11; 
	public static final int	TYPE_CITY_SIGN = 12; 
	public static final int	TYPE_PLAYER_SHOP_SELL = 13; 
	public static final int	TYPE_PLAYER_SHOP_BUY = 14; 
	public static final int	TYPE_PLAYER_SHOP_PRICE = 15; 
	public static final int	TYPE_PLAYER_SHOP_NAME = 16; 
	public static final int	TYPE_GOODS_NAME = 17; 
	public static final int	TYPE_GOODS_HAND_SELL = 18; 
	public static final int	TYPE_GOODS_AUTO_PROVIDE = 19; 
	public static final int	TYPE_GOODS_PURCHASE = 20; 
	public static final int	TYPE_COUNTRY_NAME = 21; 
	public static final int	TYPE_PET_CHANGE_NAME = 22; 
	public static final int	TYPE_COUNTRY_AFFICHE = 23; 
	public static final int	TYPE_COUNTRY_taxRate = 24; 
	public static final int	TYPE_COUNTRY_enterRate = 25; 
	public static final int	TYPE_GOODS_PROVIDE = 26; 
	public static final int	TYPE_PHOTO_COMMENT = 27; 
	public static final int	TYPE_PLAYER_CARD_SIGN = 28; 
	public static final int	TYPE_PHOTO_ALBUMS_SEARCH = 29; 
	public static final int	TYPE_COUNTRY_STORE_PUT = 30; 
	public static final int	TYPE_MAIL_ATTACH_ITEM = 31; 
	public static final int	TYPE_WAR_DECLARE = 32; 
	public static final int	TYPE_WIN_ACTION_WARN = 33; 
	public static final int	TYPE_CREATE_UNION = 34; 	// 创建势力。
	public static final int	TYPE_WIN_ACTION_DO = 35; 	// 执行惩罚（国战）。
	public static final int	TYPE_ADD_FRIEND = 36; 		// 添加好友。
	public static final int	TYPE_INTEGRAL_BUY = 37; 	// 积分兑换物品。
	public static final int	TYPE_SPECIAL_CODE = 40; 	// 填写邀请码、推广码。
	public static final int	TYPE_BILL = 41; 			// 支付、计费。
	public static final int	TYPE_MODIFY_ACTOR = 42; 	// 修改角色信息。
	public static final int	TYPE_MODIFY_PLAYER = 43; 	// 修改账号信息。
	public static final int	TYPE_BIND_PHONE = 44; 		// 绑定手机号码。
	public static final int	TYPE_RESET_PASSWORD = 45; 	// 重置密码。
	public static final int	TYPE_FIND_PASSWORD = 46; 	// 寻回账号。
	public static final int	TYPE_CANCEL_BIND = 47; 		// 取消绑定。
	public static final int	TYPE_LOCK_USER = 48; 		// 冻结账号。
	public static final int	TYPE_CHANGE_PASSWORD = 49; 	// 修改密码。
	public static final int	TYPE_PHOTO_PREVIEW = 50; 	// 拍照预览。
	public static final int	TYPE_ACTOR_SELL = 51; 		// 出售角色。

	public static final int	TYPE_SAFELOCK_SET = 52; 		//设置安全锁
	public static final int	TYPE_SAFELOCK_MODIFY = 53; 	//修改安全锁
	public static final int	TYPE_SAFELOCK_REMOVE = 54; 	//解除安全锁
	public static final int	TYPE_SAFELOCK_VERIFY = 56; 	//验证安全锁
	public static final int	TYPE_ACTOR_SELL_SEARCH = 57; 	// 搜索出售角色。
	public static final int	TYPE_BIND_MAIL = 58; 		// 绑定邮箱。
	public static final int	TYPE_MASTER_ACCEPT = 59; 
	public static final int	TYPE_CHANGE_JOB = 60; 

	public static final int	TYPE_BECOME_KING = 61; 		// 登基。
	public static final int	TYPE_ARMY_LAND = 62; 		// 行军回家。
	public static final int	TYPE_KING_CMD = 63; 		// 指令书。
	public static final int	TYPE_IMG_CHECK = 64; 		// 图片验证码。
	public static final int	TYPE_PLAYER_RAIDERS = 65; 		// 玩家攻略
	public static final int	TYPE_PRAIDERS_COM = 66; 		// 编辑者附言
	public static final int	TYPE_FRIEND_REMARDS = 67; 		// 好友备注名
	public static final int	TYPE_BIND_IDCARD = 68; 	// 绑定身份证
	public static final int	TYPE_REGISTER_INVITE = 69; 
	public static final int	TYPE_REGISTER_INVITE_IDCARD = 70; 
	public static final int	TYPE_PLAYER_IDENTIFY = 71; 	// 身份验证。
	public static final int	TYPE_QQ_SAFELOCK_QUESTION = 72; 	// 安全问题回答。
	public static final int	TYPE_MOBILE_TRAFFIC_CARD = 73; 
	public static final int	TYPE_MOBILE_CMCC_BIND_ACCOUNT = 74; 	// 绑定账号。
	public static final int	TYPE_LUCKMONEY = 75; 		// 派发红包。
	public static final int	TYPE_CHOICE_LUCKMONEY = 76; 	// 红包绕口令。
	public static final int	TYPE_COUNTRY_LIST_SEARCH = 77; 	// 搜索国家。

	/**
	 * Limits used as TextField maximum sizes. MAX_CHAT_LEN also bounds insertChatMsg and the
	 * restored chat draft.
	 */
	public static final int MAX_USERNAME_LENGTH = 20; 	// 用户名最大长度。
	public static final int MAX_NAME_LENGTH = 12; 		// 名称最大长度。
	public static final int MAX_SPECIAL_CODE_LEN = 30; 			// 特殊码的最大长度。
	public static final int MAX_PLAYER_CARD_SIGN_COMMENT = 50; 	// 个人名片评论签名。
	public static final int MAX_PHOTO_COMMENT = 50; 			// 照片说明最大长度。
	public static final int MAX_COUNTRY_NAME_LEN = 12; 			// 国家名称最大长度。
	public static final int MAX_COUNTRY_AFFICHE_LEN = 100; 		// 国家公告最大长度。
	public static final int MAX_CITY_NAME_LEN = 20; 			// 要塞名称最大长度。
	public static final int MAX_CITY_SIGN_LEN = 100; 				// 城市签名最大长度。
	public static final int MAX_CHAT_LEN = 120;
	public static final int MAX_SAFELOCK_PWD_LEN = 6; 			// 安全锁密码最大长度。
	public static final int MAX_MAIL_CONTENT_LEN = 100; 		// 邮件内容最大长度。
	public static final int MAX_MASTER_MANIFESTO = 100; 		// 师门宣言最大长度。
	public static final int MAX_LUCKMONEY_LEN = 5; 				// 红包金额长度限制
	public static final int MAX_LUCKMONEY_COUNT_LEN = 2; 				// 红包数量长度限制
	public static final int MAX_BIND_PHONE = 12; 				// 绑定手机号码。
	public static final int MAX_OTHER_PRICE_MAX= 8;
	public static final int MAX_ACTOR_PRICE_MAX= 6; 
	public static final int MAX_FRIEND_REMARDS= 14; 
	//聊天频道：世界、区域、国家、队伍、势力、服务器
	public static final int	FORM_CHANNEL_WORLD = 0; 
	/**
	 * Chat channel values stored in chatChannelType. The chat code also uses 7 and 8 directly, and
	 * getChatChannel and chatFormTitleUpdate map labels and titles by these numbers.
	 */
	public static final int	FORM_CHANNEL_MAP = 1;
	public static final int	FORM_CHANNEL_COUNTRY = 2;
	public static final int	FORM_CHANNEL_TEAM = 3;
	public static final int	FORM_CHANNEL_UNION = 4;
	/**
	 * Value 5 is treated as the private-chat channel: createChatForm lists private partners for it
	 * instead of public channels, and the title shows the partner.
	 */
	public static final int	FORM_CHANNEL_SERVER = 5;

	/**
	 * The form currently on the display. setCurrentForm sets it and marks a different previous
	 * form closed. okToGame and backToGame clear it.
	 */
	public static GameForm currentForm = null;

	/**
	 * One message shared by all forms. Every constructor replaces it with a new Message of its own
	 * type, so opening a second form drops the first form's message. Handlers write the entered
	 * values into it. backToGame sets it to null, so waitForGameForm returns null for a cancelled
	 * form.
	 */
	private static Message inputMsg = null;

	/**
	 * Bit set of STATUS_ flags, read through isStatus and changed only through setStatus.
	 */
	int status;
	public int type;

	/**
	 * Each form owns its own Command instances, and the handlers compare by identity against these
	 * fields, so only commands added from this form's fields are recognised.
	 */
	Command cmdOK = new Command(GameText.getText(23), Command.STOP, 1);
	Command cmdMenu = new Command("菜单", Command.STOP, 1);
	Command cmdCancel = new Command("取消", Command.BACK, 1);
	Command cmdBack = new Command(GameText.getText(4), Command.SCREEN, 1);
	Command cmdSend = new Command("发送", Command.STOP, 1);
	Command cmdFace = new Command("插入表情", Command.SCREEN, 2);
	Command cmdAddItem = new Command("插入背包物品", Command.SCREEN, 2);
	Command cmdAddMission = new Command("插入任务", Command.SCREEN, 2);
	Command cmdAddLuckMoney = new Command("插入红包", Command.SCREEN, 2);
	Command cmdAddCountry = new Command("插入国家", Command.SCREEN, 2);
	Command cmdRefresh = new Command("刷新", Command.SCREEN, 2);
	Command cmdViewPro = new Command("查看服务协议", Command.SCREEN, 2);

	/**
	 * The last command delivered by commandAction and not yet taken by logic. A second press
	 * before logic runs replaces the first, so only the latest command is handled.
	 */
	Command actionCmd;
	/**
	 * Guards actionCmd between commandAction, which writes it, and takeActionCmd, which reads and
	 * clears it.
	 */
	private final Object actionLock = new Object();
	/**
	 * The text field of a chat form. Only createChatForm sets it, and insertChatMsg does nothing
	 * while it is null.
	 */
	TextField chatField;
	/**
	 * The partner for private chat. It feeds the title, and it is used to resolve the selected
	 * label back to a Model when sending.
	 */
	Model chatPrivateModel;
	/**
	 * Extra object attached with setObj. logicPhotoForm casts it to Photo, and
	 * logicSpecialCodeForm checks for a ServerInfo.
	 */
	Object obj;

	/**
	 * Chat channel shared by every chat form, so a new chat form opens on the last channel used.
	 * The red-packet request also sends this value as its channel.
	 */
	static int chatChannelType = FORM_CHANNEL_COUNTRY;
	GameForm oldForm;
	/**
	 * Layer handler given through setUI. notifyFormQuit tells it about the form closing, with the
	 * action type that okToGame or backToGame passes.
	 */
	UIHandler ui;
	Command cmdUpload = new Command("上传", Command.STOP, 1);
	/**
	 * Red-packet mode as the choice index plus one: 1, 2 or 3. Mode 2 asks for a phrase in a
	 * second form. It is static so the next red-packet form starts on the same choice.
	 */
	static int luckMoneyType = 1; 
	/**
	 * Amount and count checked in logicSendLuckMoney and kept here for logicChoiceRKLTYpe, which
	 * sends them once the phrase is entered. createLuckMoneyForm resets both to 0.
	 */
	static int luckMoney = 0;
	static int luckMoneyCount = 0;
	/**
	 * Unsent chat text saved when a chat form is left with back. createChatForm puts it back in
	 * the field, and a successful send clears it.
	 */
	static String chatTempString = "";
	public GameForm(int formType) {
		this(formType, "");
	}
	/**
	 * Every new form replaces the static inputMsg with a fresh Message of formType, so the message
	 * always belongs to the newest form.
	 */
	public GameForm(int formType, String title) {
		super(title);
		type = formType;
		inputMsg = new Message(formType);
	}
	ChoiceGroup aChoiceGroup = null;
	/**
	 * Splits the text into lines that fit the screen width and packs them two at a time into
	 * StringItems, the first as label and the second as text. For example, three lines give an
	 * item (line0, line1) and an item (line2, ""). A null form or null split result adds nothing.
	 */
	public static final void appendString(GameForm form, String s) {
		if (form != null) {
			String[] strings = Utilities.splitString(s, Utilities.FONT, GameCanvas.SCREEN_WIDTH);
			if (strings != null) {
				for (int i = 0; i < strings.length;) {
					String label = "";
					String string = "";
					if (i < strings.length) {
						label = strings[i];
						i += 1;
					}
					if (i < strings.length) {
						string = strings[i];
						i += 1;
					}
					StringItem item = new StringItem(label, string);
					form.append(item);
				}
			}
		}
	}
	/**
	 * Sets the chat title to the channel name after a dash. Values 1, 2, 3, 4, 7 and 8 map to
	 * fixed names. Value 5 shows the private partner's remark if it has one, otherwise the
	 * partner's name. Any other value leaves the name empty.
	 */
	private final void chatFormTitleUpdate(int channelType) {
		String channel = "";
		switch (channelType) {
		case 1:
			channel = "世界";
			break;
		case 2:
			channel = "区域";
			break;
		case 3:
			channel = "国家";
			break;
		case 4:
			channel = "队伍";
			break;
		case FORM_CHANNEL_SERVER:
			// 私聊对象有备注时显示备注。
			if (chatPrivateModel != null) {
				channel = chatPrivateModel.getName();
				if(!Tool.isNullText(chatPrivateModel.getRemark())){
					channel=chatPrivateModel.getRemark();
				}
			}
			break;
		case 7:
			channel = "盟国";
			break;
		case 8:
			channel = "跨服";
			break;
		}
		setTitle(Utilities.manageString("发起聊天%U",
				"-" + channel));
	}
	/**
	 * Closes all open UI layers and opens the single-field form for the red-packet phrase. Its OK
	 * goes to logicChoiceRKLTYpe.
	 */
	private final static GameForm creatChoiceLuckMoneyType()
	{
		UIHandler.closeAllUI();
		return GameForm.createInputForm(GameForm.TYPE_CHOICE_LUCKMONEY, "红包绕口令", "请输入绕口令", "", MAX_CHAT_LEN, 0);
	}
	/**
	 * Search field plus a name/ID choice. logicActorSellSearch turns the chosen index into code 2
	 * for name or 3 for ID.
	 */
	public static GameForm createActorSellSearch() {
		GameForm form;

		form = new GameForm(TYPE_ACTOR_SELL_SEARCH, "搜索出售角色");
		TextField textField = new TextField("", "", MAX_USERNAME_LENGTH, TextField.ANY);
		form.append(textField);

		ChoiceGroup group = new ChoiceGroup("输入角色名称或ID:", Choice.EXCLUSIVE);
		group.append("名字", null);
		int index = group.append("ID", null);
		// ID, the second entry, starts selected.
		group.setSelectedIndex(index, true);
		form.append(group);

		form.setListener();
		return form;
	}
	/**
	 * ID is entry 0 and name is entry 1, and name starts selected. logicAddFriend adds one to the
	 * index, so ID becomes 1 and name becomes 2.
	 */
	public static GameForm createAddFriend() {
		GameForm form = new GameForm(TYPE_ADD_FRIEND, "添加好友");

		TextField playerIdField = new TextField(null, "",
				MAX_USERNAME_LENGTH, TextField.ANY);
		form.append(playerIdField);

		ChoiceGroup group = new ChoiceGroup("输入好友的名称或ID:", Choice.EXCLUSIVE);
		group.append("ID", null);
		int index = group.append("名字", null);
		group.setSelectedIndex(index, true);
		form.append(group);

		form.setListener();
		return form;
	}
	/**
	 * Card number and card password fields, with optional extra text split into lines below them.
	 * logicBill sends both fields as strings.
	 */
	public static GameForm createBillForm(String num, String moneyInfo) {
		GameForm form;
		form = new GameForm(TYPE_BILL,Utilities.manageString("充值%U", "-" + num));

		TextField userIDField = new TextField("输入卡号:", "",
				32, TextField.ANY);
		form.append(userIDField);

		TextField passwordField = new TextField("输入卡密:", "",
				32, TextField.ANY);
		form.append(passwordField);

		if(!Tool.isNullText(moneyInfo)){
			appendString(form, moneyInfo);
		}
		form.setListener();
		return form;
	}
	/**
	 * The fields are prefilled from GameWorld.tempRealName and tempIDCard, so values typed earlier
	 * are shown again. The ID field accepts at most 18 characters.
	 */
	public static GameForm createBindIDCard() {
		GameForm form = new GameForm(TYPE_BIND_IDCARD,"绑定身份证");
		TextField textField = new TextField("请输入名字(真实姓名)", GameWorld.tempRealName,
				100,  TextField.ANY);
		form.append(textField);
		TextField textField2= new TextField("请输入身份证号(18位)", GameWorld.tempIDCard,
				18,  TextField.ANY);
		form.append(textField2);
		appendString(form,"强烈建议为您的游戏账号绑定身份证。当您的游戏账号丢失、被盗时，身份证号可作为寻回账号的参考凭证。"
				+ "请务必输入自身正确的身份证号码，身份证一旦与账号绑定，不可解绑。");
		form.setListener();
		return form;
	}
	/**
	 * The same layout serves phone and mail binding. isPhone only chooses the type, title and
	 * label, and logicBindPhone checks phone format only for TYPE_BIND_PHONE.
	 */
	public static GameForm createBindPhone(String userName, boolean isPhone) {
		GameForm form;
		String title = "绑定手机号码";
		String size = "请输入手机号码";
		int type = TYPE_BIND_PHONE;
		if (!isPhone) {
			type = TYPE_BIND_MAIL;
			title = "绑定邮箱";
			size = "请输入邮箱地址";
		}
		form = new GameForm(type, title);


		TextField userIDField = new TextField(size, userName,
				100, TextField.ANY);
		form.append(userIDField);

		form.setListener();
		return form;
	}
	/**
	 * Account and password fields. With accountType 1 the hint covers phone or mail; otherwise the
	 * mail text passed in is shown under the hint.
	 */
	public static GameForm createCancelBind(byte accountType,String mail) {
		GameForm form;
		form = new GameForm(TYPE_CANCEL_BIND, "取消绑定");
		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)", "",
				20, TextField.ANY);
		form.append(userNameField);

		TextField passwordField = new TextField("请输入密码", "",
				20, TextField.ANY);
		form.append(passwordField);

		if(accountType==1){
			appendString(form,"系统将验证账号和密码信息。验证成功后会发送解绑信息到已绑定手机或邮箱上，请根据短信或邮件提示内容进行操作");
			appendString(form,"请先确认账号已绑定手机或邮箱");
		}else{
			appendString(form,"系统将核对账号和密码信息。验证成功后会发送解绑信息到您的邮箱，请根据邮件提示内容进行操作");
			appendString(form,mail);
		}

		form.setListener();
		return form;
	}
	/**
	 * Three fields in order: account, old password, new password. logicChangePassword relies on
	 * this order.
	 */
	public static GameForm createChangePassword() {
		GameForm form = new GameForm(TYPE_CHANGE_PASSWORD, "修改密码");

		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)", "",
				20, TextField.ANY);
		form.append(userNameField);

		TextField oldPasswordField = new TextField("请输入密码", "",
				20, TextField.ANY);
		form.append(oldPasswordField);

		TextField newPasswordField = new TextField("请输入新密码", "",
				20, TextField.ANY);
		form.append(newPasswordField);

		form.setListener();
		return form;
	}
	/**
	 * Shared builder for public and private chat. It may close all layers first, sets the static
	 * channel, then adds the draft field, a choice of channels or partners, and the insert
	 * commands. The form is shown before it is returned.
	 */
	private final static GameForm createChatForm(int type, Model privateTalkModel, boolean isOtherClose) {

		int selectIndex = 0;
		GameForm form;

		if (isOtherClose) {
			UIHandler.closeAllUI();
		}

		form = new GameForm(TYPE_CHAT);
		setChatChannel(type);
		form.chatPrivateModel = privateTalkModel;
		form.chatFormTitleUpdate(type);

		// The saved draft is restored only when it is shorter than MAX_CHAT_LEN. A draft of 120 or
		// more characters is replaced by an empty string, so the field is never built over its
		// limit.
		String chatString = GameForm.chatTempString;
		if (chatString != null) {
			if (chatString.length() >= MAX_CHAT_LEN) {
				// 超过最大输入。
				chatString = "";
			}
		}

		form.chatField = new TextField("输入", chatString, MAX_CHAT_LEN, TextField.ANY);
		form.append(form.chatField);


		form.addCommand(form.cmdSend);
		ChoiceGroup cg;
		// Private chat lists the partners from ChatMsg instead of channel names. For each partner
		// the label is the remark followed by the name in brackets, or just the name.
		if (type == FORM_CHANNEL_SERVER) {
			// Without a partner, private chat returns no form.
			if (privateTalkModel == null) {
				return null;
			}
			// 可以私聊的目标对象列表。
			Vector list = ChatMsg.chatPrivateList(privateTalkModel);
			cg = new ChoiceGroup("请选择私聊对象:", Choice.EXCLUSIVE);
			Model m;
			for (int i = 0; i < list.size(); i++) {
				m = (Model)list.elementAt(i);
				String label=m.getName();
				if(!Tool.isNullText(m.getRemark())){
					label=m.getRemark()+"("+m.getName()+")";
				}
				cg.append(label, null);
			}
			// ChatMsg picks which partner in the list starts selected.
			selectIndex = ChatMsg.chatPrivateSelect(privateTalkModel, list);
		} else {
			String[] channels = getChatChannelList();
			cg = new ChoiceGroup("请选择发送频道:", Choice.EXCLUSIVE, channels, null);
			// Maps the stored channel value to its position in getChatChannelList. For example,
			// value 3 gives index 2, the third label, and getChatChannel turns that label back
			// into 3.
			selectIndex = getFormSelectIndexByChannel(chatChannelType);
			// Keeps the selection inside the list if the mapped index is past the end.
			if (selectIndex >= channels.length) {
				selectIndex = 0;
			}
		}
		cg.setSelectedIndex(selectIndex, true);
		form.append(cg);

		form.addCommand(form.cmdFace);
		form.addCommand(form.cmdAddItem);
		form.addCommand(form.cmdAddMission);
		form.addCommand(form.cmdAddLuckMoney);
		// 插入国家命令。
		if (GameWorld.myPlayer != null) {
			if (GameWorld.myPlayer.getCountryId() > 0) {
				form.addCommand(form.cmdAddCountry);
			}
		}
		form.addCommand(form.cmdBack);

		form.setCommandListener(form);
		form.setCurrentForm();
		return form;
	}
	/**
	 * Opens chat. For the private channel, when ChatMsg.tempTalkMsgList has entries, it opens
	 * private chat with the first of them. Otherwise -1 means reuse the last channel, and 6 or 5
	 * fall back to FORM_CHANNEL_COUNTRY, since a private form cannot be built without a partner.
	 */
	public static GameForm createChatForm(int type, boolean isOtherClose) {
		GameForm form = null;

		if (type == FORM_CHANNEL_SERVER && ChatMsg.tempTalkMsgList.size() > 0) {
			// 私聊。
			Model list = (Model)ChatMsg.tempTalkMsgList.elementAt(0);
			form = createPrivateChatForm(list, isOtherClose);
		} else {

			if (type == -1) {
				type = chatChannelType;
			}
			if (type == 6 || type == FORM_CHANNEL_SERVER) {
				type = FORM_CHANNEL_COUNTRY;
			}
			form = createChatForm(type, null, isOtherClose);
		}

		return form;
	}
	/**
	 * Account and password fields prefilled from the arguments. logicCmccBindAccount trims them
	 * into GameWorld.tempUsername and tempPassword before sending.
	 */
	public static GameForm createCmccBindAccount(String userName, String password) {
		GameForm form;

		form = new GameForm(TYPE_MOBILE_CMCC_BIND_ACCOUNT, "绑定账号");

		TextField userNameField = new TextField("请输入要绑定的星河账号", userName,
				20, TextField.ANY);
		form.append(userNameField);

		TextField passwordField = new TextField("密码", password,
				20, TextField.ANY);
		form.append(passwordField);

		appendString(form,"温馨提示：\n1、之前使用星河账号登录游戏的，一定要绑定之前使用的星河账号登录游戏才会显示之前的角色信息；\n2、如果是新进入游戏的玩家则不用绑定，直接进入游戏创建角色即可。");

		form.setListener();
		return form;
	}

	/**
	 * Two numeric fields, up to 10 digits each, prefilled with the current values. Their labels
	 * name the two money kinds with the maximums 100 and 100000. logicCountryEnterRateModify sends
	 * both as strings, without parsing.
	 */
	public static GameForm createCountryEnterRateModify(int money, int item) {
		GameForm form ;
		String moneyTitle = 
			Utilities.manageString("%U(最多%U):", new String[] {
					Model.getMoneyText(11),
					"100"});
		String itemTitle = 
			Utilities.manageString("%U(最多%U):", new String[] {
					Model.getMoneyText(13),
					"100000"});
		form = createInputForm(TYPE_COUNTRY_enterRate, "修改入境税", 
				new String[] {moneyTitle, itemTitle}, 
				new String[] {
					String.valueOf(money),
					String.valueOf(item)}, 
				new int[] {10, 10}, 
				new int[] {TextField.NUMERIC, TextField.NUMERIC});
		return form;
	}
	/**
	 * A null name is shown as an empty field rather than passed to the TextField.
	 */
	public static GameForm createCountryNameForm(String title, String countryName) {
		return createInputForm(TYPE_COUNTRY_NAME, title, "请输入国家名", countryName == null ? "" : countryName, MAX_COUNTRY_NAME_LEN, TextField.ANY);
	}
	public static GameForm createCountrySearch() {
		GameForm form ;

		form = new GameForm(TYPE_COUNTRY_LIST_SEARCH, "请输入搜索国家名");

		TextField countryIDField = new TextField("", "",
				MAX_COUNTRY_NAME_LEN, TextField.ANY);
		form.append(countryIDField);

		form.setListener();
		return form;
	}
	/**
	 * The count field holds at most 2 digits and starts at the given value. The contribution field
	 * holds at most 5 digits and starts at 1.
	 */
	public static GameForm createCountryStorePut(int money) {
		GameForm form;

		form = new GameForm(TYPE_COUNTRY_STORE_PUT, "放入国家仓库");

		TextField countStringField = new TextField("输入物品数量:",
				String.valueOf(money), 2, TextField.NUMERIC);
		form.append(countStringField);

		TextField hegeTextField = new TextField("输入兑换贡献值:",
				"1", 5, TextField.NUMERIC);
		form.append(hegeTextField);

		form.setListener();
		return form;
	}
	/**
	 * A three-digit numeric field prefilled with the current rate, followed by the text explaining
	 * the price formula. The handler is the default string handler, so the rate is sent as text.
	 */
	public static GameForm createCountryTaxRate(int order) {
		GameForm form;

		form = new GameForm(TYPE_COUNTRY_taxRate, "修改税率");

		TextField textField = new TextField("国家税率(0-100)",
				(order + "") , 3, TextField.NUMERIC);
		form.append(textField);
		appendString(form, "国家消费价格：原价+原价×国家税率×折扣=总价" +
				"\n例：国家税率80%，贵族购买原价100的道具，则 100（原价）+100（原价）×80%（税率）×50%（折扣）=140（总价）其中40作为税收纳入国库" +
				"\n各阶级折扣：" +
				"\n非本国民 100%" +
				"\n普通国民 75%" +
				"\n本国贵族 50%" +
				"\n本国领主 20%" +
				"\n本国子爵 15%" +
				"\n本国伯爵 10%" +
				"\n将军以上阶级消费只需支付原价");
		form.setListener();
		return form;
	}
	/**
	 * Account type 1 asks for a bound phone or mail; any other type asks for a mail address and
	 * shows the mail text passed in. Either way there is one field, as logicFindPassword expects.
	 */
	public static GameForm createFindPassword(byte accountType,String mail) {
		GameForm form;
		form = new GameForm(TYPE_FIND_PASSWORD, "寻回账号");
		if(accountType==1){
			TextField userIDField = new TextField("请输入绑定手机号码或邮箱地址", "", 100, TextField.ANY);
			form.append(userIDField);
			appendString(form,"系统将会把账号以短信或邮件方式发送到账号的绑定手机或绑定邮箱中");
			appendString(form,"请先确认账号已绑定手机或邮箱");
		}else{
			TextField emailField =  new TextField("请输入邮箱地址", "", 100, TextField.ANY);
			form.append(emailField);
			appendString(form, "系统通过邮箱方式将账号信息发送到您的绑定邮箱中。");
			appendString(form, mail);
		}
		form.setListener();
		return form;
	}
	//好友备注名
	public static GameForm createFriendsRemards() {
	// The limit appears in the label as 14 characters, or 14/2 = 7 Chinese characters. An empty
	// entry is meant to clear the remark.
	String	title="请输入对该玩家的备注，不超过"+MAX_FRIEND_REMARDS+"个字符或"+MAX_FRIEND_REMARDS/2+"个中文字";
		GameForm form= GameForm.createInputForm(TYPE_FRIEND_REMARDS, "好友备注",title, "", MAX_FRIEND_REMARDS, TextField.ANY);
		appendString(form, "清空备注内容时，表示不对该玩家添加备注。");
		return form;
	}
	/**
	 * Returns null, without building anything, when the safe-lock check fails. Both money fields
	 * take the total price, not a per-item price.
	 */
	public static GameForm createGoodsHandSellForm(int maxCount) {
		GameForm form ;

		if (!SafeLock.doSafeLockVerify()) {
			return null;
		}

		form = new GameForm(TYPE_GOODS_HAND_SELL, "挂售表单(输入总价)");

		TextField moneyField1;
		moneyField1 = new TextField(Model.getMoneyText(11) +
				"(输入总价):", "", MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(moneyField1);

		TextField moneyField2;
		moneyField2 = new TextField(Model.getMoneyText(13) +
				"(输入总价):", "", MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(moneyField2);

		// The count field is added only when more than one item can be sold. logicGoodsHandSell
		// then sees three entries; otherwise it sends a count of 1.
		if (maxCount > 1) {
			TextField countField = new TextField(
					Utilities.manageString("请输入物品数量(最多%U个):",
							String.valueOf(maxCount)),
							String.valueOf(maxCount), 2, TextField.NUMERIC);
			form.append(countField);
		}
		form.append("注意：挂售价格为道具总价，非单价，请谨慎输入！");
		form.setListener();
		return form;
	}
	public static GameForm createGoodsNameForm(String goodsName) {
		return createInputForm(TYPE_GOODS_NAME, "交易所", "请输入搜索物品的关键字", goodsName, MAX_USERNAME_LENGTH, TextField.ANY);
	}
	/**
	 * The caller chooses the type, so the same form serves both provide codes; logic handles both
	 * as an int with a default argument of 1. The field is prefilled with min and limited to
	 * length digits.
	 */
	public static GameForm createGoodsProvideForm(int min, int type, int length) {
		return createInputForm(type, "交易所", "请输入供应物品的数量(系统会自动匹配最高价钱出售)", String.valueOf(min), length, TextField.NUMERIC);
	}
	/**
	 * Returns null when the safe-lock check fails. The two price fields are per unit. The count
	 * field starts at 1 and holds at most 3 digits.
	 */
	public static GameForm createGoodsPurchaseForm() {
		GameForm form ;
		if (!SafeLock.doSafeLockVerify()) {
			return null;
		}
		form = new GameForm(TYPE_GOODS_PURCHASE, "收购表单");

		form.append("请输入物品单价:");

		TextField moneyField1;
		String hint = ":";
		moneyField1 = new TextField(Model.getMoneyText(11) +
				hint, "", MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(moneyField1);

		TextField moneyField2;
		moneyField2 = new TextField(Model.getMoneyText(13) +
				hint, "", MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(moneyField2);

		TextField countField = new TextField("请输入收购数量:", "1", 3, TextField.NUMERIC);
		form.append(countField);

		form.setListener();
		return form;
	}
	/**
	 * isUpdate only changes the title. Both fields are prefilled from the Authentication object,
	 * and logicIdentity rejects either one when empty.
	 */
	public final static GameForm createIdentifyForm(Authentication identify){
		GameForm form;
		if(identify.isUpdate)
			form =new GameForm(GameForm.TYPE_PLAYER_IDENTIFY, "修改身份验证");
		else
			form= new GameForm(GameForm.TYPE_PLAYER_IDENTIFY, "身份验证");
		form.append(new TextField("请输入证件ID",identify.cardNum , 100, TextField.ANY));
		form.append(new TextField("请输入证件有效期",identify.cardDate , 100, TextField.ANY));
		appendString(form, "注：证件有效期格式如yyyy-mm-dd");
		form.setListener();
		return form;
	}
	/**
	 * Shows the image decoded from the bytes, a field for the code, and a refresh command.
	 * logicImgCheckLoginForm marks refresh and back with their own status bits.
	 */
	public static GameForm createImgCheckLoginForm(byte[] imgbytes,byte tmp) {
		GameForm form;
		form = new GameForm(TYPE_IMG_CHECK, "验证码验证");
		ImageItem item = new ImageItem("", Utilities.loadColorImage(imgbytes, null), 
				0, "(空)");
		form.append(item);
		form.append(new TextField("请输入上图所示验证码:", 
				"", 30, TextField.ANY));
		form.addCommand(form.cmdRefresh);
		form.setListener();
		return form;
	}
	/**
	 * Wraps one field's settings in one-element arrays for the array version.
	 */
	public static GameForm createInputForm(int type, String title, String size, String content, int maxLen, int inputType) {

		return createInputForm(type, title, new String[] {size}, new String[] {content}, new int[] {maxLen}, new int[] {inputType});
	}
	/**
	 * Builds one TextField per index from the four parallel arrays. It returns null, with no form
	 * built, if any array is null or the lengths differ.
	 */
	public static GameForm createInputForm(int type, String title, String[] sizeArray, String[] contentArray, int[] maxLenArray, int[] inputTypeArray) {

		GameForm form;

		// 参数检测。
		if (sizeArray == null || contentArray == null || maxLenArray == null || inputTypeArray == null) {
			return null;
		}
		if (sizeArray.length != contentArray.length
				|| sizeArray.length != maxLenArray.length
				|| sizeArray.length != inputTypeArray.length) {
			return null;
		}

		form = new GameForm(type, title);

		for (int i = 0; i < sizeArray.length; i++) {
			TextField sizeField = new TextField(sizeArray[i], contentArray[i], maxLenArray[i], inputTypeArray[i]);
			form.append(sizeField);
		}
		form.setListener();
		return form;
	}
	/**
	 * A quantity field that starts at 1, read by logicInputIntForm with a default argument of 0.
	 */
	public static GameForm createIntegralBuyForm() {
		GameForm form = new GameForm(TYPE_INTEGRAL_BUY, "积分兑换");

		TextField countStringField = new TextField("请输入购买的物品数量：",
				"1", 2, TextField.NUMERIC);
		form.append(countStringField);

		form.setListener();
		return form;
	}
	public static GameForm createLockUser() {
		GameForm form;
		form = new GameForm(TYPE_LOCK_USER, "冻结账号");

		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)", "",
				20, TextField.ANY);
		form.append(userNameField);

		TextField userIDField = new TextField("请输入绑定手机号码", "", 12, TextField.NUMERIC);
		form.append(userIDField);

		appendString(form, "系统将验证账号和绑定号码。验证成功后会发送信息到绑定手机上，请根据短信提示内容进行操作。");
		appendString(form, "请先确认账号已绑定手机。");
		form.setListener();
		return form;
	}
	/**
	 * Account and password prefilled from the arguments. logicLogin keeps them in GameWorld
	 * instead of inputMsg.
	 */
	public static GameForm createLoginForm(String userID, String password) {
		GameForm form = new GameForm(TYPE_LOGIN, "登录");
		TextField userIdField = new TextField("UC账号",
				userID, 20, TextField.ANY);
		form.append(userIdField);

		TextField passwordField = new TextField("密码",
				password, 20, TextField.ANY);
		form.append(passwordField);

		form.setListener();
		return form;
	}
	/**
	 * Opens the red-packet form only after the safe-lock check passes; otherwise it returns null.
	 * It closes all layers, takes over the given chat channel, and resets the stored amount and
	 * count, so nothing left from an earlier packet reaches the phrase step.
	 */
	private final static GameForm createLuckMoneyForm(int channel) {
		GameForm form = null;
		
		if(!SafeLock.doSafeLockVerify())	// 如果安全锁验证失败。
		{
			return form;
		}
		UIHandler.closeAllUI();
		form = new GameForm(TYPE_LUCKMONEY, "派发红包");
		//红包发送频道为当前频道
		setChatChannel(channel);
		//金额
		TextField moneyField = new TextField("请输入需要派发的红包金额", "",
				MAX_LUCKMONEY_LEN, TextField.ANY);
		form.append(moneyField);
		//个数
		TextField countField = new TextField("请输入需要派发的红包数量", "",
				MAX_LUCKMONEY_COUNT_LEN, TextField.ANY);
		form.append(countField);
		// 玩法
		String[] group = new String[] { 
				"拼运气", 
				"绕口令", 
				"平均分" 

		};
		ChoiceGroup tabGroup = new ChoiceGroup("请选择需要派发红包的模式",
				ChoiceGroup.EXCLUSIVE, group, null);
		// Selects the mode used last time, as luckMoneyType minus one.
		tabGroup.setSelectedIndex(luckMoneyType - 1, true);
		form.append(tabGroup);
		luckMoney=0;
		luckMoneyCount=0;
		form.setListener();
		return form;
	}

	/**
	 * A two-digit count field that starts at the given count.
	 */
	public static GameForm createMailAttachItem(int count) {
		GameForm form;

		form = new GameForm(TYPE_MAIL_ATTACH_ITEM, "附件物品数量");
		TextField money1Field = new TextField("输入物品数量:",
				String.valueOf(count) , 2, TextField.NUMERIC);
		form.append(money1Field);
		form.setListener();
		return form;
	}

	/**
	 * A name longer than MAX_NAME_LENGTH is cut to MAX_NAME_LENGTH - 1 characters before it is
	 * shown. For example, a 15-character name keeps its first 11 characters.
	 */
	public static GameForm createModifyActorName(String userName) {
		GameForm form;

		if (!Tool.isNullText(userName) && userName.length() > MAX_NAME_LENGTH) {
			userName = userName.substring(0, MAX_NAME_LENGTH - 1);
		}

		form = new GameForm(TYPE_MODIFY_ACTOR, "修改角色信息");

		TextField userIDField = new TextField("请输入角色名(2~12个字符,中文不超过6个)",
				userName, MAX_NAME_LENGTH, TextField.ANY);
		form.append(userIDField);

		form.setListener();
		return form;
	}

	/**
	 * Any message waiting in GameWorld.tempChangeNameInfo is shown once between the two fields and
	 * then cleared.
	 */
	public static GameForm createModifyPlayerName(String userName, String password) {
		GameForm form;
		form = new GameForm(TYPE_MODIFY_PLAYER, "修改账号信息");

		TextField userIDField = new TextField("请输入星河游戏账号(4～12位字母或数字)",
				userName, 20, TextField.ANY);
		form.append(userIDField);
		if(!Tool.isNullText(GameWorld.tempChangeNameInfo)){
			form.append(GameWorld.tempChangeNameInfo);
			GameWorld.tempChangeNameInfo="";
		}
		TextField passwordField = new TextField("请输入密码(4~12位字母或数字)", password,
				20, TextField.ANY);
		form.append(passwordField);

		form.setListener();
		return form;
	}

	public static GameForm createPetChangeNameForm(String petName) {
		return createInputForm(TYPE_PET_CHANGE_NAME, "宠物改名", "请输入宠物的新名字", petName, MAX_NAME_LENGTH, TextField.ANY);
	}

	/**
	 * The title shows the size in K with one decimal digit, cut off rather than rounded. For
	 * example, 2560 bytes gives 2 and 512*10/1024 = 5, so "2.5K". A null photo gets a "null" title and
	 * no image.
	 */
	public static GameForm createPhotoPreviewForm(Photo photo) {
		GameForm form;

		// The preview form does not use setListener, because it needs upload and back in place of
		// OK.
		form = new GameForm(TYPE_PHOTO_PREVIEW);
		Image image = null;
		if (photo == null) {
			form.setTitle(Utilities.manageString("拍照预览(%U)", "null"));
		} else {
			image = photo.viewImage;
			int byteLen = photo.getDataLength();
			form.setTitle(Utilities.manageString("拍照预览(%U)", image.getWidth() + "x"
					+ image.getHeight() + "," + (byteLen / 1024) + "."
					+ ((byteLen % 1024) * 10 / 1024) + "K"));

			ImageItem imgitem = new ImageItem("", image, ImageItem.LAYOUT_DEFAULT, "(空)");
			form.append(imgitem);
		}

		// Upload and back are the only commands. logicPhotoForm reads the Photo from obj, so the
		// caller must set it with setObj.
		form.addCommand(form.cmdUpload);
		form.addCommand(form.cmdBack);
		form.setCommandListener(form);
		form.setCurrentForm();
		return form;
	}

	public static GameForm createPlayerNameForm(String userName) {
		return createInputForm(TYPE_PLAYER_NAME, "创建角色", 
				"请输入角色名(2~12个字符,中文不超过6个)", userName, MAX_NAME_LENGTH, TextField.ANY);
	}

	/**
	 * A two-digit count field prefilled with the maximum. The item name and maximum appear only in
	 * the label.
	 */
	public static GameForm createPlayerShopBuyForm(String item, int maxCount) {
		GameForm form;

		form = new GameForm(TYPE_PLAYER_SHOP_BUY, "摆摊物品买入表单");
		TextField countField = new TextField(
				Utilities.manageString("请输入购买物品[%U]的数量(最多%U个):",
						new String[]{item, String.valueOf(maxCount)}),
						String.valueOf(maxCount), 2, TextField.NUMERIC);
		form.append(countField);

		form.setListener();
		return form;
	}

	public static GameForm createPlayerShopNameForm(String title) {
		return createInputForm(TYPE_PLAYER_SHOP_NAME, "摆摊", "请输入摆摊名称", title, MAX_USERNAME_LENGTH, TextField.ANY);
	}

	/**
	 * Price field and a choice between the two money kinds. priceType above 0 selects the second
	 * kind. logicPlayerShopPriceForm maps the index back to 11 or 13.
	 */
	public static GameForm createPlayerShopPriceForm(int priceType, int cost) {
		GameForm form;
		form = new GameForm(TYPE_PLAYER_SHOP_PRICE, "修改单价");
		TextField priceField = new TextField("请输入物品单价:",
				String.valueOf(cost), MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(priceField);

		ChoiceGroup showTitle = new ChoiceGroup(null, Choice.EXCLUSIVE);
		showTitle.append(Model.getMoneyText(11), null);
		showTitle.append(Model.getMoneyText(13), null);
		showTitle.setSelectedIndex(priceType > 0 ? 1 : 0, true);
		form.append(showTitle);

		form.setListener();
		return form;
	}

	/**
	 * Price field, then the money-kind choice, then a count field only when count is above 1. The
	 * enchant cost line is only shown text and is not read back.
	 */
	public static GameForm createPlayerShopSellForm(int uintCost, int count, boolean needReduceMagic, short magic) {
		GameForm form;

		form = new GameForm(TYPE_PLAYER_SHOP_SELL, "摆摊售出表单");
		TextField priceField = new TextField("请输入物品单价:",
				String.valueOf(uintCost), MAX_OTHER_PRICE_MAX, TextField.NUMERIC);
		form.append(priceField);

		ChoiceGroup showTitle = new ChoiceGroup(null, Choice.EXCLUSIVE);
		int index = showTitle.append(Model.getMoneyText(11), null);
		showTitle.setSelectedIndex(index, true);
		showTitle.append(Model.getMoneyText(13), null);
		form.append(showTitle);
		if (count > 1) {
			TextField countField = new TextField(Utilities.manageString("请输入物品数量(最多%U个):",
					String.valueOf(count)), String.valueOf(count), 2, TextField.NUMERIC);
			form.append(countField);
		}
		if (needReduceMagic) {
			appendString(form, Utilities.manageString("每个物品消耗附魔值： %U", String.valueOf(magic)));
		}

		form.setListener();
		return form;
	}

	/**
	 * A null partner gives null without opening or closing anything.
	 */
	public static GameForm createPrivateChatForm(Model privateTalkModel, boolean isOtherClose) {
		return privateTalkModel == null ? null : createChatForm(GameForm.FORM_CHANNEL_SERVER, privateTalkModel, isOtherClose);
	}
	/**
	 * The question is the field label and the answer field holds at most 10 characters.
	 * logicQQSafeLockQuestionAnswer rejects an empty answer.
	 */
	public static GameForm createQQSafeLockQuestionAnswer(String question, String answer){
		GameForm form = new GameForm(GameForm.TYPE_QQ_SAFELOCK_QUESTION,"问题回答");
		TextField field=new TextField(question, answer,10, TextField.ANY);
		form.append(field);
		appendString(form, "安全锁一旦设置不能取消，只能通过安全问题重置；如果忘记安全问题答案，请联系致电客服申请重置。");
		form.setListener();
		return form;
	}

	/**
	 * Only a password field and one agreement checkbox, two items in all. logic sends a
	 * TYPE_REGISTER form with no more than two items to logicRegisterUC.
	 */
	public static GameForm createRegisterForm() {
		GameForm form = new GameForm(TYPE_REGISTER, "注册UC账号");

		// 密码。
		TextField passwordField = new TextField("请输入密码(6位以上字母或数字)", GameWorld.tempPassword, 
				20, TextField.ANY);
		form.append(passwordField);

		// 用户同意。
		ChoiceGroup group = new ChoiceGroup("同意UC账号服务协议", Choice.MULTIPLE);
		// The checkbox starts ticked. logicRegisterUC treats only the text "false" in its entry as
		// refusal.
		group.append("", null);
		group.setSelectedIndex(0, true);
		form.append(group);

		form.addCommand(form.cmdViewPro);

		form.setListener();
		return form;
	}
	/**
	 * A TYPE_REGISTER form with more than two items, so logic sends it to logicRegister. Fields
	 * follow the order that logicRegister reads: account, password, real name, ID card. The last
	 * two labels come from the arguments.
	 */
	public static GameForm createRegisterForm2(String realName, String IDCard) {
		GameForm form = new GameForm(TYPE_REGISTER, "注册");

		// 账号。
		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)",
				GameWorld.tempUsername, 12, TextField.ANY);
		form.append(userNameField);
		// Any pending register message is shown once between the first two fields and then
		// cleared.
		if(!Tool.isNullText(GameWorld.tempRegisterInfo)){
			form.append(GameWorld.tempRegisterInfo);
			GameWorld.tempRegisterInfo="";
		}
		// 密码。
		TextField passwordField = new TextField("请输入密码(4～12位字母或数字)", GameWorld.tempPassword, 
				12, TextField.ANY);
		form.append(passwordField);

		// 真实姓名。
		TextField realNameField = 
			new TextField(realName, 
					GameWorld.tempRealName, 100, TextField.ANY);
		form.append(realNameField);

		TextField IDCardField =  
			new TextField(IDCard, 
					GameWorld.tempIDCard, 18, TextField.ANY);
		form.append(IDCardField);

		form.setListener();
		return form;
	}
	/**
	 * The same layout and type as createRegisterForm, so it is handled by logicRegisterUC too.
	 */
	public static GameForm createRegisterInviteForm(String inviteText) {
		GameForm form = new GameForm(TYPE_REGISTER, "注册UC账号");

		// 密码。
		TextField passwordField = new TextField("请输入密码(6位以上字母或数字)", GameWorld.tempPassword, 
				20, TextField.ANY);
		form.append(passwordField);

		// 用户同意。
		ChoiceGroup group = new ChoiceGroup("同意UC账号服务协议", Choice.MULTIPLE);
		group.append("", null);
		group.setSelectedIndex(0, true);
		form.append(group);

		form.addCommand(form.cmdViewPro);

		form.setListener();
		return form;
	}
	/**
	 * Account, password, real name and ID card in the order logicRegisterInviteIDcard reads them.
	 * The fields are prefilled from GameWorld.
	 */
	public static GameForm createRegisterInviteForm2(String realName,String IDCard,String inviteText) {
		GameForm form = new GameForm(TYPE_REGISTER_INVITE_IDCARD, "注册");

		// 账号。
		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)",
				GameWorld.tempUsername, 12, TextField.ANY);
		form.append(userNameField);
		if(!Tool.isNullText(GameWorld.tempRegisterInfo)){
			form.append(GameWorld.tempRegisterInfo);
			GameWorld.tempRegisterInfo="";
		}
		// 密码。
		TextField passwordField = new TextField("请输入密码(4～12位字母或数字)", GameWorld.tempPassword, 
				12, TextField.ANY);
		form.append(passwordField);

		// 真实姓名。
		TextField realNameField = 
			new TextField(realName, 
					GameWorld.tempRealName, 100, TextField.ANY);
		form.append(realNameField);

		TextField IDCardField =  
			new TextField(IDCard, 
					GameWorld.tempIDCard, 18, TextField.ANY);
		form.append(IDCardField);

		form.setListener();
		return form;
	}
	/**
	 * Account field, then a bound phone or mail field for account type 1, or a mail field for
	 * other types. logicResetPassword sends both as strings.
	 */
	public static GameForm createResetPassword(byte accountType,String mail) {
		GameForm form;

		form = new GameForm(TYPE_RESET_PASSWORD, "重置密码");

		TextField userNameField = new TextField("请输入星河游戏账号(4～12位字母或数字)", "",
				20, TextField.ANY);
		form.append(userNameField);

		if(accountType==1){
			TextField userIDField = new TextField("请输入绑定手机号码或邮箱地址", "",100, TextField.ANY);
			form.append(userIDField);
			appendString(form, "系统将验证账号信息和绑定手机号或绑定邮箱地址，验证成功后会以短信或邮件方式将新密码发送到手机或邮箱中");
			appendString(form, "请先确认账号已绑定手机或邮箱");
		}else{
			TextField emailField = new TextField("请输入邮箱地址", "", 100, TextField.ANY);
			form.append(emailField);
			appendString(form, "系统将核对账号和邮箱地址，正确输入后系统将通过邮件方式发送新密码到邮箱。");
			appendString(form, mail);
		}
		form.setListener();
		return form;
	}
	/**
	 * Old code, then new code. Each field is numeric and at most MAX_SAFELOCK_PWD_LEN digits.
	 * logicSafeLockModifyForm sends the first two entries as strings.
	 */
	public static GameForm createSafeLockModifForm(){
		GameForm form = new GameForm(TYPE_SAFELOCK_MODIFY,"修改安全锁");

		TextField oldPwd = new TextField("请输入旧的安全锁密码", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
		form.append(oldPwd);

		TextField newPwd = new TextField("请设置新的安全锁密码(4~6位数字)", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
		form.append(newPwd);
		appendString(form, "安全锁对账号下的所有角色有效。\n" +
				"账号每次登录后均需输入安全码才可对角色执行与财产相关的重要操作。\n" +
		"例如：输入安全码之前，无法丢弃装备或使用黄金进行交易买卖。\n");
		form.setListener();
		return form;
	}
	/**
	 * TYPE_SAFELOCK_REMOVE has no case in logic, so the entered code goes through the default
	 * string handler, which ignores an empty entry.
	 */
	public static GameForm createSafeLockRemoveForm(){
		GameForm form = new GameForm(TYPE_SAFELOCK_REMOVE,"解除安全锁");

		TextField pwlField = new TextField("请输入安全锁密码", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
		form.append(pwlField);
		appendString(form, "解除安全锁后，所有角色进行任何操作均不会受到安全码限制。");
		form.setListener();
		return form;
	}
	/**
	 * When isbangding is false, a line saying that binding is needed first is added before the
	 * usual text. The code field is handled as a string by the default handler.
	 */
	public static GameForm createSafeLockSetForm(boolean isbangding) {
		GameForm form = new GameForm(TYPE_SAFELOCK_SET,"设置安全锁");
		String title="";
		if(!isbangding)
		{
			title="设置安全码必须先绑定手机或者邮箱\n";
		}
		TextField pwdField = new TextField("请设置安全锁密码(4~6位数字)", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
		form.append(pwdField);
		appendString(form,title +
				"安全锁对账号下的所有角色有效。\n" +
				"账号每次登录后均需输入安全码才可对角色执行与财产相关的重要操作。\n" +
		"例如：输入安全码之前，无法丢弃装备或使用黄金进行交易买卖。\n");
		form.setListener();
		return form;
	}
	/**
	 * Also handled by the default string handler, so an empty code leaves the form open.
	 */
	public static GameForm createSafeLockVerifyForm(){
		GameForm form = new GameForm(TYPE_SAFELOCK_VERIFY,"安全锁");

		TextField pwdField = new TextField("请输入安全锁密码", "", MAX_SAFELOCK_PWD_LEN, TextField.NUMERIC);
		form.append(pwdField);


		appendString(form, "账号已设置安全锁，必须输入安全码才能继续操作。\n" +
				"注：账号解除手机或者邮箱绑定后，安全锁会自动解除。");
		form.setListener();
		return form;
	}

	/**
	 * Owner field plus a name/ID choice with name selected. logicSearchAlbums sends 2 for name, or
	 * 1 for ID after converting the text.
	 */
	public static GameForm createSearchAlbums() {
		GameForm form;

		form = new GameForm(TYPE_PHOTO_ALBUMS_SEARCH, "搜索相册");

		TextField userIDField = new TextField("请输入相册主人:", "",
				20, TextField.ANY);
		form.append(userIDField);

		ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE);
		int index = group.append("名字", null);
		group.append("ID", null);
		group.setSelectedIndex(index, true);
		form.append(group);

		form.setListener();
		return form;
	}

	/**
	 * Label field and a category choice with the first category selected. logicMailGM sends the
	 * chosen index as an int and rejects empty text.
	 */
	public static GameForm createSendGMMail() {
		GameForm form;

		form = new GameForm(TYPE_MAIL_GM_SEND, "联系客服");

		TextField labelField = new TextField("问题标签:", "",
				100, TextField.ANY);
		form.append(labelField);

		ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE);
		int index = group.append("咨询", null);
		group.append("申诉", null);
		group.append("充值问题", null);
		group.append("建议反馈", null);

		group.setSelectedIndex(index, true);
		form.append(group);

		form.setListener();
		return form;
	}

	public static GameForm createSendMailContent(String content) {
		return createInputForm(TYPE_MAIL_CONTENT, "邮件内容", "请输入内容:", content, MAX_MAIL_CONTENT_LEN, TextField.ANY);
	}

	/**
	 * Two numeric fields, up to 20 digits each, prefilled with the current amounts. logicMailMoney
	 * parses both with a default argument of 0.
	 */
	public static GameForm createSendMailMoney(int money1, int money2) {
		GameForm form;
		String size1 = Utilities.manageString("请输入%U", Model.getMoneyText(11) + ":");
		String size2 = Utilities.manageString("请输入%U", Model.getMoneyText(13) + ":");
		String money1Str = new StringBuilder().append(money1).toString();
		String money2Str = new StringBuilder().append(money2).toString();
		form = createInputForm(TYPE_MAIL_MONEY, "赠送金钱", new String[] {size1, size2}, new String[] {money1Str, money2Str}, new int[] {20, 20}, new int[] {TextField.NUMERIC, TextField.NUMERIC});
		return form;
	}

	/**
	 * Name/ID choice; type 3 preselects ID. logicMailName maps index 0 to 2 and index 1 to 3,
	 * which keeps the two sides matching.
	 */
	public static GameForm createSendMailName(String userName, int type) {
		GameForm form;

		form = new GameForm(TYPE_MAIL_NAME, "收件人");
		TextField userIDField = new TextField("请输入收件人:", userName,
				20, TextField.ANY);
		form.append(userIDField);

		ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE);
		group.append("名字", null);
		group.append("ID", null);
		group.setSelectedIndex(type == 3 ? 1 : 0, true);
		form.append(group);
		form.setListener();
		return form;
	}

	/**
	 * Same layout as createSendMailMoney, but with the TYPE_MAIL_REQMONEY code and handler.
	 */
	public static GameForm createSendMailReqMoney(int money1, int money2) {
		GameForm form;
		String size1 = Utilities.manageString("请输入%U", Model.getMoneyText(11) + ":");
		String size2 = Utilities.manageString("请输入%U", Model.getMoneyText(13) + ":");
		String money1Str = new StringBuilder().append(money1).toString();
		String money2Str = new StringBuilder().append(money2).toString();
		form = createInputForm(TYPE_MAIL_REQMONEY, "付费金钱", new String[] {size1, size2}, new String[] {money1Str, money2Str}, new int[] {20, 20}, new int[] {TextField.NUMERIC, TextField.NUMERIC});
		return form;
	}

	/**
	 * An empty code leaves the form open, because logicSpecialCodeForm acts only on non-empty
	 * text.
	 */
	public static GameForm createSpecialCodeForm(String title) {
		return createInputForm(TYPE_SPECIAL_CODE, "输入", 
				title, 
				"", MAX_SPECIAL_CODE_LEN, TextField.ANY);
	}
	public static GameForm createUnionCreate() {
		GameForm form;

		form = new GameForm(TYPE_CREATE_UNION, "创建势力");
		TextField unionField = new TextField("创建势力的名称:", "", 20, TextField.ANY);
		form.append(unionField);
		form.setListener();
		return form;
	}

	/**
	 * Uses the TYPE_SAFELOCK_SET code, so its six-digit quantity goes through the default string
	 * handler.
	 */
	public static GameForm createUseByOneKayForm() {
		GameForm form;

		form = new GameForm(TYPE_SAFELOCK_SET, "");
		TextField pwdField = new TextField("数量：", "",
				6, TextField.NUMERIC);
		form.append(pwdField);
		form.setListener();
		return form;
	}

	/**
	 * Both amounts start at "0". logicWarDeclare parses them into two ints with a default argument
	 * of 0.
	 */
	public static GameForm createWarDeclare() {
		GameForm form;

		form = new GameForm(TYPE_WAR_DECLARE, "国战资金");
		TextField gold = new TextField("黄金", "0",
				12, TextField.NUMERIC);
		form.append(gold);
		TextField money = new TextField("铜币", "0",
				12, TextField.NUMERIC);
		form.append(money);
		appendString(form, "注意：请输入国战资金，对方必须支付与你对等的国战资金。（如对方拒绝支付，战败后另有惩罚）");
		appendString(form, "国战资金由系统暂时扣除，在国战结束后，由战胜国获得全部国战资金。");
		form.setListener();
		return form;
	}
	/**
	 * TYPE_WIN_ACTION_WARN has no case in logic, so the warning text goes through the default
	 * string handler.
	 */
	public static GameForm createWarWinWarn() {
		GameForm form;

		form = new GameForm(TYPE_WIN_ACTION_WARN, "国战惩罚-警告");
		TextField warnField = new TextField("向对方发出警告:", "",
				100, TextField.ANY);
		form.append(warnField);

		form.setListener();
		return form;
	}
	/**
	 * Each building entry is a byte array with the building id at 0 and its level at 1, shown as
	 * name(level); null entries are skipped. Warning entries are Object arrays with the text at
	 * index 1. logicWinActionDo sends both chosen indexes.
	 */
	public static GameForm createWinActionDo(Country country) {
		GameForm form;

		form = new GameForm(TYPE_WIN_ACTION_DO, "执行惩罚");

		ChoiceGroup building = new ChoiceGroup("选择降低建筑一个等级：", Choice.EXCLUSIVE);
		for (int i = 0; i < country.buildingList.size(); i++) {
			byte[] info = (byte[])country.buildingList.elementAt(i);
			if (info != null) {
				byte id = info[0];
				byte level = info[1];
				building.append(Define.getBuildingText(id) + "(" + level + ")", null);
			}
		}
		// The first entry of each choice starts selected.
		building.setSelectedIndex(0, true);
		form.append(building);

		ChoiceGroup warn = new ChoiceGroup("选择警告对方一句话：", Choice.EXCLUSIVE);
		for (int i = 0; i < country.warnInfoList.size(); i++) {
			warn.append((String)((Object[])country.warnInfoList.elementAt(i))[1], null);
		}
		warn.setSelectedIndex(0, true);
		form.append(warn);

		form.setListener();
		return form;
	}
	/**
	 * A numeric field of up to 12 digits, followed by the text about the prosperity bonus.
	 * logicInputIntForm reads it with a default argument of 0.
	 */
	public static GameForm createkingCommandForm() {
		//指令书
		GameForm form;
		String info=    "请输入指令书数量(数字)";
		form = createInputForm(GameForm.TYPE_KING_CMD, "使用指令书",info, "",12,  TextField.NUMERIC);
		StringBuffer str =new StringBuffer();
		str.append ( "国家通过任务获得的繁荣度，会根据您输入的指令书数量获得提升");
		str.append ( "，最多可提升200%。增幅效果维持24小时。");
		appendString(form, str.toString());
		return form;
	}

	/**
	 * Turns a channel label back into its channel value. An unknown label gives
	 * FORM_CHANNEL_COUNTRY (2). For example, "队伍" gives 4 and "盟国" gives 7.
	 */
	public static final short getChatChannel(String typeStr) {
		int type = FORM_CHANNEL_COUNTRY;
		if ( typeStr.equals("跨服")) {
			type = 8;
		} else if(typeStr.equals("世界")){
			type = 1;
		}else if (typeStr.equals("区域")) {
			type = 2;
		} else if (typeStr.equals("国家")) {
			type = 3;
		} else if (typeStr.equals("队伍")) {
			type = 4;
		}else if (typeStr.equals("盟国")) {
			type = 7;
		}
		return (short)type;
	}
	/**
	 * The order of these labels fixes the choice indexes that getFormSelectIndexByChannel returns.
	 */
	public final static String[] getChatChannelList() {
		return new String[] {
			"世界",
			"区域",
			"国家",
			"队伍",
			"盟国",
			 "跨服",
		};
	}
	/**
	 * Inverse of getChatChannel for the list order: 2→1, 3→2, 4→3, 7→4, 8→5. Any other value, 0
	 * and 1 included, maps to index 0.
	 */
	private final static int getFormSelectIndexByChannel(int channelType) {

		int index;

		switch (channelType) {
		case FORM_CHANNEL_COUNTRY:
			index = 1;
			break;

		case FORM_CHANNEL_TEAM:
			index = 2;
			break;

		case FORM_CHANNEL_UNION:
			index = 3;
			break;

		case 7:
			index = 4;
			break;
		case 8:
			index = 5;
			break;
		default:
			index = 0;
			break;
		}

		return index;
	}
	/**
	 * Returns the shared message only if it still belongs to a form of this type, so a newer form
	 * of another type, or a cancel that set it to null, gives null. The message is reset before it
	 * is returned.
	 */
	public static Message getInputMsg(int formType) {
		if (inputMsg != null && inputMsg.getType() == formType) {
			inputMsg.reset();
			return inputMsg;
		}
		return null;
	}
	/**
	 * Adds the marker string to the end of the chat text, only when the result stays under
	 * MAX_CHAT_LEN. An empty marker or a missing chat field does nothing.
	 */
	private final void insertChatMsg(String insertString, boolean isAppend) {

		if (Tool.isNullText(insertString) || chatField == null) {
			return;
		}
		String string = chatField.getString();
		// 如果没有超出最大长度。
		if ((string.length() < (MAX_CHAT_LEN - insertString.length()))) {
			// Country markers go through the other Tool helper's setTextField; face, item and
			// mission markers use setString directly.
			if (isAppend) {
				com.belteria.common.Tool.setTextField(chatField, string + insertString);
			} else {
				chatField.setString(string + insertString);
			}
		}
	}
	/**
	 * Entry 0 is the text and entry 1 is the choice index. Code 2 sends a name search and code 3
	 * an ID search, written as a byte before the text.
	 */
	private void logicActorSellSearch(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				int sel = Tool.parseInt(strings[1], 0);
				byte selectIndex = (byte)(sel + 2 );	// 0是按照名字搜索。1是按照ID搜索。
				inputMsg.putByte(selectIndex);
				inputMsg.putString(userName);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The index plus one gives 1 for ID and 2 for name. An ID that Define.checkID refuses raises
	 * an alert and keeps the form open without writing anything.
	 */
	private void logicAddFriend(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				int sel = Tool.parseInt(strings[1], 0);
				byte selectIndex = (byte)(sel + 1 );	// 0是按照ID搜索。1是按照名字搜索。
				if (selectIndex == 1 && !Define.checkID(userName)) {
					Utilities.alertForm("没有此ID", this);
				} else {
					inputMsg.putByte(selectIndex);
					inputMsg.putString(userName);
					okToGame();
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * On back, PayInfo's show routine runs after the form has gone back to the canvas.
	 */
	private void logicBill(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				inputMsg.putString(strings[0]);
				inputMsg.putString(strings[1]);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
			PayInfo.doMo9Show();
		}
	}
	/**
	 * Only phone binding checks the format; Tool.isPhoneString fills the error text that is shown.
	 * Mail binding sends the text as typed.
	 */
	private void logicBindPhone(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String userID = strings[0];
				StringBuffer errorBuffer = new StringBuffer();
				if (type == TYPE_BIND_PHONE && !Tool.isPhoneString(userID, errorBuffer)) {
					Utilities.alertForm(errorBuffer.toString(), this);
				} else {
					inputMsg.putString(userID);
					okToGame();
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}

	/**
	 * Sends account then password as strings, without checking them. A result of the wrong length
	 * closes the form as a cancel.
	 */
	private void logicCancelBind(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				String password = strings[1];
				inputMsg.putString(userName);
				inputMsg.putString(password);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Only the new password is checked for emptiness. Account, old and new password are written in
	 * that order.
	 */
	private void logicChangePassword(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 3) {
				String userName = strings[0];
				String oldPassword = strings[1];
				String newPassword = strings[2];
				if (Tool.isNullText(newPassword)) {
					Utilities.alertForm("新密码不能为空", this);
				} else {
					inputMsg.putString(userName);
					inputMsg.putString(oldPassword);
					inputMsg.putString(newPassword);
					okToGame();
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Handles every chat command. Any exception in this handler is caught and ignored, so a
	 * failure leaves the form as it was.
	 */
	private void logicChatForm(Command cmd) {
		Model model=null;
		try {
			// 发送。
			if (cmd == cmdSend) {

				// Two entries are expected: the text and the selected choice. Anything else does
				// nothing.
				String[] strings = Utilities.getForm(this);

				if (strings == null) {
					return;
				}
				if (strings.length != 2) {
					return;
				}
				String string = strings[0];
				if (string != null) {

					// The trimmed copy is only used to reject blank text; the untrimmed text is
					// what gets sent.
					string = string.trim();
					if (!string.equals("")) {
						ChoiceGroup choiceGroup = (ChoiceGroup)get(1);
						String choiceString = choiceGroup.getString(choiceGroup.getSelectedIndex());
						int targetId = -1;
						// Private chat resolves the selected label back to a Model and sends to
						// its id. Public chat turns the label into a channel value and stores it
						// in the static field. For public channels targetId stays -1.
						if (chatChannelType == FORM_CHANNEL_SERVER && chatPrivateModel != null) {
							model = ChatMsg.chatPrivateModel(chatPrivateModel, choiceString);
							if (model != null) {
								targetId = model.getId();
							}
						} else {
							chatChannelType = getChatChannel(choiceString);
						}

						// Nothing is sent without a player. Otherwise the setting bit for the
						// channel is cleared first; Integer.MIN_VALUE is the top bit, 0x80000000.
						Player player = GameWorld.myPlayer;
						if (player != null) {
							switch(chatChannelType){
							case 1:
								player.clearSettingBit(8);
								break;
							case 2:
								player.clearSettingBit(16);
								break;
							case 3:
								player.clearSettingBit(32);
								break;
							case 4:
								player.clearSettingBit(64);
								break;
							case FORM_CHANNEL_SERVER:
								player.clearSettingBit(128);
								// The private partner is handed to ChatMsg.addTempTalkModel, which
								// keeps the list that the public createChatForm reads.
								ChatMsg.addTempTalkModel(model);
								break;
							case 7:
								player.clearSettingBit(65536);
								break;
							case 8:
								player.clearSettingBit(Integer.MIN_VALUE);
								break;
							}
							// The message is queued through MsgHandler.addSyncMessage. The draft
							// is then cleared so the next chat form starts empty.
							MsgHandler.addSyncMessage(MsgHandler.createChatMsg(chatChannelType, strings[0], targetId));
							chatTempString = "";
							okToGame();
						}
					}
				}

			} else if (cmd == cmdAddCountry) {

				// The marker is inserted in place; the form stays open.
				doInsertCountry();
				return;

			} else if (cmd == cmdAddItem) {

				// Opens the bag layer with this form as listener, then returns the display to the
				// canvas so the layer can show. The chosen item comes back through
				// processLayerAction and doInsertItem, which shows the form again.
				UIHandler myUI = UIHandler.createBagOperateUI((byte)2, null, null);
				if (myUI != null) {
					myUI.setListener(this);
				}
				okToGame();
			} else if (cmd == cmdAddMission) {
				// Same round trip for missions, ending in doInsertMission.
				UIHandler myUI = UIHandler.createPlayerMissionListUI((byte)1, 12);
				if (myUI != null) {
					myUI.setListener(this);
				}
				okToGame();

			} else if (cmd == cmdAddLuckMoney) {
				// The red-packet channel is taken from the current selection. The new form's
				// setListener makes it current, which marks this chat form closed.
				ChoiceGroup choiceGroup = (ChoiceGroup)get(1);
				String choiceString = choiceGroup.getString(choiceGroup.getSelectedIndex());
				chatChannelType = getChatChannel(choiceString);
				createLuckMoneyForm(getChatChannel(choiceString));
			} else if (cmd == cmdFace) {
				// Faces return through processFaceLayer and doInsertFace.
				UIHandler myUI = UIHandler.createFaceUI();
				if (myUI != null) {
					myUI.setListener(this);
				}
				okToGame();
			} else if (cmd == cmdBack) {
				// The typed text is kept in chatTempString so the next chat form starts with it.
				if (chatField != null) {
					chatTempString = chatField.getString();
				}
				backToGame();
			}
		}
		catch (Exception e) {
		}
	}
	/**
	 * Phrase step for mode 2. It sends the amount, count, channel and mode stored by
	 * logicSendLuckMoney together with the trimmed phrase, and waits for the reply. The fields are
	 * read before the command is checked, so a missing command only wastes that read.
	 */
	private void logicChoiceRKLTYpe(Command cmd) {
		String[] groupString   = Utilities.getForm(this);
		if (groupString == null) {
			return;
		}
		if (groupString.length != 1) {
			return;
		}
		String string=groupString[0];
		if (groupString[0] != null) {
			string=groupString[0];
			string = string.trim();
			if (cmd == cmdOK) {
				// A blank phrase keeps the form open.
				if (!string.equals("")) {
					Message msg = MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, string);
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							// A negative first byte in the reply is failure and shows its text;
							// otherwise the next int becomes the player's money1. Both cases close
							// the form. If the wait fails or no reply comes, the form stays open.
							if (msg.getByte() < 0) // 失败。
							{
								UIHandler.alertMessage(msg.getString());
								okToGame();
							}
							else {// 成功。
								int money = msg.getInt();
								GameWorld.myPlayer.money1 = money;
								okToGame();
							}
						}
					}

				}
			} else if (cmd == cmdBack) {
				backToGame();
			}
		}
	}
	/**
	 * Each value is trimmed and stored in GameWorld before the empty check, so the trimmed values
	 * stay there even when an alert keeps the form open.
	 */
	private void logicCmccBindAccount(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				GameWorld.tempUsername= userName.trim();
				if (Tool.isNullText(GameWorld.tempUsername)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					String password = strings[1];
					GameWorld.tempPassword=password.trim();
					if (Tool.isNullText(GameWorld.tempPassword)) {
						Utilities.alertForm("输入内容不能为空", this);
					} else {
						inputMsg.putString(GameWorld.tempUsername);
						inputMsg.putString(GameWorld.tempPassword);
						okToGame();
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Both rates are sent as the raw strings. Wrong-length input neither sends nor closes.
	 */
	private void logicCountryEnterRateModify(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String rate1 = strings[0];
				String rate2 = strings[1];
				inputMsg.putString(rate1);
				inputMsg.putString(rate2);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Blank names are ignored. Names that Utilities.checkName refuses raise an alert. Only a
	 * passing name is written and closes the form.
	 */
	private void logicCountryName(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String countryName = strings[0];
				countryName = strings[0];
				if (countryName != null) {
					if (!countryName.trim().equals("")) {
						if (!Utilities.checkName(countryName)) {
							Utilities.alertForm("不能输入非法字符", this);
						} else {
							inputMsg.putString(countryName);
							okToGame();
						}
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The first entry is sent as is, and the form closes with action 152 instead of the default
	 * 30.
	 */
	private void logicCountrySearch(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings == null) {
				backToGame();
			} else {
				inputMsg.putString(strings[0]);
				okToGame(152);
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Count then contribution value, each parsed with a default argument of 0 and written as ints.
	 */
	private void logicCountryStorePut(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				int count = Tool.parseInt(strings[0], 0);
				int exchangePoor = Tool.parseInt(strings[1], 0);
				inputMsg.putInt(count);
				inputMsg.putInt(exchangePoor);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	private void logicFindPassword(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String userName = strings[0];
				inputMsg.putString(userName);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Two money totals and a count are sent, closing with action 17. With only two entries the
	 * count field was not built, and the count is 1.
	 */
	private void logicGoodsHandSell(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				int money1 = Tool.parseInt(strings[0], 0);
				int money2 = Tool.parseInt(strings[1], 0);
				int count = strings.length == 3 ? Tool.parseInt(strings[2], 1) : 1;
				inputMsg.putInt(money1);
				inputMsg.putInt(money2);
				inputMsg.putInt(count);
				okToGame(17);
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Closes with action 16. The search text is sent even when empty.
	 */
	private void logicGoodsName(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String goodsName = strings[0];
				inputMsg.putString(goodsName);
				okToGame(16);
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Unit prices with a default argument of 0 and a count with a default argument of 1, written
	 * as three ints, then action 19.
	 */
	private void logicGoodsPurchase(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 3) {
				int money1 = Tool.parseInt(strings[0], 0);
				int money2 = Tool.parseInt(strings[1], 0);
				int count = Tool.parseInt(strings[2], 1);
				inputMsg.putInt(money1);
				inputMsg.putInt(money2);
				inputMsg.putInt(count);
				okToGame(19);
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Refresh and back both leave through backToGame, which sets inputMsg to null. The extra
	 * status bit set afterwards is the only thing that tells the caller which one happened.
	 */
	private void logicImgCheckLoginForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] groupString   = Utilities.getForm(this);
			if (groupString != null && groupString.length == 1) {
				String string=groupString[0];
				inputMsg.putString(string);
				okToGame();
			}
		}  else if (cmd == cmdRefresh) {
			backToGame();
			setStatus(true, STATUS_IS_REFLASH);
		}else if (cmd == cmdBack) {
			backToGame();
			setStatus(true, STATUS_IS_BACK);
		}
	}
	/**
	 * Shared by the single-number forms. defaultValue goes to Tool.parseInt as its fallback
	 * argument, so each form type chooses what an unreadable entry becomes.
	 */
	private void logicInputIntForm(Command cmd, int defaultValue) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null&&strings.length == 1) {
				int value = Tool.parseInt(strings[0], defaultValue);
				inputMsg.putInt(value);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Shared by single-text forms and by every type without its own case. Only the first entry is
	 * read, untrimmed, and an empty entry keeps the form open.
	 */
	private void logicInputStringForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 1) {
				String item = strings[0];
				if (item != null) {
					if (!item.equals("")) {
						inputMsg.putString(item);
						okToGame();
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Account and bound phone number are sent as strings in that order.
	 */
	private void logicLockUser(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				String phone = strings[1];
				inputMsg.putString(userName);
				inputMsg.putString(phone);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Login data goes to GameWorld.tempUsername and tempPassword, not to inputMsg. Closing with
	 * action 31 tells the handler to use them.
	 */
	private void logicLogin(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				GameWorld.tempUsername= userName.trim();
				if (Tool.isNullText(GameWorld.tempUsername)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					String password = strings[1];
					GameWorld.tempPassword=password.trim();
					if (Tool.isNullText(GameWorld.tempPassword)) {
						Utilities.alertForm("输入内容不能为空", this);
					} else {
						okToGame(31);
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * A count that fails to parse uses the fallback argument 1.
	 */
	private void logicMailAttachItem(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				int count = Tool.parseInt(strings[0], 1);
				inputMsg.putInt(count);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The content is sent as typed, even when empty.
	 */
	private void logicMailContent(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String contentString = strings[0];
				inputMsg.putString(contentString);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Entry 0 is the text and entry 1 the category index. The index is written as an int before
	 * the text.
	 */
	private void logicMailGM(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String string1 = strings[1];
				if (string1 != null) {
					if(!string1.equals("")){
						int type = Tool.parseInt(string1, 0);
						String mailContent = strings[0];
						if (mailContent == null || mailContent.equals("")) {
							// 错误提示。
							Utilities.alertForm("问题内容不能为空！", this);
						} else {
							inputMsg.putInt(type);
							inputMsg.putString(mailContent);
							okToGame();
						}
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	private void logicMailMoney(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				int money1 = Tool.parseInt(strings[0], 0);
				int money2 = Tool.parseInt(strings[1], 0);
				inputMsg.putInt(money1);
				inputMsg.putInt(money2);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Choice 0 sends dataType 2 for a name. Choice 1 sends 3 for an ID, after Define.checkID
	 * accepts the text; if it refuses, an alert shows and the form stays open. Any other index is
	 * sent unchanged.
	 */
	private void logicMailName(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				int selectIndex = Tool.parseInt(strings[1], 0);
				int dataType = 0;
				switch(selectIndex){
				case 0:
					//按照姓名
					dataType=2;
					break;
				case 1:{
					//按照ID
					dataType=3;
					if(!Define.checkID(userName)){
						Utilities.alertForm("没有此ID", this);
						return ;
					}
					break;
				}
				default:
					dataType = selectIndex;
					break;
				}
				inputMsg.putString(userName);
				inputMsg.putInt(dataType);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Same flow as logicMailMoney, for the TYPE_MAIL_REQMONEY form.
	 */
	private void logicMailReqMoney(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				int money1 = Tool.parseInt(strings[0], 0);
				int money2 = Tool.parseInt(strings[1], 0);
				inputMsg.putInt(money1);
				inputMsg.putInt(money2);
				okToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Names that GameWorld.isTouristActorName matches are refused with an alert.
	 */
	private void logicModifyActorName(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String userName = strings[0];
				if (GameWorld.isTouristActorName(userName)) {
					Utilities.alertForm("角色名输入不符合规则", this);
				} else {
					inputMsg.putString(userName);
					okToGame();
				}
			} 
			else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Account names that GameWorld.isTouristPlayerName matches are refused. Otherwise account and
	 * password are sent.
	 */
	private void logicModifyPlayerName(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				String password = strings[1];
				if (GameWorld.isTouristPlayerName(userName)) {
					Utilities.alertForm("游客账号输入不符合规则", this);
				} else {
					inputMsg.putString(userName);
					inputMsg.putString(password);
					okToGame();
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The form closes first, then the Photo in obj is uploaded. Photo.phototype 0 uploads it as a
	 * photo; 1 sends its data and image type to Authentication.doUploadIdentify.
	 */
	private void logicPhotoForm(Command cmd) {

		// 上传。
		if (cmd == cmdUpload) {
			// 返回游戏状态。
			okToGame();

			Photo photo = (Photo)obj;
			if (Photo.phototype == 0) {

				photo.doUploadPhoto();
			}else if(1 == Photo.phototype){
				Authentication.doUploadIdentify(photo.getImgData(),photo.imgType);
			}

		} else if (cmd == cmdBack) {

			backToGame();
		}
	}
	/**
	 * On OK the trimmed name must be non-empty and pass Utilities.checkName, otherwise an alert
	 * shows. Back also writes the name before backToGame.
	 */
	private void logicPlayerName(Command cmd) {
		String[] strings = Utilities.getForm(this);
		if (strings != null && strings.length == 1) {
			String string = strings[0];
			string = strings[0];
			if (string != null) {
				string = string.trim();
				if (cmd == cmdOK) {
					if (!string.equals("") && Utilities.checkName(string)) {
						inputMsg.putString(string);
						okToGame();
					} else {
						Utilities.alertForm("不能输入非法字符", this);
					}
				} else if (cmd == cmdBack) {
					inputMsg.putString(string);
					backToGame();
				}
			}
		}
	}
	/**
	 * A blank count keeps the form open. Otherwise the count is written using the fallback
	 * argument 1.
	 */
	private final void logicPlayerShopBuyForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String count = strings[0];
				if (count != null && !count.equals("")) {
					inputMsg.putInt(Tool.parseInt(count, 1));
					okToGame();
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The money-kind index is mapped to 11 or 13, the same codes used for Model.getMoneyText in
	 * the form. That code and the price are written as ints, and a blank price is ignored.
	 */
	private final void logicPlayerShopPriceForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String loginString = strings[1];
				if (loginString != null && !loginString.equals("")) {
					int selectIndex = Integer.parseInt(loginString);
					switch (selectIndex) {
					case 0:
						selectIndex = 11;
						break;
					case 1:
						selectIndex = 13;
						break;
					}
					String cost = strings[0];
					if (cost != null) {
						if (!cost.trim().equals("")) {
							inputMsg.putInt(selectIndex);
							inputMsg.putInt(Tool.parseInt(cost, 1));
							okToGame();
						}
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The first field must parse above 0. When the count field exists, making three entries, its
	 * value must also be above 0 or nothing is sent; without it the value is 1. Written in order:
	 * money code, first field, third value.
	 */
	private final void logicPlayerShopSellForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				String loginString = strings[1];
				if (loginString != null && !loginString.equals("")) {
					int selectIndex = Integer.parseInt(loginString);
					switch (selectIndex) {
					case 0:
						selectIndex = 11;
						break;
					case 1:
						selectIndex = 13;
						break;
					}
					int count = Tool.parseInt(strings[0], 0);
					if (count > 0) {
						int magic = 1;
						if (strings.length == 3) {
							magic = Tool.parseInt(strings[2], 0);
							if (magic <= 0) {
								return;
							}
						}
						inputMsg.putInt(selectIndex);
						inputMsg.putInt(count);
						inputMsg.putInt(magic);
						okToGame();
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The answer is sent as typed once Tool.isNullText accepts it as non-empty.
	 */
	private void logicQQSafeLockQuestionAnswer(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String answer = strings[0];

				if (Tool.isNullText(answer)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					inputMsg.putString(answer);
					okToGame();
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Values go into GameWorld temp fields and close with action 32, not through inputMsg. Real
	 * name and ID card are checked only when those entries exist, and the ID card must be exactly
	 * 18 characters. For example, a 17-character number raises the alert and returns, keeping the
	 * form open.
	 */
	private void logicRegister(Command cmd) {
		// 确定。
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				String userName = strings[0];
				GameWorld.tempUsername= userName.trim();
				if (Tool.isNullText(GameWorld.tempUsername)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					String password = strings[1];
					GameWorld.tempPassword=password.trim();
					if (Tool.isNullText(GameWorld.tempPassword)) {
						Utilities.alertForm("输入内容不能为空", this);
					} else {
						if (strings.length > 2) {
							String realName = strings[2];
							GameWorld.tempRealName=realName.trim();
							if (Tool.isNullText(GameWorld.tempRealName)) {
								Utilities.alertForm("输入内容不能为空", this);
								return;
							}
						}
						if (strings.length > 3) {
							String idCard = strings[3];
							GameWorld.tempIDCard=idCard.trim();
							if (Tool.isNullText(GameWorld.tempIDCard)) {
								Utilities.alertForm("输入内容不能为空", this);
								return;
							}else if(!Tool.isNullText(GameWorld.tempIDCard)&&GameWorld.tempIDCard.length()!=18){
								Utilities.alertForm("请输入正确的身份证号(18位)", this);
								return;
							}
						}

						okToGame(32);
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Like logicRegister for the first two fields, but a third entry is parsed as an invite number
	 * into GameWorld.tempInvite, with a fallback argument of 0.
	 */
	private void logicRegisterInvite(Command cmd) {
		// 确定。
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				String userName = strings[0];
				GameWorld.tempUsername= userName.trim();
				if (Tool.isNullText(GameWorld.tempUsername)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					String password = strings[1];
					GameWorld.tempPassword=password.trim();
					if (Tool.isNullText(GameWorld.tempPassword)) {
						Utilities.alertForm("输入内容不能为空", this);
					} else {
						if (strings.length > 2) {
							String inviteText = strings[2].trim();
							int inviteID = Tool.parseInt(inviteText, 0);
							GameWorld.tempInvite=inviteID < Integer.MAX_VALUE ? inviteID : Integer.MAX_VALUE;
						}

						okToGame(32);
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Runs the logicRegister checks on the first four entries. A fifth entry, if present, becomes
	 * the invite number in GameWorld.tempInvite.
	 */
	private void logicRegisterInviteIDcard(Command cmd) {
		// 确定。
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				String userName = strings[0];
				GameWorld.tempUsername= userName.trim();
				if (Tool.isNullText(GameWorld.tempUsername)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					String password = strings[1];
					GameWorld.tempPassword=password.trim();
					if (Tool.isNullText(GameWorld.tempPassword)) {
						Utilities.alertForm("输入内容不能为空", this);
					} else {
						if (strings.length > 2) {
							String realName = strings[2];
							GameWorld.tempRealName=realName.trim();
							if (Tool.isNullText(GameWorld.tempRealName)) {
								Utilities.alertForm("输入内容不能为空", this);
								return;
							}
						}
						if (strings.length > 3) {
							String idCard = strings[3];
							GameWorld.tempIDCard=idCard.trim();
							if (Tool.isNullText(GameWorld.tempIDCard)) {
								Utilities.alertForm("输入内容不能为空", this);
								return;
							}else if(!Tool.isNullText(GameWorld.tempIDCard)&&GameWorld.tempIDCard.length()!=18){
								Utilities.alertForm("请输入正确的身份证号(18位)", this);
								return;
							}
						}
						if (strings.length > 4) {
							String inviteText = strings[4].trim();
							int inviteID = Tool.parseInt(inviteText, 0);
							GameWorld.tempInvite=inviteID < Integer.MAX_VALUE ? inviteID : Integer.MAX_VALUE;
						}

						okToGame(32);
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Handles the UC register forms of TYPE_REGISTER and TYPE_REGISTER_INVITE. The first field
	 * is read as the password and the username is set empty. Only the text "false" in the second
	 * field counts as not agreeing, so a missing second entry counts as agreement.
	 */
	private void logicRegisterUC(Command cmd) {
		// 确定。
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 2) {
				// The username is set to an empty string; this form only collects a password.
				String userName = "";
				GameWorld.tempUsername= userName.trim();
				String password = strings[0];
				GameWorld.tempPassword=password.trim();
				if (Tool.isNullText(GameWorld.tempPassword)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					boolean isAllowProtocol = true;
					if (strings.length > 1) {
						String allowStr = strings[1].trim();
						isAllowProtocol = !"false".equals(allowStr);
					}
					if (!isAllowProtocol) {
						Utilities.alertForm("必须同意服务协议才能注册", this);
					}else {
						okToGame(32);
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		} else if (cmd == cmdViewPro) {

			// Opens the agreement page through Tool.platformRequest and leaves the form open.
			Tool.platformRequest("http://id.uc.cn/public/xieyi.html");
		}
	}
	/**
	 * Account and the second field are sent as strings in that order.
	 */
	private void logicResetPassword(Command cmd) {
		// 确定。
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String userName = strings[0];
				String password = strings[1];
				inputMsg.putString(userName);
				inputMsg.putString(password);
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The old and new codes are sent as strings; their length and digits are not checked here.
	 */
	private void logicSafeLockModifyForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] groupString   = Utilities.getForm(this);
			if (groupString != null && groupString.length >= 2) {
				String oldsearch=groupString[0];
				String newsearch=groupString[1];
				inputMsg.putString(oldsearch);
				inputMsg.putString(newsearch);
				okToGame();
			}

		}  else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Blank text or a blank choice keeps the form open. For ID search the text is converted by
	 * Define.getIdByAreaID with the player's own id before being sent with type 1.
	 */
	private void logicSearchAlbums(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String photoUserName = strings[0];
				if(photoUserName!=null){
					if(!photoUserName.equals("")){
						String typeStr=strings[1];
						if(typeStr!=null){
							if(!typeStr.equals("")){
								int type = Tool.parseInt(typeStr, 0);
								switch(type){
								case 0:
									type=2;
									break;
								case 1:{
									type=1;
									photoUserName = "" + Define.getIdByAreaID(photoUserName, GameWorld.getPlayerID());
									break;
								}

								}
								inputMsg.putInt(type);
								inputMsg.putString(photoUserName);
								okToGame();
							}

						}
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Amount and count must be whole numbers from 0 to 10000 and from 0 to 20. Any other value, or
	 * text that does not parse, closes the form and shows an alert, so nothing is stored. For
	 * example, 15000 gives the 10000 limit alert.
	 */
	private void logicSendLuckMoney(Command cmd) {
		if (cmd == cmdOK) {
			String[] groupString = Utilities.getForm(this);
			if (groupString != null && groupString.length == 3) {
				String moneyS = groupString[0];
				String countS = groupString[1];
				try {
					int money = Integer.parseInt(moneyS);
					int count = Integer.parseInt(countS);
					if (money < 0 || money > 10000) {
						backToGame();
						String info = "红包金额最大10000";
						UIHandler.alertMessage(info);
						return;
					}
					if (count < 0 || count > 20) {
						backToGame();
						String info = "红包数量最多20";
						UIHandler.alertMessage(info);
						return;
					}
					luckMoney = money;
					luckMoneyCount = count;
				} catch (Exception e) {
					backToGame();
					String info = "请输入正确的数字";
					UIHandler.alertMessage(info);
					return;
				}
				// The mode choice is the third item, after the two text fields.
				ChoiceGroup choiceGroup = (ChoiceGroup)get(2);
				setLuckMoneyType(choiceGroup.getSelectedIndex() + 1);
				// 绕口令模式需要再输入口令。
				if (2 == luckMoneyType) {
					creatChoiceLuckMoneyType();
				} else {
					// The other modes send right away with this fixed phrase argument and wait for
					// the reply. Failure shows the error and closes the form. Success updates
					// money1 and leaves through backToGame.
					Message msg = MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, "123");
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							if (msg.getByte() < 0) // 失败。
							{
								UIHandler.errorMessage(msg.getString());
								okToGame();
							}
							else {// 成功。
								int money = msg.getInt();
								GameWorld.myPlayer.money1 = money;
								backToGame();
							}
						}
					}
				}
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The form closes with action -1 before GameWorld.doSpecialCode runs. On success a ServerInfo
	 * in obj no longer needs the code, and the handler is told with action 35.
	 */
	private void logicSpecialCodeForm(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length >= 1) {
				String item = strings[0];
				if (item != null) {
					if (!item.equals("")) {
						okToGame(-1);

						if (GameWorld.doSpecialCode(item)) {
							if (obj != null && obj instanceof ServerInfo) {
								ServerInfo server = (ServerInfo)obj;
								server.isNeedSpecialCode = false;
							}
							notifyFormQuit(35);
						}
					}
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Gold and coin amounts, each parsed with a fallback argument of 0 and written as ints.
	 */
	private void logicWarDeclare(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String gold = strings[0];
				String money = strings[1];
				inputMsg.putInt(Tool.parseInt(gold, 0));
				inputMsg.putInt(Tool.parseInt(money, 0));
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Sends the chosen building index and the chosen warning index, in form order.
	 */
	private void logicWinActionDo(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				inputMsg.putInt(Tool.parseInt(strings[0], 0));
				inputMsg.putInt(Tool.parseInt(strings[1], 0));
				okToGame();
			} else {
				backToGame();
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Does nothing when no handler was set with setUI.
	 */
	private void notifyFormQuit(int actionType) {
		if (ui != null) {
			ui.notifyLayerAction(actionType);
		}
	}
	/**
	 * Real name and card number must both be non-empty; each failure shows the same alert and
	 * keeps the form open.
	 */
	public void logicBindIDCard(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String releanName = strings[0];
				String idCard = strings[1];
				if (Tool.isNullText(releanName)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else if (Tool.isNullText(idCard)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					inputMsg.putString(releanName);
					inputMsg.putString(idCard);
					okToGame();

				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * The remark is sent even when empty.
	 */
	public void logicFriendsRemards(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 1) {
				String remards= strings[0];
				inputMsg.putString(remards);
				okToGame();

			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Card id and date must both be non-empty before they are sent.
	 */
	public void logicIdentity(Command cmd) {
		if (cmd == cmdOK) {
			String[] strings = Utilities.getForm(this);
			if (strings != null && strings.length == 2) {
				String cardID = strings[0];
				String cardDate = strings[1];
				if (Tool.isNullText(cardID)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else if (Tool.isNullText(cardDate)) {
					Utilities.alertForm("输入内容不能为空", this);
				} else {
					inputMsg.putString(cardID);
					inputMsg.putString(cardDate);
					okToGame();
				}
			}
		} else if (cmd == cmdBack) {
			backToGame();
		}
	}
	/**
	 * Cancel path. It shows the canvas, marks the form closed, drops the shared message so
	 * waitForGameForm gives null, and tells the handler with action 29.
	 */
	protected void backToGame() {
		GameMIDlet.display.setCurrent(GameCanvas.instance);

		setStatus(true, STATUS_IS_CLOSE);
		currentForm = null;
		inputMsg = null;
		notifyFormQuit(29);
	}
	/**
	 * Called by the MIDP implementation when a command is pressed. It only stores the command;
	 * logic acts on it later.
	 */
	public void commandAction(Command command, Displayable displayable) {
		synchronized (actionLock) {
			actionCmd = command;
		}
	}
	/**
	 * Inserts the country marker from PowerString into the chat field without showing the form
	 * again.
	 */
	public void doInsertCountry() {

		String insertString = PowerString.makeCountryString();

		insertChatMsg(insertString, true);
	}
	/**
	 * Inserts the face marker and shows the form again, since the face layer was opened on the
	 * canvas.
	 */
	public void doInsertFace(int faceType) {

		String insertString = PowerString.makeFaceString(faceType);

		insertChatMsg(insertString, false);

		setCurrentForm();
	}
	/**
	 * With no item, the alert shows and the form is not shown again.
	 */
	public void doInsertItem(Item item) {
		if (null == item) {
			String str = "您还没有选择物品操作!";
			UIHandler.alertMessage(str);
		}
		else {
			String insertString;

			insertString = PowerString.makeBagString(item.slotPos);
			insertChatMsg(insertString, false);

			setCurrentForm();
		}
	}

	/**
	 * A null mission is ignored; otherwise its marker is inserted and the form is shown again.
	 */
	public void doInsertMission(Mission mission) {
		if (null != mission)
		{
			String insertString;

			insertString = PowerString.makeMissionString(mission.getId());
			insertChatMsg(insertString, false);
			setCurrentForm();
		}
	}
	public int getType() {
		return type;
	}
	/**
	 * Tests one STATUS_ bit in status.
	 */
	public boolean isStatus(int bit) {
		return Tool.isBit(bit, status);
	}
	/**
	 * Field changes are not acted on; input is read only when a command arrives.
	 */
	public void itemStateChanged(javax.microedition.lcdui.Item item) {
	}
	/** The command that commandAction recorded, cleared under the lock that it writes under. */
	Command takeActionCmd() {
		synchronized (actionLock) {
			Command command = actionCmd;
			actionCmd = null;
			return command;
		}
	}
	/**
	 * Takes the pending command, which may be null, and passes it to the handler for this form's
	 * type. Handlers compare it with their commands, so a null command is simply ignored.
	 */
	public void logic() {

		Command command = takeActionCmd();

		switch (type) {

		case TYPE_LUCKMONEY:
			logicSendLuckMoney(command);
			break;
		case TYPE_LOGIN:
			logicLogin(command);
			break;

		case TYPE_REGISTER:
			// 带账号的注册表单。
			if (size() > 2) {
				logicRegister(command);
			} else {
				logicRegisterUC(command);
			}
			break;

		case TYPE_PLAYER_NAME:
			logicPlayerName(command);
			break;

		case TYPE_CHAT:
			logicChatForm(command);
			break;

		case TYPE_CITY_SIGN:
		case TYPE_CITY_NAME:
		case TYPE_PLAYER_CARD_SIGN:
		case TYPE_COUNTRY_AFFICHE:
		case TYPE_PHOTO_COMMENT:
		case TYPE_CREATE_UNION:
		case TYPE_PLAYER_SHOP_NAME:
			logicInputStringForm(command);
			break;

		case TYPE_MAIL_REQMONEY:
			logicMailReqMoney(command);
			break;

		case TYPE_MAIL_MONEY:
			logicMailMoney(command);
			break;

		case TYPE_MAIL_CONTENT:
			logicMailContent(command);
			break;

		case TYPE_MAIL_NAME:
			logicMailName(command);
			break;

		case TYPE_MAIL_GM_SEND:
			logicMailGM(command);
			break;

		case TYPE_PLAYER_SHOP_SELL:
			logicPlayerShopSellForm(command);
			break;

		case TYPE_PLAYER_SHOP_BUY:
			logicPlayerShopBuyForm(command);
			break;

		case TYPE_PLAYER_SHOP_PRICE:
			logicPlayerShopPriceForm(command);
			break;

		case TYPE_GOODS_NAME:
			logicGoodsName(command);
			break;

		case TYPE_GOODS_HAND_SELL:
			logicGoodsHandSell(command);
			break;

		case TYPE_GOODS_PURCHASE:
			logicGoodsPurchase(command);
			break;

		case TYPE_COUNTRY_NAME:
			logicCountryName(command);
			break;

		case TYPE_COUNTRY_enterRate:
			logicCountryEnterRateModify(command);
			break;

		case TYPE_COUNTRY_LIST_SEARCH:
			logicCountrySearch(command);
			break;
		case TYPE_COUNTRY_STORE_PUT:
			logicCountryStorePut(command);
			break;

		case TYPE_MAIL_ATTACH_ITEM:
			logicMailAttachItem(command);
			break;

		case TYPE_WAR_DECLARE:
			logicWarDeclare(command);
			break;

		case TYPE_WIN_ACTION_DO:
			logicWinActionDo(command);
			break;

		case TYPE_PHOTO_ALBUMS_SEARCH:
			logicSearchAlbums(command);
			break;

		case TYPE_SPECIAL_CODE:
			logicSpecialCodeForm(command);
			break;
		//buyByIntegral
		case TYPE_INTEGRAL_BUY:
			logicInputIntForm(command, 0);
			break;
		case TYPE_ADD_FRIEND:
			logicAddFriend(command);
			break;
		case TYPE_BILL:
			logicBill(command);
			break;
		case TYPE_MODIFY_ACTOR:
			logicModifyActorName(command);
			break;
		case TYPE_MODIFY_PLAYER:
			logicModifyPlayerName(command);
			break;
		case TYPE_BIND_PHONE:		//手机绑定
			//邮箱绑定
		case TYPE_BIND_MAIL:
			logicBindPhone(command);
			break;
		//绑定身份证
		case TYPE_BIND_IDCARD:	
			logicBindIDCard(command);
			break;
		case TYPE_RESET_PASSWORD:
			logicResetPassword(command);
			break; 
		case TYPE_FIND_PASSWORD:
			logicFindPassword(command);
			break;
		case TYPE_CANCEL_BIND:
			logicCancelBind(command);
			break;
		case TYPE_LOCK_USER:
			logicLockUser(command);
			break;
		case TYPE_CHANGE_PASSWORD:
			logicChangePassword(command);
			break;
		case TYPE_PHOTO_PREVIEW:
			logicPhotoForm(command);
			break;
		case TYPE_GOODS_AUTO_PROVIDE:
		case TYPE_GOODS_PROVIDE:
			logicInputIntForm(command, 1);
			break;
		case TYPE_ACTOR_SELL:
			logicInputIntForm(command, 0);
			break;
		case TYPE_SAFELOCK_MODIFY:
			logicSafeLockModifyForm(command);
			break;
		case TYPE_ACTOR_SELL_SEARCH:
			logicActorSellSearch(command);
			break;
		case TYPE_KING_CMD:
			logicInputIntForm(command, 0);
			break;
		case TYPE_IMG_CHECK:
			logicImgCheckLoginForm(command);
			break;
		case TYPE_FRIEND_REMARDS:	//好友备注
			logicFriendsRemards(command);
			break;
		case TYPE_PLAYER_IDENTIFY:
			logicIdentity(command);
			break;
		case TYPE_MOBILE_CMCC_BIND_ACCOUNT:
			logicCmccBindAccount(command);
			break;
		case TYPE_QQ_SAFELOCK_QUESTION:
			logicQQSafeLockQuestionAnswer(command);
			break;
		case TYPE_REGISTER_INVITE:
			logicRegisterUC(command);
			break;
		case TYPE_REGISTER_INVITE_IDCARD:
			logicRegisterInviteIDcard(command);
			break;
		case TYPE_CHOICE_LUCKMONEY:
			logicChoiceRKLTYpe(command);
			break;
			// 输入类型的表单。
		default:
			logicInputStringForm(command);
			break;
		}
	}
	/**
	 * Confirm path with the default action 30.
	 */
	protected void okToGame() {
		okToGame(30);
	}
	/**
	 * Unlike backToGame it keeps inputMsg, so waitForGameForm can return the values the handler
	 * wrote.
	 */
	protected void okToGame(int actionType) {
		GameMIDlet.display.setCurrent(GameCanvas.instance);
		setStatus(true, STATUS_IS_CLOSE);
		currentForm = null;
		notifyFormQuit(actionType);
	}
	/**
	 * Routes layer events by the handler's type: 37 to the mission list, 96 to the bag, 106 to the
	 * face picker. Other types are ignored.
	 */
	public void processLayerAction(UIHandler handler, int eventType) {
		switch (handler.getType()) {
		case 37:
			UIAction.processPlayerMissionListLayer(handler, eventType, this);
			break;

		case 96:
			UIAction.processBagOperateLayer(handler, eventType, this);
			break;
		case 106:
			processFaceLayer(handler, eventType);
			break;
		}
	}
	/**
	 * Closes the layer without showing the form again.
	 */
	public void processLayerClose(UIHandler handler) {

		handler.close();
	}

	/**
	 * Action 1 closes the picker and shows the form again. Action 0 takes the picker widget of
	 * event 10601 and inserts the face at its focus index; nothing happens if that widget is
	 * missing.
	 */
	private final void processFaceLayer(UIHandler handler, int actionType) {
		if(actionType ==1){
			handler.close();
			setCurrentForm();
		}else if(actionType ==0){
			GWindow layer= (GWindow) handler.getGWidgetByEventType(10601);
			if(layer!=null){
				handler.close();
				doInsertFace(layer.focusIndex);
			}
		}
	}

	/**
	 * A different form that was on screen is marked closed, so any waitForGameForm loop on it
	 * ends.
	 */
	public void setCurrentForm() {
		if (currentForm != null && currentForm != this) {
			currentForm.setStatus(true, STATUS_IS_CLOSE);
		}
		currentForm = this;
		GameMIDlet.display.setCurrent(this);
	}
	/**
	 * The usual last step of a create method: adds OK and back, makes this form the listener and
	 * shows it.
	 */
	public void setListener() {
		addCommand(cmdOK);
		addCommand(cmdBack);
		setCommandListener(this);
		setCurrentForm();
	}
	/**
	 * Attaches the object that the photo and special-code handlers read.
	 */
	public void setObj(Object obj1) {
		obj = obj1;
	}
	private static final void setChatChannel(int channel) {
		chatChannelType = channel;
	}
	private static final void setLuckMoneyType(int type) {
		luckMoneyType = type;
	}
	/**
	 * Sets or clears bit y in status, depending on x.
	 */
	void setStatus(boolean x, int y) {
		status = Tool.setBit(x, y, status);
	}
	/**
	 * Keeps the handler for notifyFormQuit and returns its UIObject, or null when no handler is
	 * given.
	 */
	public UIObject setUI(UIHandler ui) {
		this.ui = ui;
		return (ui != null ? ui.getUIObject() : null);
	}

	/**
	 * Blocks the caller by running the canvas logic and sleeping 50 ms between rounds until the
	 * form is marked closed. Pending key and pointer input is cleared first. It then returns
	 * getInputMsg for the form's type, which is null after a cancel or after a newer form replaced
	 * the message. A null form returns null at once.
	 */
	public static Message waitForGameForm(GameForm form) {
		if (form != null) {
			GameCanvas.cleanKey();
			GameCanvas.cleanPointerKey();
			for (;;) {
				GameCanvas.instance.logic();
				if (form.isStatus(GameForm.STATUS_IS_CLOSE)) {
					return getInputMsg(form.getType());
				} else {
					Tool.sleep(50L);
				}
			}
		}
		return null;
	}
}
