/*
 * Models one requirement read from a byte stream: a type code, a negation flag and a payload whose
 * layout depends on the type. fromBytes builds the object, and isConditionOfSatisfy tests it
 * against a Player by replaying the payload through checkCondition. getConditionDesc turns the
 * same payload into display text, and setKilledMonsterNum rewrites the payload to record kill
 * progress. No payload field carries its own tag, so every reader has to consume the fields in the
 * order and widths the producer wrote them, or the values that follow are misread.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Instances are mutable. setKilledMonsterNum replaces data, so later checks and descriptions see
 * the updated kill count.
 */
public class Condition {
	/**
	 * Selects which payload layout applies. It is set only by the constructor and there is no
	 * setter.
	 */
	private byte type;
	public byte not;
	/**
	 * Raw payload, decoded again on each use. For kill-monster it holds a short id, a UTF name, a
	 * byte needed count and a byte current count.
	 */
	public byte[] data;
	
	/**
	 * These values are the wire codes read as the first byte by fromBytes. A code with no matching
	 * case in checkCondition leaves the check passing.
	 */
	public final static byte CONDITION_NONE = 0;
	public final static byte CONDITION_LEVEL = 1;
	public final static byte CONDITION_KILL_MONSTER = 2;
	public final static byte CONDITION_MONEY = 3;
	public final static byte CONDITION_MONEY2 = 4;
	public final static byte CONDITION_MONEY3 = 5;
	public final static byte CONDITION_HONOR = 6;
	public final static byte CONDITION_HAVE_ITEM = 7;
	public final static byte CONDITION_EQUIP_ITEM = 8;
	public final static byte CONDITION_MISSION_DONE = 9;
	public final static byte CONDITION_MISSION_DOING = 10;
	public final static byte CONDITION_SCHOOL = 11;
	public final static byte CONDITION_IN_MAP = 12;
	public final static byte CONDITION_AFTER_DATE = 13;
	public final static byte CONDITION_AFTER_TIME = 14;
	public final static byte CONDITION_SEX = 15;//性别条件
	public final static byte CONDITION_IN_GUILD = 16;//加入过帮派条件
	public final static byte CONDITION_HAVE_BUFF = 17;//拥有BUFF条件
	public final static byte CONDITION_PLAYER_HP = 18;// 生命
	public final static byte CONDITION_PLAYER_MP = 19;// 法力
	public final static byte CONDITION_PLAYER_CON = 20;// 体质
	public final static byte CONDITION_PLAYER_STR = 21;// 力量
	public final static byte CONDITION_PLAYER_ITL = 22;// 智力
	public final static byte CONDITION_PLAYER_AGI = 23;// 敏捷
	public final static byte CONDITION_VIP = 24;// VIP金卡要求
	public final static byte CONDITION_CITY_ID = 25;
	public final static byte CONDITION_CITY_SCALE = 26;// 城市规模
	public final static byte CONDITION_CITY_LEVEL = 27;// 城市等级
	public final static byte CONDITION_CITY_BRANCH = 28;
	public final static byte CONDITION_CITY_DEGREE = 29;//城市繁荣度
	public final static byte CONDITION_CITY_ARMY = 30;//城市军力值
	public final static byte CONDITION_CITY_ISMASTER = 31;//是不是城主
	public final static byte CONDITION_JOB = 32;//要求职业
	public final static byte CONDITION_COUNTRY_RANK = 33;//要求官阶
	public final static byte CONDITION_COUNTRY_RANK_2 = 34;//要求官阶(高官要求)
	
	public Condition(byte type) {
		this.type = type;
	}
	
	/**
	 * 检测条件是否满足
	 */
	private boolean checkCondition(Player myPlayer, DataInputStream dis) throws Exception {
		// Stays false when myPlayer is null, so a negated condition also fails when there is no
		// player.
		boolean result = false;
		
		if(myPlayer != null) {
			// Starts true, so types with no test in the switch pass, and each case can only clear
			// it. NONE, CITY_ID, CITY_BRANCH and IN_GUILD are such types.
			boolean valid = true;
			
			switch(type) {
			case CONDITION_NONE:
				break;
			case CONDITION_LEVEL://方可接此任务
				// The player's level must be at least this byte; an equal level passes.
				byte level = dis.readByte();//等级
				if (myPlayer.getLevel() < level) {
					valid = false;
				}
				break;
			case CONDITION_KILL_MONSTER:
				// 怪物Id
				dis.readShort();
				// 怪物名字
				dis.readUTF();
				// 要杀的怪物数量
				byte neededNum = dis.readByte();
				// 已经发送的数量
				byte sentNum = dis.readByte();// 已经发送的数量
				// The monster id and name were read only to reach the counts. The stored count is
				// the one maintained by setKilledMonsterNum: with needed 5, a count of 3 fails and
				// a count of 5 passes.
				if(sentNum < neededNum) {
					valid = false;
				}
				break;
			case CONDITION_MONEY:// 金币
				int money = dis.readInt();
				// The player's value at index 11 must be at least the int amount; equality passes.
				if(myPlayer.get(11) < money) {
					valid = false;
				}
				break;
			case CONDITION_MONEY2:// 彩币
				int points = dis.readInt();
				if(myPlayer.get(12) < points) {
					valid = false;
				}
				// When index 12 falls short, the same amount is tested against index 11. Example:
				// amount 100, index 12 holds 40 and index 11 holds 150; the first test clears
				// valid and the second sets it back to true.
				if(valid) {
					break;
				}
				if(myPlayer.get(11) >= points) {
					valid = true;
				}
				break;
			case CONDITION_MONEY3://绑定金币
                int bindMoney = dis.readInt();
                if(myPlayer.get(13) < bindMoney) {
                    valid = false;
                }
                break;
			case CONDITION_HONOR:// 声望
				short honor = dis.readShort();
				// Both branches assign valid, so the outcome depends only on index 16 compared
				// with the short read here.
				if(myPlayer.get(16) >= honor) {
					valid = true;
				}
				else {
					valid = false;
				}
				break;
			case CONDITION_HAVE_ITEM:// 持有....数量
				// 物品模板ID
				int itemId = dis.readInt();
				// 物品名字
				dis.readUTF();
				// 要求的数量
				byte num = dis.readByte();
				// Counts matching items in the bag; the count must reach the byte read after the
				// discarded name.
				if(myPlayer.getItemNumByIdInBag(itemId) < num) {
					valid = false;
				}
				break;
			case CONDITION_EQUIP_ITEM://装备上指定ID的物品
				int tempId = dis.readInt();
				dis.readUTF();
				// The equip lookup's result replaces valid directly.
				valid = myPlayer.isEquipItemByIdInEquip(tempId);
				break;
			case CONDITION_MISSION_DONE://完成任务才可接此任务
				// 任务Id
				short missionId = dis.readShort();// 任务Id
				// 任务名字
				dis.readUTF();// 任务名字
				valid = Mission.isMissionFinish(myPlayer, missionId);
				break;
			case CONDITION_MISSION_DOING://正在做任务才可接此任务
				// 任务Id
				short missionId2 = dis.readShort();// 任务Id
				// 任务名字
				dis.readUTF();// 任务名字
				// Any mission the player currently holds with this id passes; its progress is not
				// examined.
				Mission tempMission = myPlayer.getMissionById(missionId2);
				if(tempMission == null) {
					valid = false;
				}
				break;
			case CONDITION_SCHOOL://门派条件
				// 门派Id
				byte school = dis.readByte();// 门派Id
				// The player's race is compared for exact equality with the payload byte.
				if(myPlayer.getRace() != school) {
					valid = false;
				}
				break;
			case CONDITION_IN_MAP://在某地图才可接此任务
				// The map id is stored as a short and widened to int before it is compared with
				// the current map.
				int mapId = dis.readShort();// 地图ID
				// 地图名字
				dis.readUTF();// 地图名字
				if(GameWorld.getCurMapID() != mapId) {
					valid = false;
				}
				break;
			case CONDITION_AFTER_DATE:// 几月几号后才可接此任务
				int month = dis.readByte();
				int day = dis.readByte();
				break;
			case CONDITION_AFTER_TIME:// 几点几分后才可接此任务
				int hour = dis.readByte();
				int min = dis.readByte();
				break;
			case CONDITION_CITY_BRANCH:
			// These two types read nothing from the payload and always pass.
			case CONDITION_CITY_ID:
				valid = true;
				break;
			case CONDITION_CITY_ARMY:
				int army = dis.readInt();
				// Compares against the GameWorld city field, which must be at least the payload
				// value. Degree, level and scale below follow the same at-least pattern.
				if (GameWorld.cityArmy < army) {
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_CITY_DEGREE:
				int degree = dis.readInt();
				if (GameWorld.cityDegree < degree) {
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_CITY_LEVEL:
				byte needLevel = dis.readByte();
				if (GameWorld.cityLevel < needLevel) {
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_CITY_SCALE:
				byte scale = dis.readByte();
				if (GameWorld.cityScale < scale) {
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_CITY_ISMASTER:
				// Reads no payload and compares the player id with the city master id.
				if (GameWorld.getPlayerID() != GameWorld.cityMasterId) {
					valid = false;
				}
				break;
			case CONDITION_SEX:
				// Reads no payload and passes only when the player's value at index 103 is 0.
				if (myPlayer.get(103) != 0) {
					valid = false;
				}
				break;
			case CONDITION_IN_GUILD:
				break;
			case CONDITION_HAVE_BUFF:
				byte tid = dis.readByte();
				
				break;
			case CONDITION_PLAYER_HP:
				int hp = dis.readInt();
				// HP and MP requirements are stored as ints and the four attribute requirements as
				// shorts. getConditionDesc reads the same widths.
				if(myPlayer.get(2) < hp){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_PLAYER_MP:
				int mp = dis.readInt();
				if(myPlayer.get(3) < mp){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_PLAYER_STR:// 力量
				short strength = dis.readShort();
				if(myPlayer.get(6) < strength){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_PLAYER_CON://体力
				short con = dis.readShort();
				if(myPlayer.get(7) < con){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_PLAYER_AGI:
				short agi = dis.readShort();
				if(myPlayer.get(8) < agi){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_PLAYER_ITL://智力
				short itl = dis.readShort();
				if(myPlayer.get(9) < itl){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_VIP:
				byte vipLevel = dis.readByte();

				// Fails outright when GameWorld.isVip is false and the super level is not
				// positive. Otherwise it passes if either level reaches the byte: with 3 required,
				// a VIP level of 1 and a super level of 4 pass.
				if(!GameWorld.isVip(myPlayer) && myPlayer.getSuperQqLevel() <= 0) {
					valid = false;//金卡无效
				} else if(myPlayer.getVipLevel() >= vipLevel || myPlayer.getSuperQqLevel() >= vipLevel){
				} else {
					valid = false;//VIP 等级不满足条件
				}
				break;
			case CONDITION_JOB:
				byte job = dis.readByte();
				if(myPlayer.getJob() != job){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_COUNTRY_RANK:// 官阶
				byte rank = dis.readByte();
				// 官阶8由状态位判定
				if(rank == 8)
				{
					valid = myPlayer.isStatusBit(1<<13);
				}
				else if(myPlayer.get(111) != rank){
					valid = false;// 不符合条件
				}
				break;
			case CONDITION_COUNTRY_RANK_2:// 官阶,这个是要当前判定是否符合要求的意思
				byte rank2 = dis.readByte();
				if(myPlayer.get(111) < rank2){
					valid = false;// 不符合条件
				}
				break;
			}
			
			// A nonzero flag inverts the outcome. Example: not=1, level 10 required, player at
			// level 5; valid is false, so the result is true.
			if(not != 0) {
				if(!valid) {
					result = true;
				}
			}
			else {
				result = valid;
			}
		}
		
		return result;
	}
	
	/**
	 * 从数据流中读取条件数据，创建条件对象
	 */
	public static Condition fromBytes(DataInputStream dis) throws Exception {
		Condition condition = null;
		
		// Wire layout: a type byte, a not byte, an unsigned length byte, then that many payload
		// bytes.
		byte type = dis.readByte();
		condition = new Condition(type);
		condition.not = dis.readByte();
		// Masking with 0xff keeps the length in 0..255, so a length byte of 0x80 means 128 rather
		// than a negative size that would make the array allocation throw.
		int len = dis.readByte() & 0xff;
		byte[] conditionData = new byte[len];
		// readFully throws EOFException if the stream ends before len bytes, and the exception
		// propagates to the caller.
		dis.readFully(conditionData);
		condition.data = conditionData;
		
		return condition;
	}
	
	public void cleanKillMonster() {
		// The clear path zeroes the stored count, so the id and increment passed here are ignored.
		// For other types the call does nothing.
		setKilledMonsterNum(0, 0, true, null);
	}
	
	/**
	 * 获取条件的描述
	 */
	public void getAcceptConditionDesc(StringBuffer counter, DataInputStream dis) throws Exception {
		// 添加条件描述
		if(type == CONDITION_LEVEL) {
			byte level = dis.readByte();// 等级
			counter.append(Utilities.manageString("达到%U级",
			                                      PowerString
			                                        .makeColorString("" + level, 
			                                                         0xff0000)));
		} else if(type == CONDITION_EQUIP_ITEM) {
			// The item id is read only to reach the name that is displayed.
			int temp = dis.readInt();
			String temp2 = dis.readUTF();
			
			counter.append(Utilities.manageString("身上装备%U", 
			                                      PowerString
			                                        .makeColorString(temp2, 
			                                                         0xff0000)));
			
		} else if(type == CONDITION_MISSION_DOING) {
			int missionId = dis.readShort();// 任务Id
			String missionName = dis.readUTF();
			counter.append(Utilities.manageString("接受任务%U", 
			                                      PowerString
			                                        .makeColorString(missionName, 
			                                                         0xff0000)));
		} else if(type == CONDITION_SCHOOL) {
			// Define turns the race, job or rank id into display text.
			byte id = dis.readByte();
			counter.append(Utilities.manageString("种族%U", 
			                                      PowerString
			                                        .makeColorString(Define.getRaceString(id), 
			                                                         0xff0000)));
		}  else if(type == CONDITION_JOB) {
			byte id = dis.readByte();
			counter.append(Utilities.manageString("职业%U", 
			                                      PowerString
			                                        .makeColorString(Define.getJobString(id), 
			                                                         0xff0000)));
		} else if(type == CONDITION_COUNTRY_RANK) {
			byte id = dis.readByte();
			counter.append(Utilities.manageString("官阶为%U", 
			                                      PowerString
			                                        .makeColorString(Define.getRankString(id), 
			                                                         0xff0000)));
		} else if(type == CONDITION_COUNTRY_RANK_2) {
			byte id = dis.readByte();
			counter.append(Utilities.manageString("官阶达到%U", 
			                                      PowerString
			                                        .makeColorString(Define.getRankString(id), 
			                                                         0xff0000)));
		} else if(type == CONDITION_IN_MAP){
			int mapID = dis.readShort();
			String mapName = dis.readUTF();
			counter.append(Utilities.manageString("到地图%U", 
			                                      PowerString
			                                        .makeColorString(mapName, 
			                                                         0xff0000)));
		} else if(type == CONDITION_AFTER_DATE) {
			// Month and day go into an inner template, and the result is colored and placed into
			// the outer template.
			int month = dis.readByte();
			int day = dis.readByte();
			counter.append(Utilities.manageString("到%U为止", 
			                                      PowerString
			                                        .makeColorString(Utilities.manageString("%U月%U日",
			                                                                                new String[] {
			                                                                                    month + "",
			                                                                                    day + "" }), 
			                                                         0xff0000)));
		} else if(type == CONDITION_AFTER_TIME) {
			int houre = dis.readByte();
			int min = dis.readByte();
			counter.append(Utilities.manageString("到%U为止", 
			                                      PowerString
			                                        .makeColorString(Utilities.manageString("%U时%U分",
			                                                                                new String[] {
			                                                                                    houre + "",
			                                                                                    min + "" }), 
			                                                         0xff0000)));
		} else if(type == CONDITION_SEX) {
			// These types read no payload and append fixed text.
			counter.append("男性");
		} else if(type == CONDITION_IN_GUILD) {
			counter.append("加入帮派");
		} else if(type == CONDITION_HAVE_BUFF) {
			int id = dis.readByte();
			// The buff id is appended without coloring.
			counter.append(Utilities.manageString("带有Buf%U",
			                                      id + ""));
		} else if(type == CONDITION_PLAYER_HP) {
			int num = dis.readInt();
			counter.append(Utilities.manageString("生命值达到%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
			                                                         0xff0000)));
		} else if(type == CONDITION_PLAYER_MP) {
			int num = dis.readInt();
			counter.append(Utilities.manageString("法力值达到%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
			                                                         0xff0000)));
		} else if(type == CONDITION_PLAYER_CON) {
			int num = dis.readShort();
			counter.append(Utilities.manageString("体质达到%U", 
			                                      PowerString
					                                .makeColorString(num + "", 
					                                                 0xff0000)));
		} else if(type == CONDITION_PLAYER_STR) {
			int num = dis.readShort();
			counter.append(Utilities.manageString("力量达到%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
					                                                 0xff0000)));
		} else if(type == CONDITION_PLAYER_ITL) {
			int num = dis.readShort();
			counter.append(Utilities.manageString("智力达到%U", 
			                                      PowerString
					                                .makeColorString(num + "", 
					                                                 0xff0000)));
		} else if(type == CONDITION_PLAYER_AGI) {
			int num = dis.readShort();
			counter.append(Utilities.manageString("敏捷达到%U", 
			                                      PowerString
					                                .makeColorString(num + "", 
					                                                 0xff0000)));
		} else if(type == CONDITION_VIP) {
			int num = dis.readByte();
			// "VIP" is prepended to the colored level before it is placed in the template.
			counter.append(Utilities.manageString("达到%U级", 
			                                      "VIP" + PowerString
			                                                .makeColorString(num + "", 
			                                                                 0xff0000)));
		} else if(type == CONDITION_CITY_SCALE) {
			int num = dis.readByte();
			counter.append(Utilities.manageString("城市规模达到%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
			                                                         0xff0000)));
		} else if(type == CONDITION_CITY_LEVEL) {
			int num = dis.readByte();
			counter.append(Utilities.manageString("城市等级达到%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
			                                                         0xff0000)));
		} else if (type == CONDITION_CITY_BRANCH) {
			int num = dis.readByte();
			counter.append(Utilities.manageString("完成城市任务%U", 
			                                      PowerString
			                                        .makeColorString(num + "", 
			                                                         0xff0000)));
		} else if (type == CONDITION_CITY_ISMASTER) {
			counter.append("城主");
		}
	}
	
	public String getConditionDesc() {
		// Stays null when data is null or empty, or when decoding throws, because it is assigned
		// only after the whole text is built.
		String condiDesc = null;
		if(data != null && data.length > 0) {
			// Each call decodes a fresh stream over data, so describing a condition never changes
			// the payload.
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			try {
				StringBuffer counter = new StringBuffer();
				
				if(type == CONDITION_KILL_MONSTER) {
					// 怪物Id
					int monsterId = dis.readShort();
					// 怪物名字
					String monsterName = dis.readUTF();
					// 要杀的怪物数量
					byte neededNum = dis.readByte();
					// 已经发送的数量
					byte sentNum = dis.readByte();// 已经发送的数量
					
					counter.append("消灭"); 
					counter.append(PowerString.makeColorString(monsterName, 0xffff00));
					// The shown count is clamped to the target, so 7 kills against a target of 5
					// display as 5/5.
					if(sentNum > neededNum) {
						sentNum = neededNum;
					}
					counter.append(PowerString.makeColorString("" + sentNum  + "/" + neededNum, 0xff0000));
				} else if(type == CONDITION_HAVE_ITEM) {// 持有....数量
					// 物品模板ID
					int itemId = dis.readInt();
					// 物品名字
					String itemName = dis.readUTF();
					// 要求的数量
					byte neededNum = dis.readByte();
					
					int haveNum = 0;
					// The held count comes live from the bag of GameWorld.myPlayer, not from the
					// payload. If myPlayer is null, the resulting exception is caught below and
					// the method returns null.
					Player myPlayer = GameWorld.myPlayer;
					
					haveNum = myPlayer.getItemNumByIdInBag(itemId);
					
					counter.append("获得");
					counter.append(PowerString.makeColorString(itemName, 0xffff00));
					if(haveNum > neededNum) {
						haveNum = neededNum;
					}
					counter.append(PowerString.makeColorString("" + haveNum + "/" + neededNum,
					         0xff0000));
				}
				else if(type == CONDITION_MISSION_DONE) {// 完成任务才可接此任务
					// 任务Id
					short missionId = dis.readShort();// 任务Id
					// 任务名字
					String missionName = dis.readUTF();// 任务名字
					
					// The mission name is colored 0x00ff00 once the mission is finished and
					// 0xff0000 otherwise.
					boolean isFinished = Mission.isMissionFinish(GameWorld.myPlayer, missionId);
					
					String temp = Utilities.manageString("完成任务<%U>", 
					                              PowerString
					                                .makeColorString(missionName, 
					                                                 isFinished ? 0x00ff00 : 0xff0000));
					counter.append(temp);
				}
				else if(type == CONDITION_HONOR) {// 声望
					int honor = dis.readShort();// 声望
					counter.append(Utilities.manageString("需求贡献值%U", 
					                                      PowerString
					                                        .makeColorString(honor + "", 
					                                                         0xff0000)));
				}
				else if(type == CONDITION_MONEY) {// 金币
					int money = dis.readInt();
					counter.append(Utilities.manageString("需求%U", 
					                                      Model.getMoneyText(11)
					                                      +PowerString
					                                        .makeColorString(money + "", 
					                                                         0xff0000)));
				}
				else if(type == CONDITION_MONEY2) {// 元宝（彩币）
					int coupon = dis.readInt();
					counter.append(Utilities.manageString("需求%U", 
					                                      Model.getMoneyText(12)+
					                                        PowerString
					                                          .makeColorString(coupon + "", 
					                                                           0xff0000)));
				}
				else if(type == CONDITION_MONEY3) {// 铜钱
					int tongPrice = dis.readInt();
					counter.append(Utilities.manageString("需求%U", 
					                                      Model.getMoneyText(13)+
					                                        PowerString
					                                          .makeColorString(tongPrice + "", 
					                                                           0xff0000)));
				}
				else if(type == CONDITION_CITY_DEGREE) {
					// The int is read straight from the payload and shown in the template; the
					// current city value is not consulted.
					counter.append(Utilities.manageString("需求城市繁荣度%U", 
					                                      PowerString
					                                        .makeColorString(dis.readInt() + "", 
					                                                         0xff0000)));
				}
				else if(type == CONDITION_CITY_ARMY) {
					counter.append(Utilities.manageString("需求城市军力值%U", 
					                                      PowerString
					                                        .makeColorString(dis.readInt() + "", 
					                                                         0xff0000)));
				}
				else {
					// The stream is still at the start of the payload, so getAcceptConditionDesc
					// reads the fields from their first byte.
					getAcceptConditionDesc(counter, dis);
				}
				
				condiDesc = counter.toString();
			}
			catch(Exception e) {
				// Any decoding failure discards the partial text and leaves condiDesc null.
				;
			}
			finally {
				Tool.safeCloseInputStream(dis);
				Tool.safeCloseInputStream(bais);
			}
		}
		
		return condiDesc;
	}
	
	public byte getType() {
		return type;
	}
	
	/**
	 * 判定条件是否成立
	 */
	public boolean isConditionOfSatisfy(Player myPlayer) {
		// A new stream is opened on each call, so repeated checks all start at the first payload
		// byte. Any exception, such as EOFException from a payload shorter than the type expects,
		// yields false even for a negated condition.
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			return checkCondition(myPlayer, dis);
		}
		catch(Exception e) {
			return false;
		}
		finally {
			Tool.safeCloseInputStream(bais);
			Tool.safeCloseInputStream(dis);
		}
	}
	
	/**
	 * 设置怪物对象的数量为number
	 * @param monsterID 怪物模板ID
	 * @param add 增加量
	 * @param clear 是否清除
	 * @param gsTitleInfo 描述信息（缓冲）
	 */
	public void setKilledMonsterNum(int monsterID, int add, boolean clear, StringBuffer gsTitleInfo) {
		// Decodes all four kill fields, adjusts the count, and writes them back to a new array
		// that replaces data. Other types are left untouched.
		if(type == CONDITION_KILL_MONSTER) {// 击杀怪物
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			try {
				// The id is read as a signed short and widened to int before it is compared with
				// monsterID.
				int monsterId = dis.readShort();// 怪物id
				String monsterName = dis.readUTF();
				byte needKillNumber = dis.readByte();// 需要杀掉怪物的数量
				byte killedNumber = dis.readByte();// 当前杀死怪物的数量
				
				if(clear) {
					// Clearing zeroes the count whatever monster id was passed.
					killedNumber = 0;
				}
				else {
					// When the id does not match, the fields are written back unchanged and
					// gsTitleInfo gets nothing.
					if(monsterID == monsterId) {
						int total = killedNumber + add;
						// The count is stored in a signed byte, so it is capped at 127. Example:
						// 120 + 10 = 130 is recorded as 127, where a plain cast would wrap to
						// -126.
						if(total > 127) {// 如果杀的个数大于127,按127个记
							total = 127;
						}
						killedNumber = (byte) total;
						
						// Appends one progress line ending in a newline, with the count colored
						// 0x00ff00 once it reaches the target and 0xff0000 before that.
						if(gsTitleInfo != null) {
							StringBuffer newStr = new StringBuffer().append(PowerString.makeColorString("任务：",
							                                                                            0xffff00))
							                                        .append(monsterName)
							                                        .append(" ")
							                                        .append(PowerString
							                                                  .makeColorString(killedNumber + "", 
							                                                                   killedNumber >= needKillNumber ? 0x00ff00 : 0xff0000))
							                                        .append("/")
							                                        .append(needKillNumber)
							                                        .append("\n");
							gsTitleInfo.append(newStr.toString());
						}
					}
				}
				
				// Fields are written in the order and widths they were read, so checkCondition and
				// getConditionDesc still decode the new payload correctly.
				dos.writeShort(monsterId);
				dos.writeUTF(monsterName);
				dos.writeByte(needKillNumber);
				dos.writeByte(killedNumber);// 当前攻击的个数
				
				// data is replaced only after all four writes succeed, so an IOException leaves
				// the old payload in place.
				data = baos.toByteArray();
			}
			catch(IOException e) {
				;
			}
			finally {
				Tool.safeCloseInputStream(dis);
				Tool.safeCloseInputStream(bais);
				
				Tool.safeCloseOutputStream(dos);
				Tool.safeCloseOutputStream(baos);
			}
		}
	}
	
	public void updateHaveItemNum(int itemID, StringBuffer gsTitleInfo) {
		// Only appends progress text; unlike the kill counter, the item payload is never
		// rewritten.
		if(type != CONDITION_HAVE_ITEM) {
			return;
		}

		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer != null) {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			try {
				int itemId = dis.readInt();
				String itemName = dis.readUTF();
				byte neededNum = dis.readByte();// 要求的数量
				
				// The bag count is looked up by the argument id. Text is appended only when that
				// id equals the stored one, so the count always belongs to the required item.
				int haveNum = myPlayer.getItemNumByIdInBag(itemID);
				
				if(itemId == itemID) {
					// Appends " (have/needed)", with the held count colored 0x00ff00 once it meets
					// the requirement. A null buffer throws here and is swallowed by the catch
					// below.
					gsTitleInfo.append("  (")
					           .append(PowerString.makeColorString(haveNum + "", 
					                                               haveNum >= neededNum ? 0x00ff00 : 0xff0000))
					           .append("/")
					           .append(neededNum)
					           .append(")");
				}
			}
			catch(Exception e) {
                ;
			}
		}
	}
	
	/**
	 * 更新要杀怪物的数量
	 * @param monsterID 要杀的怪物
	 * @param add 增加量
	 * @param gsTitleInfo 描述信息（缓冲）
	 */
	public void updateKilledMonsterNum(int monsterID, int add, StringBuffer gsTitleInfo) {
		// Same as setKilledMonsterNum with clearing off, so only a matching monster id adds to the
		// count.
		setKilledMonsterNum(monsterID, add, false, gsTitleInfo);
	}
}
