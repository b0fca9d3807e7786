/*
 * Holds a monster's battle rules as parallel arrays with one entry per rule: condition type,
 * condition value, speech text, two candidate skills and a target type. They are built from parsed
 * text rows or from a network message. At each turn the rules are tried in order. getAutoSkill
 * returns the first usable skill of type 2. getBattleSkill returns the first matching skill that
 * is not type 2, or null, and stores the chosen target position in targetPos. Positions from 0 up
 * to getLeftPosNum() are the left side, and positions 20 to 33 are the right side.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.string.PowerString;

import java.util.Vector;

public class MonsterAI {
	public short id;
	/**
	 * conType, conValue, msg, skill1, skill2 and targetType all share the rule index.
	 */
	public byte[] conType=null;
	public int[] conValue=null;
	public String[] msg=null;
	public Skill[] skill1=null;
	public Skill[] skill2=null;
	public byte[] targetType=null;
	/**
	 * Set by getBattleSkill. It is -1 when no rule matched or the target type is unknown, and
	 * TARGET_ESCAPE for fleeing.
	 */
	public byte targetPos=0;
	
	public static final int TARGET_ESCAPE=100;
	/**
	 * Columns 2 to 9 of each row give the condition type, condition value, message, two columns
	 * for each skill lookup, and the target type. A null vector leaves every array null.
	 */
	public static  MonsterAI createMonsterAI(short id,Vector aiVector,Vector effectList){
		MonsterAI monsterAI=new MonsterAI();
		monsterAI.id=id;
		if(aiVector!=null){
			int size=aiVector.size();
			monsterAI.conType=new byte[size];
			monsterAI.conValue=new int[size];
			monsterAI.msg=new String[size];
			monsterAI.skill1=new Skill[size];
			monsterAI.skill2=new Skill[size];
			monsterAI.targetType=new byte[size];
			for(int i=0;i<size;i++){
				String[] cell=(String[])aiVector.elementAt(i);
				// A null row keeps the defaults: condition 0, which always passes, and no skills.
				if(cell==null)
					continue;
				monsterAI.conType[i]=(byte)Tool.parseInt(cell[2]);
				monsterAI.conValue[i]=Tool.parseInt(cell[3]);
				monsterAI.msg[i]=cell[4];
				monsterAI.skill1[i]=GameWorld.getSkillById(effectList,Tool.parseInt(cell[5]),Tool.parseInt(cell[6]));
				monsterAI.skill2[i]=GameWorld.getSkillById(effectList,Tool.parseInt(cell[7]),Tool.parseInt(cell[8]));
				monsterAI.targetType[i]=(byte)Tool.parseInt(cell[9]);
			}
		}
		return monsterAI;
	}
	/**
	 * Field order is the short id, a byte rule count (read signed), then for each rule a byte,
	 * int, string, short plus byte, short plus byte, and byte.
	 */
	public static MonsterAI fromBytes(Message msg,Vector effectList){
		MonsterAI monsterAI=new MonsterAI();
		monsterAI.id=msg.getShort();
		byte aiSize=msg.getByte();
		monsterAI.conType=new byte[aiSize];
		monsterAI.conValue=new int[aiSize];
		monsterAI.msg=new String[aiSize];
		monsterAI.skill1=new Skill[aiSize];
		monsterAI.skill2=new Skill[aiSize];
		monsterAI.targetType=new byte[aiSize];
		for(int i=0;i<aiSize;i++){
			monsterAI.conType[i]=msg.getByte();
			monsterAI.conValue[i]=msg.getInt();
			monsterAI.msg[i]=msg.getString();
			monsterAI.skill1[i]=GameWorld.getSkillById(effectList,msg.getShort(),msg.getByte());
			monsterAI.skill2[i]=GameWorld.getSkillById(effectList,msg.getShort(),msg.getByte());
			monsterAI.targetType[i]=msg.getByte();
		}
		return monsterAI;
	}

	/**
	 * When both candidate skills exist, the low bit of battle.random.nextInt() picks one, so each
	 * is chosen about half the time. When only one exists, that one is used. Each call may pick
	 * differently, and each call uses up a random number.
	 */
	private final Skill getConSkill(Battle battle,int index){
		Skill skill=null;
		if(skill1==null||skill1.length<=0||skill2==null||skill2.length<=0)
			return skill;
		skill=skill1[index];
		Skill skill2=this.skill2[index];
		if(skill!=null&&skill2!=null){
			if((battle.random.nextInt()&1)!=0)//一半一半
				skill=skill2;
		}else if(skill==null)
			skill=skill2;
		return skill;
	}
	/**
	 * Condition types 1 and 2 compare the integer percentage get(2)*100/get(29). For example, 30
	 * and 120 give 25. A rule of type 1 with value 30 then passes, because 25 is below 30, while
	 * type 2 with value 30 fails. Unknown types never pass.
	 */
	private boolean isValidConAI(Battle battle,Monster monster,int index){
		int otherPlayerNum;
		int start,end;
		otherPlayerNum=battle.getLeftPosNum();
		switch(conType[index]){
			case 0:
			break;
			case 1:
				if(monster.get(2)*100/monster.get(29)>=conValue[index])
					return false;
			break;
			case 2:
				if(monster.get(2)*100/monster.get(29)<=conValue[index])
					return false;
			break;
			case 3:
				// Passes when battle.randInt(100) is below the value, so this also uses up a
				// random number.
				if(battle.randInt(100)>=conValue[index])
					return false;
			break;
			case 4:
				// Passes once battle.round has reached the value.
				if(conValue[index]>battle.round)
					return false;
			break;
			case 5:
				// Type 5 counts active players on the opposing side, and type 6 on the monster's
				// own side. The count must be at least the value.
				start=Battle.isLeftSide(monster.position)?20:0;
				end=Battle.isLeftSide(monster.position)?34:otherPlayerNum;
				if(conValue[index]>battle.getActivePlayerNum(start,end,false))
					return false;
			break;
			case 6:
				start=Battle.isLeftSide(monster.position)?0:20;
				end=Battle.isLeftSide(monster.position)?otherPlayerNum:34;
				if(conValue[index]>battle.getActivePlayerNum(start,end,false))
					return false;
			break;
			default:
				return false;
		}
		return true;
	}
	//被选中攻击的目标
	private byte selectAttackTarget(Battle battle,Monster monster,int index){
		byte targetPos=-1;
		if(battle==null||monster==null||Tool.isArrayIndexOutOfBounds(index,targetType))
			return targetPos;
		byte type=targetType[index];
		switch(type){
			case 1:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 2:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 3:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 4:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 5:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 6:targetPos=	this.selectValueTarget(battle,monster,type,true);break;
			case 7:targetPos=	this.selectValueTarget(battle,monster,type,false);break;
			case 8:targetPos=	this.selectValueTarget(battle,monster,type,false);break;
			case 9:targetPos=	this.selectValueTarget(battle,monster,type,false);break;
			case 10:targetPos=	this.selectValueTarget(battle,monster,type,false);break;
			case 11:targetPos=	this.selectRandTarget(battle,monster,true);break;
			case 12:targetPos=	this.selectRandTarget(battle,monster,false);break;
			case 13:targetPos=monster.position;break;
			case 14://复活，选择死亡的人并复活
				targetPos=this.selectRandDeadFriend(battle,monster);break;
			case 15://随机选一个除自己外存活的人
				targetPos=	this.selectRandActivePlayer(battle,monster);break;
			case 16://逃跑
				targetPos=MonsterAI.TARGET_ESCAPE;
		}
		return targetPos;
	}
	//选择一个存活状态的人，不包括自己
	public static byte selectRandActivePlayer(Battle battle,Player actorPlayer){
		byte[] deadList=new byte[34];
		int deadNum=0;
		for(int i=0;i<34;i++){
			Player targetPlayer=battle.getPlayerByPos(i);
			if(!battle.isValidBattlePlayer(targetPlayer))
				continue;
			if(targetPlayer.position==actorPlayer.position)
				continue;
			if(Tool.isArrayIndexOutOfBounds(deadNum,deadList))
				continue;
			deadList[deadNum++]=targetPlayer.position;
		}
		if(deadNum<=0)
			return (byte)0;
		else if(deadNum==1){
			return deadList[0];
		}else{
			int rand=battle.randRange(0,deadNum-1);
			if(Tool.isArrayIndexOutOfBounds(rand,deadList))
				return 0;
			return deadList[rand];
		}
	}
	//本方复活,算法:寻找所有死亡的人，得到其中一个复活
	public static byte selectRandDeadFriend(Battle battle,Player actorPlayer){
		int start=0;
		int end=battle.getLeftPosNum();
		start=Battle.isLeftSide(actorPlayer.position)?0:20;
		end=Battle.isLeftSide(actorPlayer.position)?end:34;
		byte[] deadList=new byte[34];
		int deadNum=0;
		for(int i=start;i<end;i++){
			Player targetPlayer=battle.getPlayerByPos(i);
			if(targetPlayer==null||targetPlayer.isBattleStatus(1))//取未跑
				continue;
			if(!targetPlayer.isDead())//只取死
				continue;
			if(Tool.isArrayIndexOutOfBounds(deadNum,deadList))
				continue;
			deadList[deadNum++]=targetPlayer.position;
		}
		if(deadNum<=0)
			return (byte)start;
		else if(deadNum==1)
			return deadList[0];
		else{
			int rand=battle.randRange(0,deadNum-1);
			if(Tool.isArrayIndexOutOfBounds(rand,deadList))
				return (byte)start;
			return deadList[rand];
		}
	}
	//得到攻击目标
	public static byte selectRandTarget(Battle battle,Player actorPlayer,boolean other){
		int start=0;
		int end=battle.getLeftPosNum();
		if(other){//敌方
			start=Battle.isLeftSide(actorPlayer.position)?20:0;
			end=Battle.isLeftSide(actorPlayer.position)?34:end;
		}else{//本方
			start=Battle.isLeftSide(actorPlayer.position)?0:20;
			end=Battle.isLeftSide(actorPlayer.position)?end:34;
		}
		byte[] targetList=new byte[34];
		int num=0;
		for(int i=start;i<end;i++){
			Player targetPlayer=battle.getPlayerByPos(i);
			if(!battle.isValidBattlePlayer(targetPlayer))
				continue;
			if(Tool.isArrayIndexOutOfBounds(num,targetList))
				continue;
			targetList[num++]=targetPlayer.position;
		}
		if(num<=0)
			return (byte)start;
		else if(num==1){
			return targetList[0];
		}else{
			int rand=battle.randRange(0,num-1);
			if(Tool.isArrayIndexOutOfBounds(rand,targetList))
				return (byte)start;
			return targetList[rand];
		}
	}
	/**
	 * Stat 63 is used for types 1 and 2, stat 2 for 3, 4, 7 and 8, and stat 31 for 5, 6, 9 and 10.
	 * Odd types keep the lowest value and even types the highest, and on equal values the earlier
	 * position wins. For example, values 50, 20 and 80 at positions 20, 21 and 22 give 21 for type
	 * 1 and 22 for type 2. Returns -1 when no valid player is found.
	 */
	public static byte selectValueTarget(Battle battle,Player actorPlayer,int type,boolean other){
		byte selectPos=-1;
		int start=0;
		int end=battle.getLeftPosNum();
		if(other){//敌方
			start=Battle.isLeftSide(actorPlayer.position)?20:0;
			end=Battle.isLeftSide(actorPlayer.position)?34:end;
		}else{//本方
			start=Battle.isLeftSide(actorPlayer.position)?0:20;
			end=Battle.isLeftSide(actorPlayer.position)?end:34;
		}
		int value=0;
		int selectValue=-1;
		for(int i=start;i<end;i++){
			Player targetPlayer=battle.getPlayerByPos(i);
			if(!battle.isValidBattlePlayer(targetPlayer))
				continue;
			switch(type){
				case 1:
				case 2:
					value=targetPlayer.get(63);break;
				case 3:
				case 4:
				case 7:
				case 8:
					value=targetPlayer.get(2);break;
				case 5:
				case 6:
				case 9:
				case 10:
					value=targetPlayer.get(31);break;
				default:
					value=0;break;
			}
			// The first valid player seeds the choice, so a side with one player always selects
			// it.
			if(selectValue==-1){
				selectPos=(byte)i;
				selectValue=value;
			}
			//奇数类型取最小值
			if((type==1||type==3||type==5||type==7||type==9)
					&&value<selectValue){
				selectValue=value;
				selectPos=(byte)i;
			}
			//偶数类型取最大值
			if((type==2||type==4||type==6||type==8||type==10)
					&&value>selectValue){
				selectValue=value;
				selectPos=(byte)i;
			}
		}
		return selectPos;
	}
	/**
	 * Skips rules whose chosen skill is missing or not type 2, costs more MP than get(3), or fails
	 * isEnoughHP. The message stays null when nothing matches.
	 */
	public Skill getAutoSkill(Battle battle,Monster actorPlayer){
		Skill skill=null;
		if(conType==null||conType.length<=0){
			return skill;
		}
		int maxLen=conType.length;
		actorPlayer.message=null;
		for(int i=0;i<maxLen;i++){
			if(!this.isValidConAI(battle,actorPlayer,i))
				continue;
			skill=getConSkill(battle,i);
			if(skill==null||skill.type!=2){
				continue;
			}
			if(skill.useMP>actorPlayer.get(3))
				continue;
			if(!skill.isEnoughHP(actorPlayer))
				continue;
			actorPlayer.message=msg[i];
			return skill;
		}
		return null;
	}
	/**
	 * Matches the first rule whose condition holds and whose chosen skill is null or not type 2.
	 * So a null result can still come with a target set, whereas a null result with targetPos -1
	 * means no rule matched.
	 */
	public Skill getBattleSkill(Battle battle,Monster actorPlayer){
		Skill skill=null;
		if(conType==null||conType.length<=0){
			return skill;
		}
		int maxLen=conType.length;
		targetPos=-1;
		actorPlayer.message=null;
		for(int i=0;i<maxLen;i++){
			if(!this.isValidConAI(battle,actorPlayer,i)){
				continue;
			}
			skill=getConSkill(battle,i);
			if(skill==null||skill.type!=2){
				this.targetPos=this.selectAttackTarget(battle,actorPlayer,i);
				actorPlayer.message=msg[i];
				return skill;
			}
		}
		return null;
	}
	
	/**
	 * Builds a readable list of the rules, with the id line highlighted by makeColorString when
	 * the id is not 0. Skill and target lines appear only when they are set.
	 */
	public String getInfo(){
		StringBuffer buff=new StringBuffer();
		if(id!=0){
			buff.append(PowerString.makeColorString(Utilities.manageString("怪物ID:%U",id+""),255)+"\n");
		}
		// No conditions are listed if conType is null (createMonsterAI with a null vector).
		for(int i=0;this.conType!=null&&i<this.conType.length;i++){
			buff.append("条件:"+Utilities.manageString(Define.getMonsterAIConditionString(conType[i])+"",conValue[i]+"")+"\n");
			if(msg[i]!=null){
				buff.append("对话:"+msg[i]+"\n");
			}
			if(skill1[i]!=null){
				buff.append(Utilities.manageString("技能%U:等级为%U 的技能%U",new String[]{"1",skill1[i].level+"",skill1[i].id+""})+"\n");
			}
			if(skill2[i]!=null){
				buff.append(Utilities.manageString("技能%U:等级为%U 的技能%U",new String[]{"2",skill2[i].level+"",skill2[i].id+""})+"\n");
			}
			if(targetType[i]!=0){
				buff.append("目标："+Define.getMonsterAIString(targetType[i])+"\n");
			}
			buff.append("\n");
		}
		return buff.toString();
	}
}
