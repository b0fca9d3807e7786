/*
 * Loads and acts on upgrade entries. doGameUpgradeGetData sends request 16008 for a type and
 * returns a holder whose gameUpGradeList contains one GameUpGrade per entry, or null if no reply
 * arrives. doGameUpgradeJumpMap sends teleport request 10525, first asking non-VIP players to
 * confirm the stone cost. doGetIconIndex picks an entry's icon. The same class serves as both the
 * container and the entry type.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

//选择副本/VIP购买VIP/任务/宝宝的升阶及开启状态
public class GameUpGrade {


	public static final byte UPGRADE_TYPE_ECTYPE 		= 1;			//副本光环
	public static final byte UPGRADE_TYPE_TASK 			= 2;			//任务光环
	public static final byte UPGRADE_TYPE_PET 			= 3;			//宝宝光环
	public static final byte UPGRADE_TYPE_ATTACH 		= 4;			//神宠附体
	public static final byte UPGRADE_TYPE_COUNTRY		= 5;			//国力光环
	public static final byte UPGRADE_TYPE_VIP 			= 6;			//VIP光环
	public static final byte UPGRADE_TYPE_KILL_MONSTER	= 7;			//杀怪光环
	public static final byte UPGRADE_TYPE_USE_POTENTIAL	= 8;			//内功光环

	/**
	 * Values of status as sent by the server.
	 */
	public static final byte UPGRADE_STATUS_NO			= 0;	//未开启
	public static final byte UPGRADE_STATUS_LUCK		= 1;	//未升阶
	public static final byte UPGRADE_STATUS_OK			= 2;	//成功

	public static final byte UPGRADE_EXALT = 2;			//提升
	public static final byte UPGRADE_ECTYPE = 1;			//升阶

	/**
	 * Filled only on the holder returned by doGameUpgradeGetData; entry objects leave it null.
	 */
	public Vector gameUpGradeList;

	public int id;
	public byte type;
	public int iconindex;
	public byte level;

	public String title = "";
	public String desc = "";

	public int typenum;
	public byte stonenum; //需要传送石数量
	public byte status;
	public int mapid;

	/**
	 * 获取光环升阶数据
	 * @param tyep 类型
	 */
	public static GameUpGrade doGameUpgradeGetData(byte tyep) {
		GameUpGrade result = null;
		Message msg = new Message(16008);
		msg.putByte(tyep);

		if (MsgHandler.waitForRequest(msg)) {
			Message reMsg = MsgHandler.getReceiveMsg();
			if (reMsg != null) {
				result = new GameUpGrade();
				result.gameUpGradeList = new Vector();
				// Each entry's reads must stay in this order to match the packet.
				byte n = reMsg.getByte(); // 种类数
				for (int i = 0; i < n; i++) {
					GameUpGrade temp = new GameUpGrade();
					int id = reMsg.getInt(); //ID
					byte type = reMsg.getByte(); //1：副本；2：任务；3：宝宝；4：神宠
					int iconindex = reMsg.getInt(); //图标
					byte level = reMsg.getByte(); //等级
					String title = reMsg.getString(); //名字
					String desc = reMsg.getString(); //描述
					int typenum = reMsg.getInt(); //升阶所需进度
					byte stonenum = reMsg.getByte();// 需要传送石数量
					byte status = reMsg.getByte();// 0未开启1未升阶2升阶成功
					int mapid = reMsg.getInt();				//跳转地图id
					
					temp.id = id;
					temp.type = type;
					temp.iconindex = iconindex;
					temp.level = level;
					temp.title = title;
					temp.desc = desc;
					temp.typenum = typenum;
					temp.stonenum = stonenum;
					temp.status = status;
					temp.mapid = mapid;

					result.gameUpGradeList.addElement(temp);
				}
			}
		}
		return result;

	}

	/**
	 * 跳转到对应地图
	 * @param mapid 跳转地图id
	 * @param stonenum 需要传送石数量
	 */
	public static void doGameUpgradeJumpMap(int mapid, int stonenum) {
		Player me = GameWorld.myPlayer;
		if (me == null) {return;}

		// Starts as the confirm code, so when no prompt is needed (no stones or a VIP player) the
		// request goes straight out.
		int state = 10;
		boolean isVip = GameWorld.isVip(me) || me.getSuperQqLevel() > 0;
		//VIP不需要确认消耗传送石
		if (stonenum > 0 && !isVip) {
			//弹出二次确认提示框
			state = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString(
							"\u4f20\u9001\u5230\u8be5\u5730\u56fe\u9700\u8981\u6d88\u8017\u4f20\u9001\u77f3/cFF0000%U/p\u4e2a\uff0c\u662f\u5426\u786e\u8ba4?\n/c00ff00(\u6ce8\uff1aVIP\u4e0d\u6d88\u8017\u4f20\u9001\u77f3\u3002)/p",
							stonenum+""
					),3);
		}
		if (state == 10){
			Message msg = new Message(10525);
			msg.putInt(mapid); //目标地图id
			msg.putInt(64); //传送方式

			if (MsgHandler.waitForRequest(msg)) {
				Message reMsg = MsgHandler.getReceiveMsg();
				if (reMsg != null) {
					// A nonzero first byte means failure, and an error text follows.
					if (reMsg.getByte() != 0) {
						String error = reMsg.getString();    //error
						UIHandler.alertMessage(error);
					} else {

						// A positive byte means a consumed bag item is reported. If the local slot
						// does not hold that id, a full world refresh is flagged, but stonenum is
						// still removed from that position.
						if (reMsg.getByte() > 0){
							short position = reMsg.getShort(); 		//道具1位置
							int id = reMsg.getInt();//id
							Player me1 = GameWorld.myPlayer;
							if (me1 == null || me1.bag == null){
								return;
							}
							Item item = me1.bag.getItem(position);
							if (item == null || item.id != id){
								MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
							}
							me1.bag.removeBagItemByPos(position,stonenum);
						}
						MsgHandler.processDataBlockFlagMsg(reMsg);
					}
				}
			}
		}
	}

	public int doGetIconIndex() {
		int index = iconindex;
		// For example, status 2 with index 5 gives 5, while status 1 or index 14 gives 11.
		if(status != UPGRADE_STATUS_LUCK && index <= 11) {
			return index;
		} else {
			return 11;
		}
	}
}
