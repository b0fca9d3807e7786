/*
 * Holds help entries and ranking-board data, and runs the server exchanges that fill them. Help:
 * doBrowseGameHelpList sends 16005 with a parent id and parses entries with fromBytes, and
 * doViewGameHelp either shows an entry's text or browses its children. Ranking: doGetRankList
 * builds a root object whose rankTypeList holds one InfoData per board type, each with parallel
 * sub-type ID and name arrays; typeIndex and subTypeIndex on the root pick a board, and
 * doViewRankInfo sends that choice and fills subTitle and rankList with rows from
 * fromRandDataBytes. So one class serves as root, type entry and row, each using a different
 * subset of fields.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 信息实例以及 打包方法
 */
public class InfoData {
	
	public int id;
	public String menu = "";
	public String content = "";
	/**
	 * For rank-type entries built by fromRankListBytes this holds the board's type ID instead, and
	 * content holds its name.
	 */
	public byte type; //0 - menu, 1 - content
	public static final byte START_INDEX = -1;
	
	public static final byte TYPE_MENU = 0;
	public static final byte TYPE_CONTENT = 1;
	//排名数据信息
	public String[] subTitle;
	public String[] rankStr;
	public Vector rankList;
	public String actorName;
	public int actorId;
	public short topIndex;
	public byte vipLevel2;
	/**
	 * Bit set tested by isFlag with the FAG_ constants; it also decides whether fromRandDataBytes
	 * reads vipLevel.
	 */
	public byte flag;
	Vector rankTypeList = new Vector();		//排名内容--类型ID和名称(eg:综合,VIP级别,等级,宠物)
	public byte typeIndex;			//要查看的排行榜类型序号
	public byte subTypeIndex;		//要查看的排行榜子类型序号
	public byte rankSubTypeIDList[];//排行榜子类型ID数组
	public String rankSubTypeNameList[];//排行榜子类型名称数组
	public byte vipLevel;
	public static final short FAG_IS_PHOTO = 1 << 0;//是否有图片		1	玩家名称
	public static final short FAG_IS_VIP = 1 << 1;//是否是VIP			2	VIP级别
	public static final short FAG_IS_VIP_CQ = 1 << 2;//是否是VIP 且包含VIP腾空闪电	4	VIP腾空闪电
	public byte isTeacherGM;
	
	public InfoData(){
		rankList = new Vector();
	}
	
	/**
	 * 从消息体中取得信息实例
	 */
	public static InfoData fromBytes(Message msg){
		// Wire layout: int id, byte type, string menu, then a content string only for
		// TYPE_CONTENT; menu entries keep content as "".
		InfoData data = new InfoData();		
		data.id = msg.getInt();
		data.type = msg.getByte();
		data.menu = msg.getString();
		if(data.type == InfoData.TYPE_CONTENT){
			data.content = msg.getString();
		}
		return data;
	}
	
	public static Object[] doBrowseGameHelpList(int nActive){
		Message sendMessage3 = new Message(16005);
		sendMessage3.putInt(nActive);
		// Reply layout: int childElementSize, string title, byte entry count, then the entries.
		// The result is {Vector of InfoData, Integer, title}, or null when the request fails or no
		// reply is available.
		if(MsgHandler.waitForRequest(sendMessage3)){
			Vector helps = new Vector();
			Message recMsg = MsgHandler.getReceiveMsg();
			if(recMsg != null){
				int childElementSize = recMsg.getInt();
				String title = recMsg.getString();//取得标题
				byte elementSize = recMsg.getByte();
				for(int i = 0; i < elementSize; i++){
					InfoData info = InfoData.fromBytes(recMsg);
					helps.addElement(info);
				}
				Object[] ret = {helps, new Integer(childElementSize), title};
				return ret;
			}
		}
		return null;
	}
	
	public Object[] doViewGameHelp(){
		// A content entry is shown as an alert and yields null, so null here means either shown or
		// failed.
		if(this.type == InfoData.TYPE_CONTENT){
			UIHandler.alertMessage(this.content);
			return null;
		}else{
			return doBrowseGameHelpList(this.id);
		}
	}
	
	
	//获取服务器端排行榜数据
	public static InfoData doGetRankList(){
		Message msgVo = new Message(13541);
		if (MsgHandler.waitForRequest(msgVo)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte rankTypeListLen = msg.getByte();	//取得排行榜类型数量
				// A count of zero or less shows the closed-board alert and returns null. Otherwise
				// setTypeIndex(0) selects the first board and its first sub-type.
				if(rankTypeListLen > 0){
					InfoData data = new InfoData();
					data.rankTypeList = new Vector();
					for (int i = 0; i < rankTypeListLen; i++) {
						InfoData infoData = fromRankListBytes(msg);
						data.rankTypeList.addElement(infoData);
					}
					data.setTypeIndex((byte)0);
					return data;
				} else {
					UIHandler.alertMessage("排行榜暂时关闭!");
				}
			}
		}
		return null;
	}
	
	//设置要查看的排行榜类型
	public void setTypeIndex(byte index){
		typeIndex = index;
		subTypeIndex = 0;//排行榜类型改变，子类型回到排行榜第一个
	}
	
	//点击查看排行榜时，根据当前排行榜类型向服务器发送请求
	public static Object[] doViewRankInfo(InfoData data, int rankPage, int rankCount){
		// The sub-type ID is read from the selected type's list at subTypeIndex.
		byte rankType = data.getRankTypeID(data.typeIndex);
		byte subType = data.getRankSubTypeID(data.subTypeIndex);
		// Request layout: byte type ID, byte sub-type ID, byte page, short count. Page and count
		// are narrowed by the casts, e.g. rankPage 300 is sent as 44.
		Message msgVo = new Message(13542);
		msgVo.putByte(rankType);
		msgVo.putByte(subType);
		msgVo.putByte((byte)rankPage);
		msgVo.putShort((short)rankCount);
		if (MsgHandler.waitForRequest(msgVo)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int totalCount = msg.getShort();
				// A negative total returns null and keeps data's previous subTitle and rankList;
				// otherwise both are replaced and {rankList, Integer total} is returned.
				if(totalCount >= 0){
					byte subTitleListLen = msg.getByte();	//取得排行榜项目数量
					data.subTitle = new String[subTitleListLen];
					for(int i = 0; i < subTitleListLen; i++){
						data.subTitle[i] = msg.getString();
					}
					
					byte rankListLen = msg.getByte();	//取得排行榜玩家数量
					data.rankList = new Vector();
					for(int i = 0; i < rankListLen; i++){
						InfoData paihang = fromRandDataBytes(msg);
						data.rankList.addElement(paihang);
					}
					
					Object []objVec = new Object[2];
					objVec[0] = data.rankList;
					objVec[1] = new Integer(totalCount);
					return objVec;
				}
			}
		}
		return null;
	}
	
	public String getSubTitle(int index){
		// Returns "" when the array is null or Tool.isArrayIndexOutOfBounds reports the index out
		// of range, so a missing cell shows empty text.
		return subTitle == null ? "" : (Tool.isArrayIndexOutOfBounds(index, subTitle) ? "" : subTitle[index]);
	}
	
	public String getRankStr(int index){
		return rankStr == null ? "" : (Tool.isArrayIndexOutOfBounds(index, rankStr) ? "" : rankStr[index]);
	}
	
	public static void doSeeRankPlayer(UIHandler handler, InfoData data, int index){			
		if (data == null)
			return;
		
		InfoData paihang = data.getRankListInfoData(index);
		if(paihang != null){
			// The Player is built only to carry the row's name and id into the player menu opened
			// with mode 14.
			Player player = new Player();
			player.setName(paihang.actorName);
			player.setId(paihang.actorId);
			
			ListPlayer.doShowPlayerMenu(handler, player, 14);
		}
	}	
	
	public static InfoData fromRankListBytes(Message msg){
		InfoData data = new InfoData();
		data.type = msg.getByte();	//对应排行榜名称				
		data.content = msg.getString();
		byte subRankListLen = msg.getByte();
		data.rankSubTypeIDList = new byte[subRankListLen];
		data.rankSubTypeNameList = new String[subRankListLen];
		for(int i = 0; i < subRankListLen; i++){
			data.rankSubTypeIDList[i] = msg.getByte();
			data.rankSubTypeNameList[i] = msg.getString();
		}
		return data;
	}	
	
	public static InfoData fromRandDataBytes(Message msg){
		InfoData data = new InfoData();
		data.vipLevel2 = msg.getByte();
		Tool.debug("vipLevel2======:" + data.vipLevel2);
		data.actorId = msg.getInt();
		data.actorName = msg.getString();
		data.flag = msg.getByte();
		data.topIndex = msg.getShort();//排行编号
		
		// Each row carries its own count of column strings, read into rankStr.
		byte rankStrLen = msg.getByte();
		data.rankStr = new String[rankStrLen];
		for(int i = 0; i < rankStrLen; i++){
			data.rankStr[i] = msg.getString();
		}
		// The vipLevel byte is on the wire only when the VIP or VIP_CQ bit is set, so this test
		// must match the sender or isTeacherGM and every later row would be read from the wrong
		// bytes.
		if(data.isFlag(InfoData.FAG_IS_VIP)||data.isFlag(InfoData.FAG_IS_VIP_CQ)){
			data.vipLevel = msg.getByte();
		}
		data.isTeacherGM= msg.getByte();
		return data;
	}
	
	//查看排行榜时是否有图片
	//1		玩家名称
	public boolean isHasPhoto(){
		return isFlag(FAG_IS_PHOTO);
	}
	
	public boolean isFlag(int flag1){
		// Bit test on flag: with flag 6, FAG_IS_VIP (2) and FAG_IS_VIP_CQ (4) are true and
		// FAG_IS_PHOTO (1) is false.
		return (flag & flag1) != 0 ? true : false;
	}
	
	public InfoData getRankListInfoData(int index) {
		if(rankList == null || rankList.isEmpty())
			return null;
		else if(Tool.isArrayIndexOutOfBounds(index, rankList))
			return null;
		
		return (InfoData)rankList.elementAt(index);
	}

	//Rank 排行榜
	public byte getRankTypeID(int index){
		InfoData data = getRankTypeInfoData(index);
		// Falls back to -1 and "无" when rankTypeList is empty or the index is out of range;
		// doViewRankInfo and doSeeMyRank send that -1 as it is.
		return data != null ? data.type : -1;
	}	
	
	public String getRankTypeStr(int index){
		InfoData data = getRankTypeInfoData(index);
		return data != null ? data.content : "无";
	}	
	
	
	public InfoData getRankTypeInfoData(int index) {
		if(rankTypeList == null || rankTypeList.isEmpty())
			return null;
		else if(Tool.isArrayIndexOutOfBounds(index, rankTypeList))
			return null;
		
		return (InfoData)rankTypeList.elementAt(index);
	}
	
	
	/**
	 * The index picks the sub-type within the selected rank type (typeIndex). A null rank type
	 * here throws instead of returning -1.
	 */
	public byte getRankSubTypeID(int index){
		InfoData infoData = getRankTypeInfoData(typeIndex);
		return (infoData.rankSubTypeIDList != null && infoData.rankSubTypeIDList.length > 0) ? (Tool.isArrayIndexOutOfBounds(index, infoData.rankSubTypeIDList) ? -1 : infoData.rankSubTypeIDList[index]) : -1;
	}	
	
	public String getRankSubTypeStr(int index){
		InfoData infoData = getRankTypeInfoData(typeIndex);
		return (infoData.rankSubTypeNameList != null && infoData.rankSubTypeNameList.length > 0) ? (Tool.isArrayIndexOutOfBounds(index, infoData.rankSubTypeNameList) ? "无" : infoData.rankSubTypeNameList[index]) : "无";
	}
	//End Rank 排行榜
	
	public static void doRankSelectType(UIHandler handler, InfoData data, GWidget gw) {
		if (data == null)
			return;
		Vector textVector = new Vector();
		Vector dataVector = new Vector();
		Vector kindVector = new Vector();
		// Menu text is each board name and its data is the board's type ID, under action 35. The
		// menu is placed at the left of gw, overlapping its bottom edge by 5 px.
		for(int i = 0; i < data.rankTypeList.size(); i++){
			textVector.addElement(data.getRankTypeStr(i));
			dataVector.addElement(new Integer(data.getRankTypeID(i)));
			kindVector.addElement(new Integer(-1));
		}
		String[] text = Tool.getStringArrayByVector(textVector);
		int width = Utilities.getMenuWidth(text);
		UIHandler uip = UIHandler.createChoiceMenu(text, dataVector, width, UIAction.getUIActionInstance(), (short)35, handler, -1);
		if (uip != null) {
			GContainer frameContainer = uip.getFrameContainer();
			if (frameContainer != null && gw != null) {
				frameContainer.setPos(gw.getXX(), gw.getYY() + gw.getH() - 5);
			}
		}
	}
	
	public static void doRankSelectSubType(UIHandler handler, InfoData data, GWidget gw) {
		if (data == null)
			return;
		
		InfoData rankTypeData = data.getRankTypeInfoData(data.typeIndex);
		if (rankTypeData.rankSubTypeIDList == null || rankTypeData.rankSubTypeIDList.length <= 0) {
			UIHandler.alertMessage("该排行榜没有子类型可以选择！");
			return;
		}
		
		Vector textVector = new Vector();
		Vector dataVector = new Vector();
		Vector kindVector = new Vector();
		// Names and IDs are read in parallel from the board at typeIndex, so both arrays must have
		// the same length, as fromRankListBytes builds them. Action 36 separates this menu from
		// the type menu, and it is 20 px wider.
		for(int i = 0; i < rankTypeData.rankSubTypeIDList.length; i++){
			textVector.addElement(rankTypeData.rankSubTypeNameList[i]);
			dataVector.addElement(new Integer(rankTypeData.rankSubTypeIDList[i]));
			kindVector.addElement(new Integer(-1));
		}
		String[] text = Tool.getStringArrayByVector(textVector);
		int width = Utilities.getMenuWidth(text);
		UIHandler uip = UIHandler.createChoiceMenu(text, dataVector, width + 20, UIAction.getUIActionInstance(), (short)36, handler, -1);
		if (uip != null) {
			GContainer frameContainer = uip.getFrameContainer();
			if (frameContainer != null && gw != null) {
				frameContainer.setPos(gw.getXX(), gw.getYY() + gw.getH() - 5);
			}
		}
	}	
	
	public static void doSeeMyRank(InfoData data) {
		if (data == null)
			return;
		
		byte typeID = data.getRankTypeID(data.typeIndex);
		
		// Only the board type ID is sent, not the sub-type; the reply is a single string shown as
		// an alert.
		Message msgVo = new Message(13543);
		msgVo.putByte(typeID);
		if (MsgHandler.waitForRequest(msgVo)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String str = msg.getString();
				UIHandler.alertMessage(str);
			}
		}
	}	
}
