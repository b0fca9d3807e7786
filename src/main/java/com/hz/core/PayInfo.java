/*
 * Fetches the server's list of recharge options, lets the player pick one, and runs the matching
 * payment step. A static fetch (getNewOnlyInstance or getOnlyInstance) sends a request through
 * MsgHandler and fills billList with one PayInfo per option, so a single class serves as both the
 * list container and each entry. The UI then calls doMenuAction on the chosen entry, which usually
 * goes through doPayBill: build a 17002 request, wait for the reply, then open a URL, send an SMS,
 * call a wallet SDK or show an alert. UC Android results arrive through submitPayResult, which
 * only stores them in static fields and raises a flag; doUCAndroidPayCheck must run afterwards to
 * send them on to the server. Every reply is read with getReceiveMsg strictly in the order the
 * server wrote its fields.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.uc.HttpClient;
import com.hz.ui.UIHandler;
import com.belteria.common.UCGameManager;
import com.belteria.common.UCListener;
import com.belteria.common.zfb.ZFBManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements UCListener so the UC SDK can deliver its result callback to submitPayResult.
 */
public class PayInfo implements UCListener{
	/**
	 * Channel codes compared against opeType; the server sends them as the openType string, which
	 * is parsed into a byte, so every value here stays within 127. CHARGE_DEFINE_TYPE_UNIPAY and
	 * CHARGE_TYPE_UNIPAY share 111, so a single switch can list only one of them.
	 */
	public static final byte CHARGE_TYPE_CARD = 1;// 卡密充值
	public static final byte CHARGE_TYPE_ZHIFUBAO = 2;// 支付宝支付
	public static final byte CHARGE_TYPE_BANK = 3;
	public static final byte CHARGE_TYPE_TENCENT = 4;// 腾讯充值的版本
	public static final byte CHARGE_TYPE_91 = 5;// 91充值
	public static final byte CHARGE_TYPE_GFAN = 6;
	public static final byte CHARGE_TYPE_SINA = 108; // sina
	public static final byte CHARGE_TYPE_UC_JAVA = 7;
	public static final byte CHARGE_TYPE_UC_ANDRIOD = 8;
	public static final byte CHARGE_TYPE_CMCC = 20;
	public static final byte CHARGE_TYPE_CMCC_MM = 26;
	public static final byte CHARGE_TYPE_UNICOM = 28;
	public static final byte CHARGE_TYPE_LINK_ONLINE = 29;
	public static final byte CHARGE_TYPE_QIHOO = 19;// QIHOO
	public static final byte CHARGE_TYPE_TELECOM = 27;

	public static final byte CHARGE_TYPE_MO9 = 51;
	public static final byte CHARGE_TYPE_EGAMEFEE = 54;// 翼九支付

	public static final byte CHARGE_DEFINE_TYPE_SHUIZHU = 61;
	public static final byte CHARGE_DEFINE_TYPE_UNIONPAY = 63;

	public static final byte CHARGE_DEFINE_TYPE_OFFICIAL = 59;

	public static final byte CHARGE_DEFINE_TYPE_TENCENT = 65;
	public static final byte CHARGE_DEFINE_TYPE_NINEONE_NEW = 66;// BAIDU_NEW
	public static final byte CHARGE_DEFINE_TYPE_YYH = 69;// YYH
	public static final byte CHARGE_DEFINE_TYPE_LB = 70;
	public static final byte CHARGE_DEFINE_TYPE_LY = 72;
	public static final byte CHARGE_DEFINE_TYPE_DL = 73;
	public static final byte CHARGE_DEFINE_TYPE_QXZ = 74;
	public static final byte CHARGE_TYPE_MGW = 77;
	public static final byte CHARGE_DEFINE_TYPE_LM = 78;
	public static final byte CHARGE_TYPE_VIVO = 79;

	public static final byte CHARGE_DEFINE_TYPE_QIHOONEW = 76;
	public static final byte CHARGE_TYPE_NEW_BANK = 109;
	public static final byte CHARGE_TYPE_XIAOMI = 101;
	public static final byte CHARGE_TYPE_ESURFING_ZHIFUBAO = 103;
	public static final byte CHARGE_DEFINE_TYPE_UNIPAY = 111;
	public static final byte CHARGE_TYPE_UNIPAY = 111;
	public static final byte CHARGE_TYPE_OPPO = 125;
	public static final byte CHARGE_TYPE_CMCCMM = 127;
	public static final byte CHARGE_TYPE_HUAWEI = 113;
	public static final byte CHARGE_DEFINE_TYPE_CMCC = 25;// cmcc
	public static final byte CHARGE_TYPE_CMCC_OFFICIAL = 39;// cmcc
	public static final byte CHARGE_TYPE_CMCC_SMS = 106;// CMIIC短信
	public static final byte CHARGE_DEFINE_TYPE_TELECOM = 32;// dxks
	public static final byte CHARGE_DEFINE_TYPE_UNICOM = 33;// ltks
	public static final byte CHARGE_DEFINE_TYPE_TELECOM_SZF = 36;// dxdxszf

	/**
	 * These codes reuse numbers held by other constants (8 equals CHARGE_TYPE_UC_ANDRIOD), so they
	 * cannot appear as case labels in the same switch as those constants.
	 */
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QK = 8;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SZ = 9;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SMS = 10;

	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB = 6;
	// Q币智能化
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB_SELF = 7;
	// Q币半智能化，需要部分信息

	public static final byte CHARGE_TYPE__SAMSUNG_UNIONPAY = 24;// 三星银联
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_NEWPLAT = 23;// 腾讯平台
	public static final byte CHARGE_TYPE_TELECOM_TIANYI = 115;// 天翼帐号
	// 上网卡支付
	public static final byte CHARGE_DEFINE_TYPE_LENOVO = 120;// Lenovo
	/**
	 * Channel code of this option; it selects the branch in doMenuAction and doPayBill and is
	 * echoed as the first int of each 17002 request; defaults to CHARGE_TYPE_CARD.
	 */
	byte opeType = 1;

	String title;
	String info;
	String remark;
	int id;
	int money;
	/**
	 * On the container, the process id from the last 17001 reply, sent back as the first int of
	 * the next one. On an entry, -1 lets doPayBill build the request itself; any other value,
	 * including 0 when the server omits the key, sends the entry to createPayInfoListUI2.
	 */
	public int processId;
	/**
	 * Key/value pairs the server asks for; after a fetch each entry gets its own copy, and the
	 * next follow-up 17001 replays them.
	 */
	Hashtable needht;
	String aliInfo;
	String aliURL;

	/**
	 * Entries parsed from the last fetch; it is replaced, not appended to, on each fetch.
	 */
	Vector billList;
	public boolean isNew;
	
	public int isValid;
	public static boolean isMo9AutoPayOpen=false;
		
	/**
	 * Written by submitPayResult and read by doUCAndroidPayCheck; being static, a second callback
	 * before the check overwrites the first result.
	 */
	private static int getPayType;
	private static int orderAmount;
	private static String orderId;
	/**
	 * These four are filled from the doUCPay_Java reply and passed unchanged to HttpClient.doPay.
	 */
	String linkId = "";
	
	int UCOpeType;
	String payUrl = "";
	int count;
	
	Hashtable nowht;
	
	/**
	 * Set last in submitPayResult and cleared first in doUCAndroidPayCheck, so each stored result
	 * is forwarded at most once, even if that request fails.
	 */
	private static boolean isRecievePay = false;
	
	/**
	 * Instances come only from the static fetches and fromBytes.
	 */
	private PayInfo() {
	}

	/**
	 * 处理支付页面
	 */
	public static void doMo9Pay(boolean needSure, String title) {
		// The code treats 10 as "confirmed"; starting at 10 skips the confirmation dialog when
		// needSure is false.
		int sureValue=10;
		if(needSure)
		{
		sureValue=UIHandler.waitForTwiceSureUI("MO9快捷支付", title, 3);	
		}
		if (sureValue==10) {
			if (MsgHandler.waitForRequest(new Message(17006))) {
				Message replyMsg = MsgHandler.getReceiveMsg();
				if (replyMsg != null) {
					// Reply layout: int status; a negative status is followed by an alert string,
					// otherwise by a title string, an int type, a pair count n and n key/value
					// strings. Only mo9_address is used, the last match wins, and if it is absent
					// an empty string is passed to platformRequest.
					int var = replyMsg.getInt();
					if (var < 0) {
						String alertMsg = replyMsg.getString();
						UIHandler.alertMessage(alertMsg);
						return;
					}else
					{
						String mo9String=replyMsg.getString();
						int type=replyMsg.getInt();
						int moneyCount=replyMsg.getInt();
						String mo9Url="";
						for (int i = 0; i < moneyCount; i++) {
							String tempString=replyMsg.getString();
							String mo9Value=replyMsg.getString();
							if(tempString.equals("mo9_address"))
							{
								mo9Url=mo9Value;
							}
						}
						Tool.platformRequest(mo9Url);
					}
				}

			}
		}
	}

	
	/**
	 * 显示MO9的支付
	 */
	public static void doMo9Show() {
		// The reply holds a boolean; only when it is true is a title read and doMo9Pay run with
		// confirmation, so a false reply consumes nothing more.
		if (MsgHandler.waitForRequest(new Message(17007))) {
			Message replyMsg = MsgHandler.getReceiveMsg();
			if (replyMsg != null) {
				boolean isMo9Open = replyMsg.getBoolean();
				if (isMo9Open) {
					String title = replyMsg.getString();
					doMo9Pay(true,title);
				}
			}
		}
	}
	/**
	 * 提交收到的UC支付结果
	 */
	public static void doUCAndroidPayCheck() {
		// The flag is cleared before the request, so a failed send does not retry on the next
		// call.
		if (isRecievePay) {
			isRecievePay = false;
			if (MsgHandler.waitForRequest(MsgHandler.createUCPay_Android(
					orderAmount, orderId, getPayType))) {
				Message replyMsg = MsgHandler.getReceiveMsg();
				if (replyMsg != null) {
					String alertMsg = replyMsg.getString();
					UIHandler.alertMessage(alertMsg);
				}

			}
		}
	}
	
	/**
	 * Asks createUCPay_Android(0) for a link id, order id and extra info. The last two are read
	 * inside the try, so a shorter reply still reaches UCGameManager.pay with nulls. A true return
	 * means a reply arrived, not that payment succeeded.
	 */
	public static boolean enterUCPay_Android() {
		String linkId = null;
		String cpOrderId = null;
		String extraInfo = null;
		
		if (MsgHandler.waitForRequest(MsgHandler.createUCPay_Android(0))) {
			Message replyMsg = MsgHandler.getReceiveMsg();
			if (replyMsg != null) {
				linkId = replyMsg.getString();
				try {
					cpOrderId = replyMsg.getString();
					extraInfo = replyMsg.getString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("enterUCPay_Android() linkId = "+linkId+"::"+cpOrderId+"::"+extraInfo);
				UCGameManager.pay(linkId,cpOrderId,extraInfo);
				return true;
			}else {
                return false;
            }
		}
		else {
            return false;
        }
	
	}
	
	/**
	 * 从byte转换
	 * 
	 * @param gbi
	 *            收到的消息
	 */
	public static PayInfo fromBytes(Message gbi) {
		// Reads one record in order: byte type, int id, int money, three strings, and aliInfo only
		// for type 2 (CHARGE_TYPE_ZHIFUBAO). This keeps the reader positioned at the next record
		// for getOnlyInstance; processId stays 0.
		PayInfo gai = new PayInfo();
		gai.opeType = gbi.getByte();
		gai.id = gbi.getInt();
		gai.money = gbi.getInt();
		gai.title = gbi.getString();
		gai.info = gbi.getString();
		gai.remark = gbi.getString();
		if (gai.opeType == 2) {
			gai.aliInfo = gbi.getString();
		}
		return gai;
	}

	/**
	 * 获得新的只有一个的此对象
	 * 
	 * @param oldInfo
	 *            旧的实例，为空时新建
	 * @param isNeedUpdate
	 *            旧的实例为空时是否仍然请求
	 * @param isNew
	 *            是否为新的
	 * @return 请求失败时返回空
	 */
	public static PayInfo getNewOnlyInstance(PayInfo oldInfo,
			boolean isNeedUpdate, boolean isNew) {
		// With no old instance and no update requested, it returns null without any network call.
		if (oldInfo == null && !isNeedUpdate) {
			return null;
		}
		Message msg = new Message(17001);
		// First request: a mode int (2 when isNew, else 1), then a count of 2 and the pairs
		// clientType and version.
		if (oldInfo == null && isNeedUpdate) {
			msg.putInt(isNew ? 2 : 1);
			msg.putInt(2);
			msg.putString("clientType");
			msg.putString(String.valueOf(2));
			msg.putString("version");
			msg.putString("340000");
		} else {
			// Follow-up request: processId, then the pair count, then the needht pairs and three
			// fixed pairs. For example, 2 needht entries give a count of 5: the two pairs, then
			// channelType, clientType and money taken from the old instance.
			msg.putInt(oldInfo.processId);
			int len = 0;
			if (oldInfo.needht != null) {
				len += oldInfo.needht.size();
			}
			// The 3 matches the three fixed pairs written below; if the count and the written
			// pairs differ, the server misreads the request.
			len += 3;
			msg.putInt(len);
			if (oldInfo.needht != null && oldInfo.needht.size() > 0) {
				Enumeration e = oldInfo.needht.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					String value = (String) oldInfo.needht.get(key);
					msg.putString(key);
					msg.putString(value);
				}
			}
			
			msg.putString("channelType");
			msg.putString(String.valueOf(oldInfo.opeType));
			msg.putString("clientType");
			msg.putString(String.valueOf(2));
			msg.putString("money");
			msg.putString(String.valueOf(oldInfo.money));
		}
		// Reply layout: an ignored int, an entry count, and for each entry a pair count and its
		// pairs. Then the process id and a count of shared pairs. Pairs with an empty key or value
		// are skipped, and unknown keys are ignored.
		if (MsgHandler.waitForRequest(msg)) {// 请求失败，就返回空
			Message recieveMsg = MsgHandler.getReceiveMsg();
			if (recieveMsg != null) {
				if (oldInfo == null) {
					oldInfo = new PayInfo();
				}
				// An existing instance is reused; only isNew, billList and processId change, while
				// its own opeType and money keep their earlier values.
				oldInfo.isNew = isNew;

				int varInt = recieveMsg.getInt();
				int len = recieveMsg.getInt();
				oldInfo.billList = new Vector();
				for (int i = 0; i < len; i++) {
					PayInfo newPi = new PayInfo();
					int len2 = recieveMsg.getInt();
					for (int j = 0; j < len2; j++) {
						String key = recieveMsg.getString();
						String value = recieveMsg.getString();
						if (!Tool.isNullText(key) && !Tool.isNullText(value)) {
							if (key.equals("openType")) {
								// A value above 127 wraps to a negative byte here and then matches
								// no case in doMenuAction.
								newPi.opeType = (byte) Tool.parseInt(value);
							} else if (key.equals("defineId")) {
								newPi.id = Tool.parseInt(value);
							} else if (key.equals("title")) {
								newPi.title = value;
							} else if (key.equals("info")) {
								newPi.info = value;
							} else if (key.equals("money")) {
								newPi.money = Tool.parseInt(value);
							} else if (key.equals("gameMoney1")) {
								// 不处理
							} else if (key.equals("remark")) {
								newPi.remark = value;
							} else if (key.equals("processId")) {
								newPi.processId = Tool.parseInt(value);
							} else if (key.equals("isValid"))
							{
								newPi.isValid = Tool.parseInt(value);
							}
						} else {
							System.out.println("continue;");
						}
					}
					oldInfo.billList.addElement(newPi);
				}
				// Stored on the container so the next follow-up request carries it back.
				oldInfo.processId = recieveMsg.getInt();

				int len2 = recieveMsg.getInt();
				Hashtable newht = new Hashtable();
				for (int i = 0; i < len2; i++) {
					String key = recieveMsg.getString();
					String value = recieveMsg.getString();
					if (!Tool.isNullText(key) && !Tool.isNullText(value)) {
						newht.put(key, value);
					}
				}

				// Each entry gets a fresh Hashtable filled from newht, so entries never share one
				// map and any earlier needht is dropped.
				for (int i = 0; i < oldInfo.billList.size(); i++) {
					PayInfo newPi = (PayInfo) oldInfo.billList.elementAt(i);
					if (newPi != null) {
						newPi.needht = new Hashtable();
						if (newht != null && newht.size() > 0) {
							Enumeration e = newht.keys();
							while (e.hasMoreElements()) {
								String key = (String) e.nextElement();
								String value = (String) newht.get(key);
								if ((!Tool.isNullText(key))
										&& (!Tool.isNullText(value)))
									newPi.needht.put(key, value);
							}
						}
					}
				}
				return oldInfo;

			}

		}
		return null;
	}

	/**
	 * 获得只有一个的此对象
	 */
	public static PayInfo getOnlyInstance() {
		// Reply layout: a byte count followed by that many fromBytes records; since the count is a
		// signed byte, a negative value yields an empty list.
		if (MsgHandler.waitForRequest(MsgHandler.createUCPayInfoList())) {
			Message recieveMsg = MsgHandler.getReceiveMsg();
			if (recieveMsg != null) {
				PayInfo oldInfo = new PayInfo();
				oldInfo.billList = new Vector();
				byte len = recieveMsg.getByte();
				for (byte i = 0; i < len; i++) {
					oldInfo.billList.addElement(fromBytes(recieveMsg));
				}
				return oldInfo;
			}
		}
		return null;
	}

	/**
	 * 送百度91的Message
	 */
	public Message doBaiduNineOneMsg() {
		// Every 17002 builder writes opeType, then the number of pairs, then the pairs; the count
		// must match the pairs written. This one and most below send the single pair defineId.
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}

	/**
	 * 点卡选择时
	 * 
	 * @return 是否执行Home页面的刷新
	 */
	public boolean doBillAction() {
		// The form returns the card number, then the password; both go to createPayInfoBill with
		// id. It returns true once any reply string has been shown, and false when the form is
		// cancelled or no reply arrives.
		Message inputMsg = GameForm.waitForGameForm(GameForm.createBillForm(
				title, remark));
		if (inputMsg != null) {
			String cardNumber = inputMsg.getString();
			String cardPwd = inputMsg.getString();
			if (MsgHandler.waitForRequest(MsgHandler.createPayInfoBill(id, cardNumber,cardPwd))) {
				Message replyMsg = MsgHandler.getReceiveMsg();
				if (replyMsg != null) {
					String remark = replyMsg.getString();
					UIHandler.alertMessage(remark);
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * 送点卡选择时的Message
	 * 
	 * @return 取消输入时返回空
	 */
	public Message doCardPutMsg() {
		// Four pairs: defineId, the typed card number and password, and this option's money. A
		// null return means the form was cancelled, and doPayBill then returns false.
		Message inputMsg = GameForm.waitForGameForm(GameForm.createBillForm(
				title, remark));
		if (inputMsg == null) {
			return null;
		}
		String cardNumber = inputMsg.getString();
		String cardPwd = inputMsg.getString();
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(4);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		msg.putString("cardNumber");
		msg.putString(cardNumber);
		msg.putString("cardPassword");
		msg.putString(cardPwd);
		msg.putString("money");
		msg.putString(String.valueOf(money));

		return msg;
	}
	
	/**
	 * Single defineId pair, like doDuanDaiPutMsg; the debug line only logs opeType and id.
	 */
	public Message doEgameFeePutMsg()
	{
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		com.hz.common.Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * 送短代的Message
	 */
	public Message doDuanDaiPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}

	/**
	 * 送DangLe的Message
	 */
	public Message doDangLepayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送LieBao的Message
	 */
	public Message doLieBaopayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送QXZ的Message
	 */
	public Message doQxzpayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送LeMeng的Message
	 */
	public Message doLeMengpayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送LieMoGe的Message
	 */
	public Message doLieMoGePutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送Msdk的Message
	 */
	public Message doMsdkpayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		com.hz.common.Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * 送TangTeng的Message
	 */
	public Message doTangTengpayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送Shuizhu的Message
	 */
	public Message doShuizhupayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		com.hz.common.Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * 送MO9的Message
	 */
	public Message doMO9PutMsg() {
		// Two pairs, defineId and money, the same shape as doZhiFuBaoPutMsg.
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(2);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		msg.putString("money");
		msg.putString(String.valueOf(money));
		com.hz.common.Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * 送Vivo的Message
	 */
	public Message doVivoPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}

	/**
	 * 送小米的Message
	 */
	public Message doXiaoMipayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送YYH的Message
	 */
	public Message doYYHPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}

	/**
	 * 送OPPO的Message
	 */
	public Message doOPPOPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送华为的Message
	 */
	public Message doHuaWeiPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		return msg;
	}
	
	/**
	 * 送银联的Message
	 */
	public Message doUnionpayPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		com.hz.common.Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * 送支付宝的Message
	 */
	public Message doZhiFuBaoPutMsg() {
		Message msg = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(2);
		msg.putString("defineId");
		msg.putString(String.valueOf(id));
		msg.putString("money");
		msg.putString(String.valueOf(money));
		return msg;
	}

	/**
	 * 菜单选择一项时的操作
	 * 
	 * @return 是否执行Home页面的刷新
	 */
	public boolean doMenuAction() {
		// Most types go to doPayBill; CHARGE_TYPE_UC_ANDRIOD uses doUCPay_Android;
		// CHARGE_TYPE_BANK only shows an alert. Any other code, including the bank alert case,
		// returns true so the caller refreshes the page. A listed type with no builder case in
		// doPayBill returns false there unless processId sends it to the list UI.
		switch (opeType) {
		case CHARGE_TYPE_ZHIFUBAO:
		case CHARGE_DEFINE_TYPE_LM:
			return doPayBill();
		case CHARGE_TYPE_BANK:
			UIHandler.alertMessage("功能尚在开发中！");
			break;
		case CHARGE_TYPE_CARD:
			return doPayBill();
		case CHARGE_TYPE_UC_ANDRIOD:
			return doUCPay_Android();
		case CHARGE_TYPE_CMCC_OFFICIAL:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_OFFICIAL:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_UNIONPAY:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_TENCENT:
			return doPayBill();
		case CHARGE_TYPE_OPPO:
			return doPayBill();
		case CHARGE_TYPE_HUAWEI:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_YYH:
			return doPayBill();
		case CHARGE_TYPE_XIAOMI:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_DL:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_LB:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_LY:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_QXZ:
			return doPayBill();
		case CHARGE_TYPE_MGW:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_QIHOONEW:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_SHUIZHU:
			return doPayBill();
			case CHARGE_TYPE_NEW_BANK:
				return doPayBill();
				case CHARGE_DEFINE_TYPE_UNIPAY:
					return doPayBill();
		case CHARGE_TYPE_VIVO:
			return doPayBill();
		case CHARGE_DEFINE_TYPE_NINEONE_NEW:
			return doPayBill();
		case CHARGE_TYPE_MO9:
			return doPayBill();
		case CHARGE_TYPE_EGAMEFEE:
			return doPayBill();
		}
		return true;
	}

	/**
	 * 支付最终Request
	 * 
	 * @return 是否支付处理成功
	 */
	public boolean doPayBill() {

		// Entries whose server record set processId to anything but -1, and code 59
		// (CHARGE_DEFINE_TYPE_OFFICIAL), are handed to createPayInfoListUI2 instead. For example,
		// an entry parsed with processId 5 never reaches the builders below.
		if (processId != -1 || 59==opeType) {
			UIHandler.createPayInfoListUI2(this);
			return true;
		}
		Message putMsg = null;
		switch (opeType) {
		case CHARGE_TYPE_CARD:
			putMsg = doCardPutMsg();
			break;
		case CHARGE_TYPE_ZHIFUBAO:
			putMsg = doZhiFuBaoPutMsg();
			break;
		case CHARGE_TYPE_NEW_BANK:
			// This type opens remark as a URL directly, with no server request.
			Tool.platformRequest(remark);
			return true;
		case CHARGE_DEFINE_TYPE_UNIONPAY:
			putMsg = doUnionpayPutMsg();
			break;
		case CHARGE_TYPE_OPPO:
			putMsg = doOPPOPutMsg();
			break;
		case CHARGE_TYPE_HUAWEI:
			putMsg = doHuaWeiPutMsg();
			break;
		case CHARGE_TYPE_XIAOMI:
			putMsg = doXiaoMipayPutMsg();
			break;
		case CHARGE_TYPE_VIVO:
			putMsg = doVivoPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_YYH:
			putMsg = doYYHPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_LB:
			putMsg = doLieBaopayPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_LY:
			putMsg = doLieMoGePutMsg();
			break;
		case CHARGE_DEFINE_TYPE_DL:
			putMsg = doDangLepayPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_LM:
			putMsg = doLeMengpayPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_QXZ:
			putMsg = doQxzpayPutMsg();
			break;  
		case CHARGE_TYPE_MGW:
			putMsg = doTangTengpayPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_QIHOONEW:
			// QIHOONEW uses doShuizhupayPutMsg, which builds the same one-pair message as the
			// other single-pair builders.
			putMsg = doShuizhupayPutMsg();
			break;
		case CHARGE_TYPE_EGAMEFEE:
			putMsg = doEgameFeePutMsg();
			break;
		case CHARGE_DEFINE_TYPE_SHUIZHU:
			putMsg = doShuizhupayPutMsg();
			break;
		case CHARGE_DEFINE_TYPE_NINEONE_NEW:
			putMsg = doBaiduNineOneMsg();
			break;
		case CHARGE_TYPE_CMCC_OFFICIAL:
			putMsg = doDuanDaiPutMsg();
			break;
		case CHARGE_TYPE_MO9:
			putMsg = doMO9PutMsg();
			break;
		}
		// Null means the card form was cancelled or opeType has no builder case above.
		if (putMsg == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(putMsg)) {// 如果发送成功的话
			Message recieveMsg = MsgHandler.getReceiveMsg();
			if (recieveMsg != null) {
				// Same reply layout as doMo9Pay: a negative status carries an alert, otherwise a
				// title, a type, and counted key/value pairs.
				int varInt = recieveMsg.getInt();
				if (varInt < 0) {
					String alertMsg = recieveMsg.getString();
					UIHandler.alertMessage(alertMsg);
				} else {
					String title = recieveMsg.getString();
					int type = recieveMsg.getInt();
					int nums=recieveMsg.getInt();
					String dxTxt = "";
					String aliAlertMsg="";
					String linkId = "";
					String sigData = "";
					String addressTxt="";
					String payUrl="";
					for(int i = 0 ; i < nums ; i++)
					{
						String key=recieveMsg.getString();
						String value=recieveMsg.getString();
						// Only these six keys are kept; a repeated key overwrites the earlier
						// value, and unknown keys are skipped.
						if(key.equals("Cardmessage"))
						{
							dxTxt=value;
						}else if(key.equals("description")){
							aliAlertMsg=value;
						}else if(key.equals("instruction")){
							linkId=value;
						}else if(key.equals("sigData")){
							sigData=value;
						}else if (key.equals("mo9_address")) {
							addressTxt = value;
						}else if (key.equals("payUrl")) {
							payUrl = value;
						}
					}
					
					// Final step by type. UNIONPAY opens payUrl; CMCC_OFFICIAL shows description
					// for confirmation and sends the instruction value through doSendMsg,
					// returning false if declined; CARD shows Cardmessage; ZHIFUBAO passes sigData
					// to ZFBManager; MO9 opens mo9_address. Other types just return true.
					switch (opeType) {
					case CHARGE_DEFINE_TYPE_UNIONPAY:
						Tool.platformRequest(payUrl);
						return true;
					case CHARGE_TYPE_CMCC_OFFICIAL:
						if (UIHandler.waitForTwiceSureUI(GameText.getText(15), aliAlertMsg, 6) != 10) {
							return false;
						}
						com.belteria.common.Tool.doSendMsg(linkId);
						break;
					case CHARGE_TYPE_CARD:
						UIHandler.alertMessage(dxTxt);
						break;
					case CHARGE_TYPE_ZHIFUBAO:
						ZFBManager.doPay(sigData);
						return true;
					case CHARGE_TYPE_MO9:
						Tool.platformRequest(addressTxt);
						return true;
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * UC Java版的支付
	 * 
	 * @return 是否已发起支付
	 */
	public boolean doUCPay_Java() {
		// Two steps: first the server reply supplies the link id, a short type, an int count and
		// the pay URL in that order; then the card form. It returns false if the request, the
		// reply or the form fails.
		if (MsgHandler.waitForRequest(MsgHandler.createUCPay_Java(id))) {
			Message recieveMsg = MsgHandler.getReceiveMsg();
			if (recieveMsg != null) {
				linkId = recieveMsg.getString();
				UCOpeType = recieveMsg.getShort();
				count = recieveMsg.getInt();
				payUrl = recieveMsg.getString();
			} else {
				return false;
			}
		} else {
			return false;
		}

		Message inputMsg = GameForm.waitForGameForm(GameForm.createBillForm(
				title, remark));
		if (inputMsg != null) {
			String cardNo = inputMsg.getString();
			String cardPass = inputMsg.getString();
			HttpClient.doPay(payUrl, linkId, cardNo, cardPass, count, UCOpeType);
			return true;
		}
		return false;
	}

	/**
	 * 支付最终Request
	 * 
	 * @return 是否已发起支付
	 */
	public boolean doUCPay_Android() {
		// Reply is three strings; the second and third are passed as the second and third
		// arguments of UCGameManager.pay. True means the SDK call was made, not that it succeeded.
		if (MsgHandler.waitForRequest(MsgHandler.createUCPay_Android(id))) {
			Message recieveMsg = MsgHandler.getReceiveMsg();
			if (recieveMsg != null) {
				linkId = recieveMsg.getString();
				String cardNo = recieveMsg.getString();
				String cardPass = recieveMsg.getString();
				UCGameManager.pay(linkId, cardNo, cardPass);
				return true;
			}
		}

		return false;
	}

	/**
	 * 支付宝选择时
	 * 
	 * @return 是否执行Home页面的刷新
	 */
	public boolean doZhiFuBaoAction() {
		// aliInfo is only filled by fromBytes for type 2, so entries from getNewOnlyInstance show
		// a null text here; the reply string is then opened as a URL.
		UIHandler.alertMessage(aliInfo);
		if (MsgHandler.waitForRequest(MsgHandler.createPayInfoZhiFuBao(id))) {
			Message replyMsg = MsgHandler.getReceiveMsg();
			if (replyMsg != null) {
				String remark = replyMsg.getString();
				Tool.platformRequest(remark);
				return true;
			}

		}
		return false;
	}

	/**
	 * 获得支付方式列表
	 */
	public Vector getBillList() {
		return billList;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * 获得支付方式列表的说明文字
	 */
	public String getPayListInfo() {
		// Builds one line per entry as title, a full-width colon, then info in the 0xFFFF00 colour
		// via PowerString, each ending in a newline. Null entries are skipped, and an empty string
		// comes back when there is no list.
		StringBuffer returnInfo = new StringBuffer();
		if (billList != null) {
			for (int i = 0; i < billList.size(); i++) {
				PayInfo pi = (PayInfo) billList.elementAt(i);
				if (pi != null) {
					returnInfo.append(pi.title);
					returnInfo.append("：");
					returnInfo.append(PowerString.makeColorString(pi.info,
							0xFFFF00));
					returnInfo.append("\n");
				}

			}
		}
		return returnInfo.toString();
	}

	public String getTitle() {
		return title;
	}

	/**
	 * UC SDK callback: it only records the result. The flag is set after the three fields so a
	 * check that sees it reads a complete result; doUCAndroidPayCheck performs the server request.
	 */
	@Override
	public void submitPayResult(int amount, String cpOrderId, int payType) {
		
		PayInfo.orderAmount = amount;
		PayInfo.orderId = cpOrderId;
		PayInfo.getPayType = payType;	
		isRecievePay = true;
	}

}
