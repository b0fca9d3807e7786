package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The equipment mission, the player's part of the game's server stand-in (GameServerStub):
 * 装备使者 (NPC 101 on 草地) offers 装备任务, whose reward is equipment that the server puts on the
 * character (CG_EQUIP_TASK_GET_ITEM): delivering it (14503) wears each piece where its kind goes,
 * what was worn there going back to the bag, and then pushes the character's bag and equipment,
 * skills, suits' powers, automatic skills and look anew (12027, GameWorld.doAutoEquipUpdatedata).
 * Its NPC's missions (14501), taking it on (14502), delivering (14503) and abandoning it (14504) are
 * answered here; the other NPCs' go on to Escorts and Missions, which this area is registered after.
 */
class EquipMissions extends Area {
	static final int NPC = 101, MAP = 1, MISSION = 101;
	/** The pieces the mission puts on, and the bound gold it gives besides. */
	static final int[] REWARD = { Items.STEEL_SWORD, Items.LEATHER_ARMOR };
	static final int MONEY3 = 50;
	static final Missions.Quest QUEST = new Missions.Quest(NPC, MISSION, "装备任务", 1,
			"来领一身装备：精钢剑和皮甲，交任务时就替你穿上。", Missions.LEVEL, 1, 0, MONEY3);
	/** Each character's state of the mission, by id: held (1) or delivered (2). */
	private final Map<Integer, Integer> state = new HashMap<Integer, Integer>();

	EquipMissions(GameServerStub server) {
		super(server);
		server.area(World.class).addNpc(MAP, new World.Npc(NPC, 0, 1213, "装备使者", "要一身好装备吗？",
				"交了我的任务，装备当场穿上。", 11, 4, null));
	}

	@Override
	int[] types() {
		return new int[] { 14501, 14502, 14503, 14504 };
	}

	@Override
	synchronized Message answer(Client c, Message q) throws IOException {
		int npc = q.getType() == 14504 ? NPC : q.getShort();
		int mission = q.getType() == 14501 ? MISSION : q.getShort();
		if (npc != (byte) NPC || mission != MISSION) { // another NPC's missions
			q.reset();
			Area next = q.getType() <= 14502 ? server.area(Escorts.class) : server.area(Missions.class);
			return next.answer(c, q);
		}
		Actor a = c.actor;
		Message r = new Message(q.getType());
		int at = state.getOrDefault(a.id, 0);
		switch (q.getType()) {
		case 14501: // the NPC's missions: the one, until it is delivered
			bytes(r, at == 2 || a.mapId != MAP ? 0 : 1);
			if (at != 2 && a.mapId == MAP) {
				r.putBytes(QUEST.bytes());
			}
			bytes(r, 0, 0); // no monster groups, no monsters
			return r;
		case 14502: // take it on
			if (at != 0) {
				return refuse(r, "已经接过这个任务");
			}
			state.put(a.id, 1);
			r.putByte((byte) 0);
			putSign(r, a);
			r.putBoolean(false); // taken on, not finished at once
			return r;
		case 14504: // abandon it
			if (at != 1) {
				return refuse(r, "没有接这个任务");
			}
			state.remove(a.id);
			r.putByte((byte) 0);
			putSign(r, a);
			return r;
		}
		// deliver it: the bound gold comes with the answer, the pieces worn with the push after it
		if (at != 1) {
			return refuse(r, "没有接这个任务");
		}
		Characters chars = server.area(Characters.class);
		int free = 0;
		for (int slot = PlayerBag.BAG_START; slot < PlayerBag.BAG_START + 24; slot++) {
			free += chars.at(a, slot) == null ? 1 : 0;
		}
		if (free < REWARD.length) {
			return refuse(r, "背包空间不足");
		}
		state.put(a.id, 2);
		a.money3 += MONEY3;
		r.putByte((byte) 0);
		putSign(r, a);
		r.putBoolean(true); // finished
		r.putShort((short) 0); // reputation, exp and money taken
		ints(r, 0, 0, 0, MONEY3); // money 2 and 3 given
		ints(r, 0); // no experience, no level
		bytes(r, 0);
		ints(r, 0); // no legend exp or level
		bytes(r, 0, 0, 0, 0); // no pet, no items taken or given
		r.putBoolean(false); // no city change
		r.putBoolean(false); // no country part
		for (int id : REWARD) {
			Goods g = Goods.of(id, 1);
			chars.add(a, g);
			byte to = PlayerBag.getEquipPosByType(g.type)[0];
			Goods worn = chars.at(a, to);
			if (worn != null) {
				worn.slotPos = g.slotPos;
			}
			g.slotPos = to;
		}
		c.send(r);
		c.send(dressed(c));
		return null;
	}

	/** The push 12027 as GameWorld.doAutoEquipUpdatedata reads it, from what the character holds now. */
	private Message dressed(Client c) throws IOException {
		Message p = new Message(12027);
		Characters chars = server.area(Characters.class);
		chars.putSection(c, GameServerStub.ITEMS, p);
		chars.putSection(c, GameServerStub.SKILLS, p);
		server.area(Items.class).putSuitPowers(c.actor, p);
		c.actor.putAutoSkills(p);
		ints(p, c.actor.icons);
		return p;
	}

	/** The NPC's sign for the character (Missions' SIGN_*), as processMissionNPCStatus reads it. */
	private void putSign(Message r, Actor a) {
		bytes(r, 1, (byte) NPC, sign(NPC, a));
	}

	@Override
	int sign(int npc, Actor a) {
		int at = state.getOrDefault(a.id, 0);
		return npc != NPC || a.mapId != MAP ? Missions.SIGN_NONE
				: at == 0 ? Missions.SIGN_ACCEPT : at == 1 ? Missions.SIGN_SUBMIT : Missions.SIGN_NONE;
	}

	@Override
	void entered(Client c) {
		Message m = new Message(14505);
		putSign(m, c.actor);
		c.send(m);
	}
}
