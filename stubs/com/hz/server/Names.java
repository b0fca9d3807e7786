package com.hz.server;

import com.hz.net.Message;

/**
 * Characters' names on the game's server stand-in (GameServerStub): a tourist character (its name
 * begins with 游客) renames itself by the form (10007), any character by a rename card in its bag
 * (11038); a name that a character already holds is refused.
 */
class Names extends Area {
	static final int RENAME_CARD = 40016;

	static {
		Goods.kind(RENAME_CARD, 28, "改名卡", 6, 100, "使用后可以修改角色名。").stackNum = 5;
	}

	Names(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 10007, 11038 };
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Goods card = null;
		if (q.getType() == 11038) {
			card = server.area(Characters.class).at(a, q.getShort());
			if (card == null || card.id != RENAME_CARD) {
				return refuse(r, "没有改名卡");
			}
		} else if (!a.name.startsWith("游客")) {
			return refuse(r, "只有游客角色可以修改角色名");
		}
		String name = q.getString().trim();
		if (name.length() < 2 || name.length() > 12) {
			return refuse(r, "角色名须为2~12个字符");
		}
		for (Account o : server.accounts()) {
			for (Actor b : o.actors()) {
				if (b.name.equals(name)) {
					return refuse(r, "该角色名已被使用");
				}
			}
		}
		a.name = name;
		if (card != null && --card.quantity <= 0) {
			server.area(Characters.class).bag(a).remove(card);
		}
		r.putByte((byte) 0);
		return r;
	}
}
