/*
 * Holds one row of world-map or country-mission data in generic fields, with accessors that give
 * them country meanings: int0 is the left count, int1 the right count or upper bound, and str0 a
 * remark of names joined by ';'. The static factories either copy plain arguments or read a
 * Message in a fixed field order, so each read order must match what the server sends. status is a
 * flag word read and written only through Tool.isBit and Tool.setBit. getUpperBoundDesc and
 * getCountryMissionDesc turn the stored values into display text.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectData {
	
	public static final int STATUS_IS_SELECT = 1;
	
	public int int0;
	public int int1;
	/**
	 * Filled only by fromCountryValidListBytes, in the same order as the names joined into str0.
	 */
	private Vector countryAssignIds; // 勾选角色的id
	/**
	 * Typed Object, so getCountryMission checks the type and returns null for anything that is not
	 * a Mission.
	 */
	private Object mission; // 任务
	public String str0; // 指派描述
	private int status;
	public byte byte0;
	
	public int int2;
	public String str1;
	public String desc;
	public String tip;
	public long long0;
	
	
	public static ObjectData createWorldMapObject(int counlLeftNum,String countryRemark,String name, byte kind, int status){
		ObjectData r = new ObjectData();
		r.int0 = counlLeftNum;
		r.str0 = countryRemark;
		r.str1 = name;
		r.status = status;
		r.byte0 = kind;
		return r;
		
	}
	
	
	public static ObjectData createWorldMapPosObject(int countryLeftNum, int countryRightNum, int posY, String name, int status) {
		ObjectData r = new ObjectData();
		r.int0 = countryLeftNum;
		r.int1 = countryRightNum;
		r.int2 = posY;
		r.status = status;
		r.str0 = name;
		return r;
	}

	/**
	 * Reads a byte count, then that many names, then kind, right count and mission bytes. For
	 * example, the names "A" and "B" build "A;B;", and on the last pass the final ';' is cut to
	 * give "A;B". With a count of zero the remark stays "".
	 */
	public static ObjectData fromCountryAllMissionBytes(Message msg) {
		ObjectData r = new ObjectData();
		byte numB = msg.getByte();
		r.setCountryLeftNum(numB);
		String countryRemark = "";
		for (int i = 0; i < numB; i++) {
			countryRemark += (msg.getString() + ";");
			if (i == (numB-1)) {
				countryRemark = countryRemark.substring(0, countryRemark.length()-1);
			}
		}
		r.setCountryRemark(countryRemark);
		
		r.byte0 = msg.getByte();
		r.setCountryRightNum(msg.getShort());
		r.setCountryMission(Mission.fromBytes(msg.getBytes()));	
		return r;
	}
	
	/**
	 * Unlike the other readers, the count is a short and the names come after the mission bytes,
	 * so the order of reads here differs.
	 */
	public static ObjectData fromCountryAppointListBytes(Message msg) {
		ObjectData r = new ObjectData();
		short len = msg.getShort();
		r.setCountryLeftNum(len);
		r.byte0 = msg.getByte();

		r.setCountryRightNum(msg.getShort());
		r.setCountryMission(Mission.fromBytes(msg.getBytes()));
		
		String countryRemark = "";
		for (int i = 0; i < len; i++) {		
			countryRemark += (msg.getString() + ";");
			if (i == (len-1)) {
				countryRemark = countryRemark.substring(0, countryRemark.length()-1);
			}
		}
		r.str0 = countryRemark;
		return r;
	}

	public static ObjectData fromCountryNotValidListBytes(Message msg) {
		ObjectData r = new ObjectData();
		// The boolean from the message decides whether STATUS_IS_SELECT is set or cleared in
		// status.
		r.setStatus(msg.getBoolean(), STATUS_IS_SELECT);
		r.setCountryRightNum(msg.getByte());
		r.byte0 = msg.getByte();
		r.setCountryMission(Mission.fromBytes(msg.getBytes()));
		return r;
	}

	public static ObjectData fromCountryValidListBytes(Message msg) {
		ObjectData r = new ObjectData();
		r.byte0 = msg.getByte();
		r.setCountryLeftNum(msg.getShort());
		r.setCountryRightNum(msg.getShort());
		r.setCountryMission(Mission.fromBytes(msg.getBytes()));

		r.countryAssignIds = new Vector();
		String countryRemark = "";
		// The same count drives both the id list and the remark, so the ids and names stay paired
		// by index.
		byte byteLen = msg.getByte();
		for (int i = 0; i < byteLen; i++) {
			r.countryAssignIds.addElement(new Integer(msg.getInt()));
			countryRemark += (msg.getString() + ";");
			if (i == (byteLen-1)) {
				countryRemark = countryRemark.substring(0, countryRemark.length()-1);
			}
		}
		r.setCountryRemark(countryRemark);
		return r;
	}
	
	public Vector getCountryAssignIds() {
		return countryAssignIds;
	}

	/**
	 * The left count becomes the table size, while the remark includes only non-null models.
	 * Unlike the message readers, each name keeps its ';', so two models give "A;B;".
	 */
	public void setCountryAssignInfo(Hashtable assignInfo) {
		setCountryLeftNum(assignInfo.size());
		Enumeration keys = assignInfo.keys();
		String countryRemark = "";
		while (keys.hasMoreElements()) {
			Model m = (Model) assignInfo.get((Integer) keys.nextElement());
			if (m != null) {
				countryRemark += (m.getName()+";");
			}
		}
		setCountryRemark(countryRemark);
	}

	public int getCountryLeftNum() {
		return int0;
	}

	public void setCountryLeftNum(int countryLeftNum) {
		this.int0 = countryLeftNum;
	}

	public Mission getCountryMission() {
		if (mission != null && mission instanceof Mission) {
			return (Mission) mission;
		}
		return null;
	}

	/**
	 * The second line shows the remark, or "所有人" when Tool.isNullText reports the remark as empty.
	 */
	public String getCountryMissionDesc() {
		String missionDesc = getCountryMission().getDetails(false);
		missionDesc += "\n";
		missionDesc += Utilities.manageString("指派成员:%U", Tool.isNullText(getCountryRemark())?"所有人":getCountryRemark());
		return missionDesc;
	}

	public String getCountryRemark() {
		return str0;
	}

	public int getCountryRightNum() {
		return int1;
	}

	public int getMapStatus() {
		return status;
	}

	public String getUpperBoundDesc() {
		// A right count of zero or below means no limit. Otherwise, for example, left 3 and right
		// 10 give "3/10".
		if (getCountryRightNum() <= 0) {
			return "无上限";
		}
		return getCountryLeftNum() + "/" + getCountryRightNum();
	}

	public boolean isStatus(int sta) {
		return Tool.isBit(sta, status);
	}

	public void setCountryMission(Mission mission) {
		this.mission = mission;
	}

	public void setCountryRemark(String countryRemark) {
		this.str0 = countryRemark;
	}

	public void setCountryRightNum(int countryRightNum) {
		this.int1 = countryRightNum;
	}

	public void setStatus(boolean select, int sta) {
		status = Tool.setBit(select, sta, status);
	}
	
	/**
	 * value1 and value2 land in int0 and int1, content in str0, and tip2 in desc.
	 */
	public static ObjectData fromPlayerEventBytes(int value1 , int value2 , byte kind , long value3 , String content , String name , String tip , String tip2){
		ObjectData r = new ObjectData();
		r.int0 = value1;
		r.int1 = value2;
		r.byte0 = kind;
		r.long0 = value3;
		r.str0 = content;
		r.str1 = name;
		r.desc = tip2;
		r.tip = tip;
		return r;
	}
}
