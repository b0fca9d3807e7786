package com.hz.server;

import com.hz.actor.Model;
import com.hz.net.Message;

import java.io.IOException;

/**
 * Partners on the game's server stand-in (GameServerStub). Two NPCs on map 1: 月下老人 (GameWorld's
 * function 10017) lets the leader of a team of two choose a wedding type, whose costs it tells
 * (13557), and ask the other (13539), who answers by an event (World's events, 10508); a yes makes
 * the two partners, each told its partner's id and name (11004, 11037), and takes the gold. 断缘人
 * (function 10018) parts them (13540). One flies to the partner in the world (13538) through the
 * friends list's 飞.
 */
class Partners extends Area {
	private static final String[] TYPES = { "普通式婚礼", "精致式婚礼", "稀有式婚礼", "史诗式婚礼", "传说式婚礼" };

	Partners(GameServerStub server) {
		super(server);
		World world = server.area(World.class);
		world.addNpc(1, new World.Npc(142, World.NPC_SHOP, 1213, "月下老人", "有情人终成眷属", "", 5, 4, Social.function("申请结婚", 10017)));
		world.addNpc(1, new World.Npc(143, World.NPC_SHOP, 1213, "断缘人", "缘起缘灭", "", 3, 6, Social.function("离婚", 10018)));
	}

	int[] types() {
		return new int[] { 13557, 13539, 13540, 13538 };
	}

	/** The red packets of a wedding type; the gold it takes, and the gold its packets take. */
	private static int packets(int type) {
		return (type - 1) * 5;
	}

	private static int gold(int type) {
		return (type - 1) * 100;
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 13557: { // a wedding type's costs: the money type and gold, what the packets take, the packets
			int type = q.getByte();
			r.putByte((byte) Model.MONEY1);
			r.putInt(gold(type));
			r.putByte((byte) Model.MONEY1);
			r.putInt(packets(type) * 10);
			r.putByte((byte) packets(type));
			return r;
		}
		case 13539: { // the leader asks the other of its team of two
			int type = q.getByte();
			java.util.List<Actor> team = server.area(Social.class).team(a);
			Actor other = team != null && team.size() == 2 && team.get(0) == a ? team.get(1) : null;
			Client to = other != null ? server.area(Social.class).client(other) : null;
			int cost = gold(type) + packets(type) * 10;
			String no = type < 1 || type > TYPES.length ? "没有这种婚礼" : to == null ? "需与结婚对象组成2人队伍才可申请结婚"
					: a.partner != null || other.partner != null ? "结婚的双方均需为未婚状态" : a.money1 < cost ? "黄金不足" : null;
			if (no != null) {
				return refuse(r, no);
			}
			server.area(World.class).addEvent(other, 8, a, a.name + "向你求婚（" + TYPES[type - 1] + "），是否愿意与其结为伴侣？", "同意", "拒绝", 60000,
					(oc, e, yes) -> {
						Client asker = server.area(Social.class).client(a);
						if (!yes || a.partner != null || other.partner != null || a.money1 < cost) {
							if (asker != null) {
								Social.system(asker, other.name + "没有答应你的求婚");
							}
							return;
						}
						a.money1 -= cost;
						a.partner = other;
						other.partner = a;
						tell(asker, a, -cost);
						tell(oc, other, 0);
					});
			r.putByte((byte) 0);
			return r;
		}
		case 13540: { // the two part
			Actor other = a.partner;
			if (other == null) {
				return refuse(r, "你还没有结婚！");
			}
			a.partner = null;
			other.partner = null;
			tell(c, a, 0);
			tell(server.area(Social.class).client(other), other, 0);
			r.putByte((byte) 0);
			return r;
		}
		case 13538: { // to the partner's place
			q.getInt();
			Client to = a.partner != null ? server.area(Social.class).client(a.partner) : null;
			if (to == null) {
				return refuse(r, a.partner == null ? "你还没有结婚！" : "伴侣不在线");
			}
			return server.area(World.class).jump(c, r, to.actor.mapId, to.actor.gx, to.actor.gy, false);
		}
		}
		return null;
	}

	/** Tells the character's connection its partner (value 22, and 69 its name) and the gold it paid. */
	private static void tell(Client c, Actor a, int gold) {
		if (c == null) {
			return;
		}
		Message m = new Message(11004);
		m.putByte((byte) (gold != 0 ? 1 : 0));
		if (gold != 0) {
			m.putShort((short) Model.MONEY1);
			m.putInt(gold);
		}
		m.putShort((short) 22);
		m.putInt(a.partner != null ? a.partner.id : -1);
		c.send(m);
		if (a.partner != null) {
			m = new Message(11037);
			m.putByte((byte) 1);
			m.putShort((short) 69);
			m.putString(a.partner.name);
			c.send(m);
		}
	}
}
