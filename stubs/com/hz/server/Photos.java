package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The photo area of the game's server stand-in: the albums (a character's photos, its votes, loves
 * and comments) on the game's connection, and, through PhotoServer, the photo server's requests:
 * upload, list, view and the comment list, and the identity check of the account (its card photo,
 * changing it, and the check's answer); the player raiders: characters who recommend themselves
 * with their way of training, each listed with its job at once (no GM reviews here; the first of a
 * job stands as the recommended one), seen with the pet each has out, and commented on by the
 * others. No one reviews here: a photo is shown at once, and an identity stays in review.
 */
class Photos extends Area {
	/** Photos in one album at most. */
	static final int ALBUM_SIZE = 6;
	/** Photo.STATUS_PASS: shown. */
	private static final byte PASS = 1;

	static class Photo {
		int id;
		String time;
		byte[] image;
	}

	static class Comment {
		/** Its id, and who wrote it (on a raider). */
		int id, by;
		String name, text;
		boolean hidden;
	}

	/** A character's album: its owner as the upload told it, photos, counts, comments. */
	static class Album {
		int owner;
		String name;
		byte sex;
		int up, down, love;
		long changed;
		final List<Photo> photos = new ArrayList<Photo>();
		final List<Comment> comments = new ArrayList<Comment>();
		/** Who has voted up or down. */
		final Set<Integer> voters = new HashSet<Integer>();
	}

	/** An account's identity card, as uploaded. */
	static class Identity {
		byte type;
		String number, date;
	}

	private final Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
	private final Map<Account, Identity> identities = new HashMap<Account, Identity>();
	private int lastPhoto, lastComment;

	/** A player raider: the character, its way of training, and the comments on it. */
	static class Raider {
		Actor actor;
		String way;
		final List<Comment> comments = new ArrayList<Comment>();
	}

	/** The raiders in the order they applied. */
	private final List<Raider> raiders = new ArrayList<Raider>();

	Photos(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 11015, 11016, 11017, 11018, 11019, 11020, 11052, 11068, 11069, 16011, 16012, 16013, 16014, 16015, 16016 };
	}

	private Album album(int owner) {
		Album a = albums.get(owner);
		if (a == null) {
			a = new Album();
			a.owner = owner;
			albums.put(owner, a);
		}
		return a;
	}

	Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		Actor me = c.actor;
		if (q.getType() > 16000) {
			return raiders(me, q, r);
		}
		switch (q.getType()) {
		case 11019: { // an album's counts
			Album a = album(q.getInt());
			r.putByte((byte) 0);
			shorts(r, a.up, a.down, a.love, a.comments.size());
			return r;
		}
		case 11020: { // the album list: popular, today's (in the world), newest, by id or name
			byte type = q.getByte();
			String key = type != 0 ? q.getString() : "";
			int page = q.getInt();
			int size = q.getShort();
			byte sex = q.getByte();
			List<Album> found = new ArrayList<Album>();
			for (Album a : albums.values()) {
				if (!a.photos.isEmpty() && (sex != 1 && sex != 2 || a.sex == sex - 1) && (type != 1 || key.equals("" + a.owner))
						&& (type != 2 || a.name.contains(key)) && (type != 3 || online(a.owner))) {
					found.add(a);
				}
			}
			found.sort((x, y) -> type == 4 ? Long.compare(y.changed, x.changed)
					: (y.up + y.love - y.down) - (x.up + x.love - x.down));
			r.putByte((byte) found.size());
			int from = Math.min((page - 1) * size, found.size()), to = Math.min(from + size, found.size());
			r.putShort((short) (to - from));
			for (Album a : found.subList(from, to)) {
				r.putByte(a.sex);
				r.putInt(a.owner);
				r.putString(a.name);
				r.putByte((byte) 0); // status: no vip
			}
			return r;
		}
		case 11015: { // delete one's photo
			int id = q.getInt();
			Album a = album(me.id);
			if (!a.photos.removeIf(p -> p.id == id)) {
				return refuse(r, "照片不存在");
			}
			r.putByte((byte) 0);
			return r;
		}
		case 11016: { // vote an album up (1) or down (2)
			Album a = album(q.getInt());
			byte way = q.getByte();
			if (!a.voters.add(me.id)) {
				return refuse(r, "你已经评价过该相册了");
			}
			if (way == 1) {
				a.up++;
			} else {
				a.down++;
			}
			r.putByte((byte) 0);
			return r;
		}
		case 11017: { // comment on an album
			Album a = album(q.getInt());
			String text = q.getString().trim();
			if (text.isEmpty()) {
				return refuse(r, "评论内容不能为空");
			}
			Comment m = new Comment();
			m.id = ++lastComment;
			m.name = me.name;
			m.text = text;
			a.comments.add(0, m);
			r.putByte((byte) 0);
			return r;
		}
		case 11018: { // love the album's owner
			Album a = album(q.getInt());
			q.getBoolean(); // whether the owner is told
			if (a.owner == me.id) {
				return refuse(r, "不能暗恋自己");
			}
			a.love++;
			r.putByte((byte) 0);
			return r;
		}
		case 11052: // delete, hide or show a comment on one's album
		case 11068:
		case 11069: {
			String id = q.getType() == 11052 ? q.getString() : "" + q.getInt();
			Comment m = null;
			for (Comment x : album(me.id).comments) {
				m = id.equals("" + x.id) ? x : m;
			}
			if (m == null) {
				return refuse(r, "评论不存在");
			}
			if (q.getType() == 11052) {
				album(me.id).comments.remove(m);
			} else {
				m.hidden = q.getType() == 11068;
			}
			r.putByte((byte) 0);
			return r;
		}
		}
		return null;
	}

	private boolean online(int actor) {
		for (Client c : server.inWorld()) {
			if (c.actor.id == actor) {
				return true;
			}
		}
		return false;
	}

	/** The answer of the photo server (PhotoServer) to a request, with the body that was posted. */
	Message photo(Client c, Message q, byte[] body) {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 1: { // upload a photo into one's album
			Album a = album(q.getInt());
			String name = q.getString();
			byte sex = q.getByte();
			q.getByte(); // image type
			int size = q.getInt();
			if (a.owner != c.actor.id) {
				return refuse(r, "只能上传到自己的相册");
			}
			if (size != body.length || size == 0) {
				return refuse(r, "照片数据不完整");
			}
			if (a.photos.size() >= ALBUM_SIZE) {
				return refuse(r, "相册已满，请先删除照片");
			}
			Photo p = new Photo();
			p.id = ++lastPhoto;
			p.time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
			p.image = body;
			a.name = name;
			a.sex = sex;
			a.changed = System.nanoTime();
			a.photos.add(0, p);
			r.putByte((byte) 0);
			return r;
		}
		case 3: { // an album's photos, with the first one's image
			Album a = album(q.getInt());
			r.putByte((byte) a.photos.size());
			for (Photo p : a.photos) {
				r.putInt(p.id);
				r.putByte(PASS);
				r.putString(p.time);
			}
			if (!a.photos.isEmpty()) {
				r.putBoolean(true);
				r.putBytes(a.photos.get(0).image);
			}
			return r;
		}
		case 4: { // a photo's image
			int id = q.getInt();
			for (Album a : albums.values()) {
				for (Photo p : a.photos) {
					if (p.id == id) {
						r.putByte((byte) 0);
						r.putBytes(p.image);
						return r;
					}
				}
			}
			return refuse(r, "照片不存在");
		}
		case 5: { // a page of an album's comments, newest first
			Album a = album(q.getInt());
			int page = q.getInt();
			int size = q.getShort();
			int from = Math.min((page - 1) * size, a.comments.size()), to = Math.min(from + size, a.comments.size());
			r.putInt(a.comments.size());
			r.putShort((short) (to - from));
			for (Comment m : a.comments.subList(from, to)) {
				r.putString(m.name);
				r.putString(m.text);
				r.putString("" + m.id);
				r.putBoolean(m.hidden);
				r.putInt(m.id);
			}
			return r;
		}
		case 7: // the identity card's photo, first or in place of the one checked
		case 8: { // the card now checked, before it is changed
			Identity id = new Identity();
			id.type = q.getByte();
			id.number = q.getString().trim();
			id.date = q.getString().trim();
			q.getByte(); // image type
			int size = q.getInt();
			Identity had = identities.get(c.account);
			if (q.getType() == 8) {
				if (had == null) {
					return refuse(r, "尚未提交身份验证");
				}
				if (had.type != id.type || !had.number.equals(id.number) || size != body.length) {
					return refuse(r, "证件信息与原验证不符");
				}
				r.putByte((byte) 0);
				return r;
			}
			q.getShort(); // line
			boolean change = q.getBoolean();
			if (id.number.isEmpty() || id.date.isEmpty()) {
				return refuse(r, "请填写证件号码和有效期");
			}
			if (id.type == 0 && id.number.length() != 18) {
				return refuse(r, "身份证号码位数应为18位");
			}
			if (size != body.length || size == 0) {
				return refuse(r, "照片数据不完整");
			}
			if (had != null && !change) {
				return refuse(r, "已提交过身份验证，请选择修改身份验证");
			}
			identities.put(c.account, id);
			r.putByte((byte) 0);
			return r;
		}
		case 9: { // the check's answer
			Identity id = identities.get(c.account);
			r.putString(id == null ? "尚未提交身份验证" : "身份验证审核中：" + com.hz.core.Authentication.identifyCard[id.type] + " " + id.number
					+ "，有效期" + id.date);
			return r;
		}
		}
		return null;
	}

	/** The player raiders (PlayerRaiders, PlayerRaidersComment): 16011 to 16016. */
	private Message raiders(Actor me, Message q, Message r) {
		switch (q.getType()) {
		case 16012: { // apply with the way of training (PlayerRaiders.doApplyPlayerRaiders)
			String way = q.getString();
			if (raider(me.id) != null) {
				return refuse(r, "你已在职业攻略中，不能再申请");
			}
			if (way.isEmpty() || way.length() > 7) {
				return refuse(r, "修炼方向为一到七个字");
			}
			Raider x = new Raider();
			x.actor = me;
			x.way = way;
			raiders.add(x);
			r.putByte((byte) 0);
			r.putString("申请成功，你已列入" + com.hz.core.Define.getJobString(me.job) + "的职业攻略");
			return r;
		}
		case 16011: { // a job's raiders (-1 all), how many a page and which page (from 1): the first recommended
			byte job = q.getByte();
			int count = q.getShort(), from = (q.getInt() - 1) * count;
			List<Raider> list = new ArrayList<Raider>();
			for (Raider x : raiders) {
				if (job < 0 || x.actor.job == job) {
					list.add(x);
				}
			}
			if (list.isEmpty()) {
				r.putInt(-1);
				r.putString("还没有" + (job < 0 ? "" : com.hz.core.Define.getJobString(job)) + "玩家推荐攻略");
				return r;
			}
			r.putInt(list.size());
			put(r, list.get(0));
			from = Math.max(0, Math.min(from, list.size()));
			List<Raider> page = list.subList(from, Math.min(from + count, list.size()));
			r.putByte((byte) page.size());
			for (Raider x : page) {
				put(r, x);
			}
			return r;
		}
		case 16013: { // a comment on a raider: the text, its job and id
			String text = q.getString();
			q.getByte();
			Raider x = raider(q.getInt());
			if (x == null) {
				return refuse(r, "这位玩家不在职业攻略中");
			}
			Comment m = new Comment();
			m.id = ++lastComment;
			m.by = me.id;
			m.name = me.name;
			m.text = text;
			x.comments.add(0, m);
			r.putByte((byte) 0);
			r.putString("评论成功");
			return r;
		}
		case 16014: { // a raider's comments, newest first: how many a page, which page, its job and id
			int count = q.getShort(), from = (q.getInt() - 1) * count;
			q.getByte();
			Raider x = raider(q.getInt());
			if (x == null) {
				r.putInt(-1);
				r.putString("这位玩家不在职业攻略中");
				return r;
			}
			r.putInt(x.comments.size());
			r.putString(x.actor.name + "的修炼方向：" + x.way); // no GM comments here
			from = Math.max(0, Math.min(from, x.comments.size()));
			List<Comment> page = x.comments.subList(from, Math.min(from + count, x.comments.size()));
			r.putByte((byte) page.size());
			for (Comment m : page) {
				r.putString(m.name);
				r.putString(m.text);
				r.putString(String.valueOf(m.id));
				r.putInt(m.by);
			}
			return r;
		}
		case 16015: { // a raider's detail, items and skills
			q.getByte();
			Raider x = raider(q.getInt());
			if (x == null) {
				r.putInt(-1);
				r.putString("这位玩家不在职业攻略中");
				return r;
			}
			r.putInt(0);
			x.actor.putDetail(server, r);
			Characters chars = server.area(Characters.class);
			List<Goods> bag = chars.bag(x.actor);
			r.putShort((short) bag.size());
			for (Goods g : bag) {
				g.put(r);
			}
			List<Characters.Skill> skills = chars.skills(x.actor);
			r.putShort((short) skills.size());
			for (Characters.Skill k : skills) {
				k.put(r);
				r.putByte((byte) 0);
			}
			return r;
		}
		default: { // 16016: the pet a raider has out, the pet item at its worn pet's place
			q.getByte();
			Raider x = raider(q.getInt());
			if (x == null) {
				r.putInt(-1);
				r.putString("这位玩家不在职业攻略中");
				return r;
			}
			r.putInt(0);
			Goods g = server.area(Characters.class).at(x.actor, com.hz.core.PlayerBag.PET_POS);
			if (g == null || !server.area(Pets.class).putPet(g, r)) {
				r = new Message(q.getType());
				r.putInt(-1);
				r.putString("这位玩家没有出战的宠物");
			}
			return r;
		}
		}
	}

	private Raider raider(int actorId) {
		for (Raider x : raiders) {
			if (x.actor.id == actorId) {
				return x;
			}
		}
		return null;
	}

	/** A raider as PlayerRaiders.getPlayerRaidersfromBytes reads it. */
	private static void put(Message r, Raider x) {
		r.putByte(x.actor.level);
		r.putInt(x.comments.size());
		r.putString(x.way);
		r.putByte(x.actor.job);
		r.putInt(x.actor.icons[0]);
		r.putByte((byte) 0); // the second level
		r.putInt(x.actor.id);
		r.putString(x.actor.name);
	}
}
