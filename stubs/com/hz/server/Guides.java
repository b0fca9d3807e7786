package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The guides of the game's server stand-in (GameServerStub): the sprite guide (精灵助手, 11077), which
 * from level 3 tells a character the next thing its state calls for (free attribute points to
 * spend, a pet of the bag that can evolve), one after the other as it asks for another, and the
 * game's advice; the guides' push (11114), which, in the world from level 3 and off the start
 * map, opens a pet's evolving once for each pet that may evolve. What a pet's evolving takes and gives is PetEvolving's.
 * When the world data sends the character anew (the world refreshed), the push points the bag at its
 * first guide item, a pet box or a mount egg (Pets), again each time until it is used, and then at
 * the next (the game refreshes the world for a pet taken); not in the refresh that the push itself
 * asks for (GuideManager.doGuidePush's 11232).
 */
class Guides extends Area {
	/** SpriteGuide's guide types that the stand-in gives, in turn. */
	static final byte ADD_ATTRIBUTE = 4, PET_EVOLVE = 11;
	/** The level from which the guide answers (SpriteGuide.SPRITE_GUIDE_SHOW_LEVEL). */
	private static final int LEVEL = 3;
	/** The advice (SPRITE_GUIDE_TYPE3): InfoData's id and its title and text. */
	private static final String[][] ADVICE = { { "升级", "跟着任务走，交任务得的经验最多。" },
			{ "宠物", "宠物到了等级就能进化，进化后更强，精灵助手会提醒你。" } };

	/** The pets whose evolving the push has opened. */
	private final Set<Goods> told = Collections.newSetFromMap(new IdentityHashMap<Goods, Boolean>());
	/** The characters pointed at a guide item whose refresh, the push's own, has not come yet. */
	private final Set<Actor> pointed = Collections.newSetFromMap(new IdentityHashMap<Actor, Boolean>());

	Guides(GameServerStub server) {
		super(server);
	}

	/**
	 * The world data that the client asks for once it holds the character and its bag (10503):
	 * from level 3, away from the start map (where the new character's first errands are), a pet
	 * of the bag that may evolve and was not told of yet is pushed, its evolving (GuideManager's 5).
	 */
	@Override
	synchronized boolean putSection(Client c, int bit, Message r) {
		PetEvolving evolving = server.area(PetEvolving.class);
		Goods pet = r.getType() == 10503 && c.actor.level >= LEVEL && c.actor.mapId != GameServerStub.START_MAP ? evolving.evolvable(c.actor) : null;
		if (pet != null && told.add(pet)) {
			Message m = new Message(11114);
			m.putByte((byte) 5);
			evolving.putEvolve(c.actor, pet, true, m);
			c.send(m);
		}
		Goods guide = null; // the first guide item of the bag
		boolean anew = bit == GameServerStub.PLAYER && r.getType() == 10503 && !pointed.remove(c.actor);
		for (Goods g : anew ? server.area(Characters.class).bag(c.actor) : new ArrayList<Goods>()) {
			if ((g.id == Pets.PET_BOX || g.id == Pets.MOUNT_EGG) && g.slotPos >= com.hz.core.PlayerBag.BAG_START) {
				guide = guide != null ? guide : g;
			}
		}
		if (guide != null && pointed.add(c.actor)) { // GuideManager's 8: its slot and power
			Message m = new Message(11114);
			m.putByte((byte) 8);
			shorts(m, guide.slotPos, guide.powers[0]);
			c.send(m);
		}
		return false;
	}

	@Override
	int[] types() {
		return new int[] { 11077 };
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		byte type = q.getByte(), previous = q.getByte();
		Actor a = c.actor;
		if (a.level < LEVEL) {
			return refuse(r, LEVEL + "级以后才有精灵助手");
		}
		if (type == 3) { // the advice
			r.putByte((byte) 0);
			r.putInt(ADVICE.length);
			for (int i = 0; i < ADVICE.length; i++) {
				r.putInt(i + 1);
				r.putByte((byte) 1); // InfoData.TYPE_CONTENT
				r.putString(ADVICE[i][0]);
				r.putString(ADVICE[i][1]);
			}
			return r;
		}
		if (type != 2) {
			return refuse(r, "精灵助手不懂这个");
		}
		List<Byte> due = new ArrayList<Byte>();
		if (a.cp > 0) {
			due.add(ADD_ATTRIBUTE);
		}
		PetEvolving evolving = server.area(PetEvolving.class);
		Goods pet = evolving.evolvable(a);
		if (pet != null) {
			due.add(PET_EVOLVE);
		}
		byte next = 0; // the first due after the one told before, from the start again
		for (byte d : due) {
			if (d > previous) {
				next = d;
				break;
			}
		}
		if (next == 0 && !due.isEmpty()) {
			next = due.get(0);
		}
		r.putByte((byte) 0);
		r.putByte(next);
		String title, confirm;
		if (next == PET_EVOLVE) {
			evolving.putEvolve(a, pet, false, r);
			title = "你的" + pet.name + "可以进化了，进化后会更强！";
			confirm = "去进化宠物";
		} else if (next == ADD_ATTRIBUTE) {
			title = "你还有" + a.cp + "点属性点没有分配。";
			confirm = "去加点";
		} else {
			title = "现在没有要做的事，四处走走吧。";
			confirm = "";
		}
		r.putString(title);
		r.putString(confirm);
		r.putBoolean(next != 0); // a thing to do, and another to see
		r.putBoolean(true); // the advice
		ints(r, 0, 0); // no service mails
		r.putByte((byte) (next != 0 ? 4 : 3)); // happy, or no face
		return r;
	}
}
