/*
 * Models game servers on two levels: areas, which own a list of lines, and lines, which carry
 * connection addresses and point back to their area. Factory methods decode areas and lines from a
 * Message in a fixed field order, addLine links them, and the static gameAreaList holds the full
 * area table. The last-login area and line ids and names are static; setLastLogin writes them,
 * saveRMS/loadRMS persist them, and getLastServerInfo resolves them back to a line object by
 * searching gameAreaList.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class ServerInfo {
	// 区服连接状态
	public static final byte CONN_NONE = 0; // 未连接
	public static final byte CONN_SUCESS = 1; // 连接成功
	public static final byte CONN_FAILD = 2; // 连接失败

	//服务器类型
	public static final byte TYPE_SERVER_AREA = 0;//大区
	public static final byte TYPE_SERVER_LINE = 1;//线路(小区)
	// 服务器状态定义
	public static final byte SERVER_STATE_FREE = 0;// 空闲
	public static final byte SERVER_STATE_BUSYNESS = 1;// 繁忙
	public static final byte SERVER_STATE_HOT = 2;// 火爆
	public static final byte SERVER_STATE_FULL = 3;// 满员
	public static final byte SERVER_STATE_STOP = 4;// 只出不进
	public static final byte SERVER_STATE_TEST = 5;// 测试
	public static final byte SERVER_STATE_CLOSE = 6; // 关服
	public static final byte SERVER_STATE_MIX = 7;// 流畅

	/**
	 * -1 and empty names mean no login is recorded; getLastLoginName then shows "--".
	 */
	public static short lastLoginAreaId = -1;//上次登录的大区id
	public static short lastLoginLineId = -1;//上次登录的小区id
	public static String lastLoginAreaName="";//上次登陆的大区名
	public static String lastLoginLineName="";//上次登录的小区名
	public byte connResult = CONN_NONE; //  连接结果
	/**
	 * Decides whether addLine accepts children and what getAreaServer returns.
	 */
	private byte type = TYPE_SERVER_AREA;
	public short id = -1;//服务器ID
	public String name = ""; // 区服名字（有编号）
	public String stateStr = ""; // 区服状态
	public byte state; // 服务器状态
	public byte actorCount; // 角色数量
	public boolean isNeedSpecialCode = false; // 是否需要特殊号码
	public String tag = ""; // 区服标签
	
	
	/**
	 * Set only by addLine, so it stays null for areas and for lines not yet added to an area.
	 */
	ServerInfo areaServer;
	
	Vector lineList = new Vector();//线路，小区列表
	/**
	 * with http
	 */
	public static final long HTTP_START_TIME = 12000;
	public long httpConnStartTime;
	public String sockUrl = "";
	public String wapSocketUrl= "";
	public String httpUrl = "";
	
	//全服大区表
	public static Vector gameAreaList;

	/**
	 * Built as an area even though it carries connection URLs, so getAreaServer returns the object
	 * itself.
	 */
	public static ServerInfo createConnectInfo(String httpUrl, String sockUrl) {
		ServerInfo info = new ServerInfo(TYPE_SERVER_AREA);
		info.httpUrl = httpUrl;
		info.sockUrl = sockUrl;
		return info;
	}
	
	public static ServerInfo createAreaInfo(){
		return new ServerInfo(TYPE_SERVER_AREA);
	}
	
	public static ServerInfo createLineInfo(){
		return new ServerInfo(TYPE_SERVER_LINE);
	}

	
	public void addLine(ServerInfo line){
		// Only areas can own lines; null or line-type callers are ignored silently.
		if(line==null || type != TYPE_SERVER_AREA){
			return;
		}
		line.areaServer = this;//关联所属大区
		lineList.addElement(line);
	}
	private ServerInfo() {
	}

	private ServerInfo(byte type) {
		this.type = type;
	}

	/**
	 * Field order must match the server's: short id, name, actor count, state, state text, tag,
	 * boolean.
	 */
	public static ServerInfo fromAreaBytes(Message msg) {
		ServerInfo server = ServerInfo.createAreaInfo();
		server.id = msg.getShort();//大区id
		server.name = msg.getString();//大区名
		server.actorCount = msg.getByte();//角色数量
		server.state = msg.getByte(); // 服务器状态
		server.stateStr = msg.getString();//状态描述
		server.tag = msg.getString();//服务器标签
		server.isNeedSpecialCode = msg.getBoolean();//是否需要特殊号码
		return server;
	}
	
	/**
	 * Line layout: id, name, socket URL, WAP socket URL, HTTP URL, state byte, state text; it has
	 * no tag or actor count.
	 */
	public static ServerInfo fromLineBytes(Message msg){
		ServerInfo server = ServerInfo.createLineInfo();
		server.id = msg.getShort();//线路id
		server.name = msg.getString();
		server.sockUrl = msg.getString();//socket地址
		server.wapSocketUrl = msg.getString();
		server.httpUrl = msg.getString();
		server.state = msg.getByte(); // 状态
		server.stateStr = msg.getString(); // 解码服务器状态描述
		return server;
	}
	
	/**
	 * The message holds an area record followed directly by one line record, so the result is a
	 * single-line area.
	 */
	public static ServerInfo fromTouristBytes(Message msg) {
		ServerInfo area = fromAreaBytes(msg);
		area.addLine(fromLineBytes(msg));
		return area;
	}

	public void doSelectLineMenu() {
		Vector name = new Vector();
		Vector info = new Vector();
		Tool.addChoiceMenu(name, GameText.getText(4), info, -1);
		// Null lines are skipped, and the ServerInfo itself is stored as each item's info, so the
		// selection yields the line object. Labels read "name (status)".
		for (int i = 0; i < lineList.size(); i++) {
			ServerInfo line = (ServerInfo) lineList.elementAt(i);
			if(line != null){
				name.addElement(line.name+" ("+line.getStatus()+")");
				info.addElement(line);
			}
		}
		String[] items = Tool.getStringArrayByVector(name);
		// The menu width is the widest label's width plus 20.
		UIHandler.createChoiceMenu(items, info, Utilities.getMenuWidth(items) + 20, UIAction.getUIActionInstance(), (short) 49, null);
	}

	public boolean equal(Object o) {
		// Only the id is compared; type and name are ignored.
		return o != null && o instanceof ServerInfo && this.id == ((ServerInfo)o).id;
	}

	//判断是否是单线大区
	public boolean isSingleLineArea(){
		// True for zero or one line.
		return lineList == null || lineList.size()<=1;
	}
	//获得大区
	public ServerInfo getAreaServer(){
		return (type == TYPE_SERVER_AREA?this:areaServer);
	}
	
	//获得服务器的标签
	public String getTag() {
		return Tool.isNullText(tag) ? "" : "【" + tag + "】";
	}
	
	//获得服务器的状态描述
	public String getStatus() {
		 return Tool.isNullText(stateStr) ? "":stateStr;
	}
	
	
	//获得小区列表
	public Vector getLineList(){
		return lineList;
	}
	
	public static void setLastLogin(ServerInfo server) {
		// Only lines are recorded, and areaServer is read without a check, so the line must first
		// have been attached with addLine.
		if (server != null&& server.type==TYPE_SERVER_LINE) {
			lastLoginAreaId = server.areaServer.id;
			lastLoginAreaName = server.areaServer.name;
			
			lastLoginLineId = server.id;
			lastLoginLineName = server.name;
		}
	}
	public static ServerInfo getLastServerInfo() {		
		ServerInfo info  = null;
		if(gameAreaList!=null){
			// Returns the first line whose own id and whose area's id both match the stored ids;
			// null when gameAreaList is unset or no pair matches.
			for (int i =0;i< gameAreaList.size();i++) {
				ServerInfo area = (ServerInfo)gameAreaList.elementAt(i); 
				if(area != null && area.id == lastLoginAreaId) {
					if(area.lineList != null) {
						for(int k =0;k< area.lineList.size();k++) {
							ServerInfo line = (ServerInfo)area.lineList.elementAt(k);
							if(line != null && line.id == lastLoginLineId) {
								return line;
							}
						}
					}
				}
			}
			return null;
		}
		else{
			return null;
		}
	}

	public static String getLastLoginName() {
		return Tool.isNullText(lastLoginAreaName) ? "--" : "【" + lastLoginAreaName + "】";
	}

	/**
	 * Reads short, UTF, short, UTF, mirroring the order saveRMS writes.
	 */
	public static void loadRMS(DataInputStream is) throws Exception {
		lastLoginAreaId = is.readShort();
		lastLoginAreaName = is.readUTF();
		lastLoginLineId =is.readShort();
		lastLoginLineName = is.readUTF();
	}

	public static void saveRMS(DataOutputStream os) throws Exception {
		// Writes the four fields in the exact order loadRMS reads them back.
		os.writeShort(lastLoginAreaId);
		os.writeUTF(lastLoginAreaName);
		os.writeShort(lastLoginLineId);
		os.writeUTF(lastLoginLineName);
	}
}
