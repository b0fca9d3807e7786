/*
 * Decodes a battle group of up to 20 monster ids and 4 NPC ids from a message, then turns those
 * ids into Monster clones taken from GameWorld. getLocalBattlePlayerList builds a 34-slot battle
 * array. It places the group's monsters by slot index, then the local player, the player's pet,
 * the player's mercenaries with their pets, and the NPCs at computed positions.
 */
package com.hz.core;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Hashtable;

public class MonsterGroup {

	public int groupId;
	/** 战斗类型 */
	public byte type;
	/** 如果此ID不为0,则将要使用的下一场战斗的信息ID */
	public int nextBattleGroupID;
	
	/**
	 * Bit flags combined in flag and tested by isFlag.
	 */
	public static final byte FLAG_MONSTER_20 = 1;
	public static final byte FLAG_HAVE_NPC = 2;
	public byte flag;
	
	/**
	 * Id 0 marks an empty slot; all 20 slots exist even when only 10 are read.
	 */
	public short[] monsters;
	
	public short[] npcs;
	
	public static final int MONSTERGROUP_MONSTERS = 20;
	public static final int MONSTERGROUP_NPCS = 4;
	
	public MonsterGroup() {
		flag = 0;
		monsters = new short[MONSTERGROUP_MONSTERS];
		npcs = new short[MONSTERGROUP_NPCS];
	}
	
	public static MonsterGroup fromBytes(Message msg) {
		MonsterGroup group = new MonsterGroup();
		
		// A read failure stops parsing silently; the group returns with the fields read so far and
		// zeros for the rest.
		try {
			// Masking reads the id as unsigned, so 0xFFFF gives 65535 rather than -1.
			group.groupId = msg.getShort() & 0xffff;
			group.type = msg.getByte();
			group.nextBattleGroupID = msg.getShort() & 0xffff;
			group.flag = msg.getByte();
			
			// Reads 20 monster ids when FLAG_MONSTER_20 is set and 10 otherwise; the unread slots
			// stay 0. NPC ids are read only under FLAG_HAVE_NPC.
			int monsterLen = group.isFlag(FLAG_MONSTER_20) ? MONSTERGROUP_MONSTERS
					: (MONSTERGROUP_MONSTERS / 2);
			for (int i = 0; i < monsterLen; i++) {
				group.monsters[i] = msg.getShort();
			}
			if (group.isFlag(FLAG_HAVE_NPC)) {
				for (int i = 0; i < MONSTERGROUP_NPCS; i++) {
					group.npcs[i] = msg.getShort();
				}
			}
			
		} catch (Exception ex) {
		}
		return group;
	}
	
	/**
	 * Lists only nonzero ids, numbered from 1 by slot.
	 */
	public String getInfo() {
		StringBuffer buff = new StringBuffer();
		if (groupId != 0) {
			buff.append("怪物战斗组:" + groupId + "\n");
		}
		buff.append("战斗类型:" + Define.getMonsterGroupTypeString(type) + "\n");
		if (nextBattleGroupID != 0)
			buff.append("下一场怪物战斗:" + nextBattleGroupID + "\n");
		if (this.monsters.length > 0) {
			for (int i = 0; i < monsters.length; i++) {
				if (monsters[i] != 0)
					buff.append("怪物" + (i + 1) + ":" + monsters[i] + "\n");
			}
		}
		if (this.npcs.length > 0) {
			for (int i = 0; i < npcs.length; i++) {
				if (npcs[i] != 0)
					buff.append("NPC" + (i + 1) + ":" + npcs[i] + "\n");
			}
		}
		return buff.toString();
	}
	
	/**
	 * Keyed by Monster.getId, so repeated ids collapse into one entry; only positive ids are
	 * looked up.
	 */
	public Hashtable getMonsterListInGroup() {
		Hashtable table = new Hashtable();
		if (this.monsters != null) {
			for (int i = 0; i < this.monsters.length; i++) {
				if (this.monsters[i] > 0) {
					Monster npc = GameWorld.getMonster(this.monsters[i]);
					if (npc != null) {
						table.put(new Integer(npc.getId()), npc);
					}
				}
			}
		}
		if (this.npcs != null) {
			for (int i = 0; i < this.npcs.length; i++) {
				if (this.npcs[i] > 0) {
					Monster npc = GameWorld.getMonster(this.npcs[i]);
					if (npc != null) {
						table.put(new Integer(npc.getId()), npc);
					}
				}
			}
		}
		
		return table;
	}

	/**
	 * @return 是否设置了指定的标志位
	 */
	boolean isFlag(byte flag) {
		// Any shared bit counts, e.g. a flag of 3 passes both FLAG_MONSTER_20 and FLAG_HAVE_NPC.
		return (this.flag & flag) != 0;
	}
	
	public void setGroupMonsterDataToBattle(Player[] playerList){
		if(playerList == null || this.monsters == null){
			return;
		}
		// Monster slot i goes to array index and position i; slots at or beyond the array's length
		// are skipped. Each entry is a getClone copy with resumeHPMP applied.
		for (int i = 0; i < this.monsters.length; i++) {
			short monsterid = this.monsters[i];
			if(monsterid > 0){
				if(i < playerList.length){
					Monster monster = GameWorld.getMonster(monsterid);
					if(monster != null){
						//克隆怪物
						Monster clone = monster.getClone();
						clone.resumeHPMP();
						playerList[i] = clone;
						clone.position = (byte) i;
					}
				}
			}
		}
	}
	
	private Player[] getGroupNPCList(){
		Player[] npclist = null;
		if(this.npcs == null){
			return npclist;
		}else{
			// Same length as npcs, with null wherever the id is non-positive or unknown to
			// GameWorld.
			npclist = new Player[this.npcs.length];
			for (int i = 0; i < this.npcs.length; i++) {
				short npcid = this.npcs[i];
				if(npcid > 0){
					Monster monster = GameWorld.getMonster(npcid);
					if(monster != null){
						Monster clone = monster.getClone();
						clone.resumeHPMP();
						npclist[i] = clone;
					}
				}
			}
		}
		return npclist;
	}
	
	public static Player[] getLocalBattlePlayerList(Player local,MonsterGroup battleInfo) {
		if(local == null || battleInfo == null){
			return null;
		}
		// Monsters fill from index 0 first, so the player, pet, mercenaries and NPCs placed later
		// overwrite any monster in the same slot.
		Player[] players = new Player[34];
		battleInfo.setGroupMonsterDataToBattle(players);
		//设置玩家的位置 : 玩家永远使用rightside的中间位置
		local.position =(byte)25;
		players[local.position] = local;
				
		//设置玩家宠物的位置 : 跟在玩家后
		MyPet pet = (MyPet)local.getPet();
		if(pet != null && pet.isAlive()){
			pet.position = (byte)24;
			players[pet.position] = pet;
		}
		
		//设置玩家佣兵的位置 : 玩家的两侧交替排列
		//left/right为两侧下一个佣兵的位置
		int left = 23;
		int right = 27;
		Model[] mers = local.getMerList();
		if(mers != null){ 
			int mercount = 0;
			for (int i = 0; i < mers.length; i++) {
				if(mers[i] != null){
					Mercenary merData = null;
					int index;
					if ((mercount & 1) == 0) {
						merData = (Mercenary)mers[i];
						index = left;
						left -= 2;
					} else {
						merData = (Mercenary)mers[i];
						index = right;
						right += 2;
					}
					mercount++;
					// Indexes outside 0..33, or those Battle.isLeftSide reports as left side, are
					// skipped; the mercenary still advances the counter.
					if(index < 34 && index >= 0 && !Battle.isLeftSide(index)){
						Mercenary clone = (Mercenary)merData.getClone();
						clone.worldMer = merData;
						clone.position = (byte) index;
						players[clone.position] = clone;
						
						Mercenary petdata = (Mercenary)merData.getPet();
						if(petdata != null){
							Mercenary merPetClone = (Mercenary)petdata.getClone();
							merPetClone.worldMer = petdata;
							merPetClone.position = (byte) (index - 1);
							players[merPetClone.position] = merPetClone;
						}
					}
				}
			}
		}
		
		//设置NPC的位置 : NPC与玩家处在同一侧,紧接在佣兵之后
		Player[] npcs_client = battleInfo.getGroupNPCList();
		if(npcs_client != null){
			for (int i = 0; i < npcs_client.length; i++) {
				Monster npc = (Monster)npcs_client[i];
				if(npc != null){
					// NPCs 0 and 1 use the final left value and NPCs 2 and 3 the final right
					// value, with odd ones one lower. After two mercenaries (left 21, right 29)
					// they land at 21, 20, 29, 28.
					int pos = left;
					if(i >= 2){
						pos = right;
					}
					if((i&1) != 0){
						pos--;
					}
					if(pos < 34 && pos >= 0 && !Battle.isLeftSide(pos)){
						npc.position = (byte) pos;
						players[npc.position] = npc;
					}
				}
			}
		}
		return players;
	}
}
