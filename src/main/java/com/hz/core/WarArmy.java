/*
 * Holds one war team's members and flags and builds the text and menus shown for it. fromBytes
 * reads the team count and building index and then one Player record per member into modelList,
 * whose element 0 is taken as the leader. Most accessors read modelList, while getArmyInfo2 and
 * getLeaderID read the separate armyPlayerNum and leader fields. armyStatus is a bit set read and
 * written through isStatus and setStatus.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Vector;

/**
 * 战争族队伍信息
 */
public class WarArmy {

	// ------------------------成员属性----------------------
	public Vector modelList;// 队伍中的人物

	public byte armyPlayerNum;//此队伍中玩家数量
	public Model leader;// 队长
	public byte buildPos;// 建筑下标
	
	public byte armyStatus;// 队伍状态
	/**
	 * Status flags passed to isStatus and setStatus, which test and set them in armyStatus.
	 */
	public static final byte STATUS_IS_DEL = 1;// 是否被删除
	public static final byte STATUS_IS_REMOVE = 2;// 是否被踢
	
	// ----------------------本地方法----------------------
	/**
	 * 根据字节转换生成
	 */
	public static WarArmy fromBytes(Message msg) {
		WarArmy ins = new WarArmy();
		ins.modelList=new Vector();
		//根据字节解析内容
		byte playerLen=msg.getByte();
		ins.buildPos=msg.getByte();
		
		for(int i=0; i<playerLen; i++) {
			// Each record is read as int id, string name, byte level, byte job, three int icons,
			// int hp and int hpMax, and is stored as a Player, which the accessors cast to Model.
			Player player = new Player();
			player.setId(msg.getInt());
			String playerName=msg.getString();
			player.setName(playerName);
			player.setLevel(msg.getByte());
			player.setJob(msg.getByte());
			player.setIcon1(msg.getInt());
			player.setIcon2(msg.getInt());
			player.setIcon3(msg.getInt());
			player.hp=msg.getInt();
			player.hpMax=msg.getInt();
			
			ins.modelList.addElement(player);
		}
		
		return ins;
	}
	
	/**
	 * 获取信息和事件
	 */
	public static void getMenuAndEvent(WarArmy army, Vector menuText, Vector event, int type, boolean removeNull){
        if (army != null) {
           // Whether the current player may run the team decides which choices are added.
           boolean isOpe = CountryWar.isOpeArmy(GameWorld.myPlayer);
           // Only types 13111 and 13112 add choices; any other type leaves both vectors unchanged.
           if(type == 13111){
        	if (isOpe) {
        		Tool.addChoiceMenu(menuText, GameText.getText(154), event, 30062);
        		Tool.addChoiceMenu(menuText, GameText.getText(156), event, 30064);
        		Tool.addChoiceMenu(menuText, GameText.getText(79), event, 30051);
			} else {
				// A non-operator first gets a null text with event -1 as a placeholder, which
				// removeNull can strip.
				Tool.addChoiceMenu(menuText, null, event, -1);
				Tool.addChoiceMenu(menuText, GameText.getText(79), event, 30051);
			}
           }else if(type == 13112){
        	   if (isOpe) {
        		Tool.addChoiceMenu(menuText, GameText.getText(155), event, 30063);
        		Tool.addChoiceMenu(menuText, GameText.getText(156), event, 30064);
        		Tool.addChoiceMenu(menuText, GameText.getText(79), event, 30051);
				} else {
					Tool.addChoiceMenu(menuText, null, event, -1);
					Tool.addChoiceMenu(menuText, GameText.getText(79), event, 30051);
				}
           }

        	// Nulls are removed from the end backwards so removals don't shift indices not yet
        	// visited, and the same index is removed from event to keep the pairs aligned; for
        	// example [null, X] with [-1, 30051] becomes [X] with [30051].
        	if (menuText != null && removeNull) {// # 如果menuText有删除，注意也要删除同下标的event
        		for (int i = menuText.size()-1; i >= 0; --i) {
        			if (menuText.elementAt(i) == null) {
        				menuText.removeElementAt(i);
        				event.removeElementAt(i);
        			}
        		}
        	}
    	}
	}
	
	
	/**
	 * 获取队伍id
	 */
	public int getArmyID() {
		// Uses the id of the first non-null member, or -1 when the list is missing or holds only
		// nulls.
		if (modelList != null && !modelList.isEmpty()){
			for (int i = 0; i < modelList.size(); i++){
				Model actor = (Model) modelList.elementAt(i);
				if (actor != null){
					return actor.getId();
				}
				
			}
		}
		return -1;
	}
	
	
	/**
	 * 获取队伍信息1
	 */
	public String getArmyInfo1() {
		// Fills the two %U slots with the count of non-null members and the leader name, for
		// example 3 and a name give "【3人】" then the name; the building name is prefixed only when
		// buildPos is 0 or more.
		String str = Utilities.manageString("【%U人】%U"
				,new String[]{getArmyPlayerNum() + "", getLeaderName()});
		if (buildPos >= 0) {
			str = "【" + CountryWar.getBuildName(buildPos, true) + "】" + str;
		}
		return str;
	}
	
	/**
	  * 队伍信息(建筑、人数、队长)
	  */
	 public String getArmyInfo2() {
		 	// Uses the armyPlayerNum and leader fields rather than modelList, prefixes the
		 	// building name even for a negative buildPos, and shows "未知" when leader is null.
		 	int num = armyPlayerNum;
		 	String str = "【" + CountryWar.getBuildName(buildPos, true) + "】";
		 	str += " "+Utilities.manageString("【%U人】%U"
					,new String[]{num + "", leader!=null ? leader.getName():"未知"});
	    	return str;
	 }
	 
	/**
	 * 获取队伍人数，应该等于 'armyPlayerNum'
	 */
	public int getArmyPlayerNum() {
		// Counts only non-null entries, so null gaps in the list are left out.
		int num = 0;
		if (modelList != null && !modelList.isEmpty()){
			for (int i = 0; i < modelList.size(); i++){
				Object actor = modelList.elementAt(i);
				if (actor != null){
					num += 1;
				}
			}
		}
		return num;
	}

	/**
	 * 获取队长
	 */
	public Model getLeader() {
		if (modelList != null && !modelList.isEmpty()){
			// Returns element 0 even when that entry is null.
			return (Model) modelList.elementAt(0);
			
		}
		return null;
	}
	/**
	 * 获取队长id
	 */
	public int getLeaderID() {
		// Reads the leader field, not getLeader(), so it can differ from the first member in
		// modelList.
		return leader == null ? -1 : leader.getId();
	}
	
	/**
	 * 获取队长名
	 */
	public String getLeaderName() {
		Model model = getLeader();
		return model != null ? model.getName() : "(未知)";
	}
	
	/**
	 * 获取在队伍中指定一个成员
	 */
	public Model getModel(int pos){
		// An index outside modelList gives null instead of an exception.
		if (Tool.isArrayIndexOutOfBounds(pos, modelList)) return null;
		return (Model) modelList.elementAt(pos);
	}
	
	/**
	 * 获取整个队伍数组
	 */
	public Model[] getModelArray(){
		// Requires a non-null modelList; null entries are copied into the array as they are.
		Model[] ms = new Model[modelList.size()];
		for(int i=0; i<modelList.size(); i++){
			ms[i]=(Model)modelList.elementAt(i);
		}
		return ms;
	}
	/**
	 * 获取指定下标成员的id(若pos无效，返回-1)
	 */
	public int getModelId(int pos){
		Model actor = getModel(pos);
		return actor == null ? -1 : actor.getId();
	}
	
	/**
	 * 获取成员信息
	 */
	public String getModelInfo(int pos) {
		Model m = getModel(pos);
		// An invalid pos gives the literal text "null"; otherwise the name, the level filled into
		// text 177, and the job name.
		if (m == null) return "null";
		else{
			return m.getName() + " " +
			Utilities.manageString(GameText.getText(177), m.getLevel() + "") + Define.getJobString(m.getJob());
		}
	}
	
	/**
	 * 判断是不是我的队伍
	 */
	public boolean isMyArmy() {
		if (modelList != null && !modelList.isEmpty()){
			for (int i = 0; i < modelList.size(); i++){
				Model actor = (Model) modelList.elementAt(i);
				// The team is the player's own if any member's id equals the current player id.
				if (actor != null && actor.getId() == GameWorld.getPlayerID()){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * 是否具有某状态
	 */
	public boolean isStatus(int status) {
		return Tool.isBit(status, armyStatus);
	}
	
	/**
	 * 更新人物形象
	 */
	public void refreshSprite(){
		if (modelList != null && !modelList.isEmpty()){
			for (int i = 0; i < modelList.size(); i++){
				Model actor = (Model) modelList.elementAt(i);
				// Only members without a sprite get a new one, so repeated calls leave existing
				// sprites in place.
				if (actor != null && actor.getPlayerSprite() == null){
					actor.setPlayerSprite(actor.createSprite(false));
				}
			}
		}
	}

	/**
	 * 根据队伍状态设置对应标记
	 */
	public void setStatus(int status, boolean on) {
		// Sets or clears the given flag in armyStatus depending on on, leaving the other bits
		// unchanged.
		armyStatus = (byte)(Tool.setBit(on, status, armyStatus));
	}
	
}
