package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The account and settings area of the game's server stand-in (GameServerStub): the character's
 * game settings; the account's safe lock and identity card; its telephone or mail, and what they
 * serve: resetting the password, finding the account, cancelling the binding, locking the account.
 * No message goes out: a telephone or mail here only checks what is asked against what is bound.
 * A tourist asked before it hands in a mission (11097); the animation files newer than the
 * client's (10535, 10534).
 */
class Settings extends Area {
	/** GameWorld.loginSetting's bits: a safe lock is set, and it is still to be given. */
	private static final int LOCK_SET = 2, LOCK_ASKED = 4;

	/** The safe lock's password of each account that has one. */
	private final Map<Account, String> locks = new HashMap<Account, String>();

	/** The identity card bound to each account that has one, never unbound. */
	private final Map<Account, String> idCards = new HashMap<Account, String>();

	/** The telephone (10008) or mail (10010) bound to each account that has one. */
	private final Map<Account, String> bound = new HashMap<Account, String>();

	/** The accounts locked by their telephone (5012), which don't log in until unlocked. */
	final Set<Account> locked = new HashSet<Account>();

	Settings(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 11097, 10534, 10535, 11006, 10009, 11043, 11044, 11045, 11047, 10014, 10008, 10010, 10011, 5009, 5010, 5011, 5012 };
	}

	Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11006: // the settings' bits, kept with the character
			c.actor.setting = q.getInt();
			r.putByte((byte) 0);
			return r;
		case 11043: { // set the lock: a result, then the caller's own result
			String password = q.getString();
			if (locks.containsKey(c.account)) {
				return refuse(r, "安全锁已设置");
			}
			if (!password.matches("[0-9]{4,6}")) {
				return refuse(r, "安全锁密码须为4~6位数字");
			}
			locks.put(c.account, password);
			c.account.loginSetting |= LOCK_SET | LOCK_ASKED;
			bytes(r, 0, 0);
			return r;
		}
		case 10009: // the lock given for what it guards
		case 11045: // remove it
			if (!q.getString().equals(locks.get(c.account))) {
				return refuse(r, "安全锁密码错误");
			}
			if (q.getType() == 11045) {
				locks.remove(c.account);
				c.account.loginSetting &= ~(LOCK_SET | LOCK_ASKED);
			} else {
				c.account.loginSetting &= ~LOCK_ASKED;
			}
			r.putByte((byte) 0);
			return r;
		case 11044: { // change it: the old password, then the new one
			String old = q.getString(), password = q.getString();
			if (!old.equals(locks.get(c.account))) {
				return refuse(r, "原安全锁密码错误");
			}
			if (!password.matches("[0-9]{4,6}")) {
				return refuse(r, "安全锁密码须为4~6位数字");
			}
			locks.put(c.account, password);
			r.putByte((byte) 0);
			return r;
		}
		case 10014: { // bind an identity card: the real name, then the card's 18 characters
			String name = q.getString(), card = q.getString();
			if (idCards.containsKey(c.account)) {
				return refuse(r, "账号已绑定身份证");
			}
			if (name.trim().length() == 0 || !card.matches("[0-9]{17}[0-9Xx]")) {
				return refuse(r, "请输入真实姓名和18位身份证号");
			}
			idCards.put(c.account, card);
			r.putByte((byte) 0);
			return r;
		}
		case 10008: // bind a telephone, or (10010) a mail: it, then the account's name and password
		case 10010: {
			String to = q.getString(), name = q.getString(), password = q.getString();
			// no name: the handset's account, which logged in without one
			if (c.account == null || !name.isEmpty() && !c.account.name.equals(name) || !c.account.password.equals(password)) {
				return refuse(r, "账号或密码错误");
			}
			if (bound.containsKey(c.account)) {
				return refuse(r, "账号已绑定" + bound.get(c.account));
			}
			if (q.getType() == 10008 ? !to.matches("1[0-9]{10}") : !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return refuse(r, q.getType() == 10008 ? "请输入11位手机号码" : "请输入正确的邮箱地址");
			}
			bound.put(c.account, to);
			r.putByte((byte) 0);
			return r;
		}
		case 10011: // the forms' kind: 2 (with a text) for a telephone already bound (4), else 1
			if (q.getByte() == 4 && c.account != null && bound.containsKey(c.account)) {
				r.putByte((byte) 2);
				r.putString("账号已绑定" + bound.get(c.account));
			} else {
				r.putByte((byte) 1);
			}
			return r;
		case 5009: // reset the password: the account and what it is bound to
		case 5011: // cancel the binding: the account and its password
		case 5012: { // lock (or unlock) the account: whether, the account and its telephone
			boolean lock = q.getType() == 5012 && q.getBoolean();
			Account a = account(q.getString());
			String given = q.getString(), to = a == null ? null : bound.get(a);
			if (a == null || to == null) {
				return refuse(r, "账号没有绑定手机或邮箱");
			}
			if (q.getType() == 5011 ? !given.equals(a.password) : !given.equals(to)) {
				return refuse(r, q.getType() == 5011 ? "账号或密码错误" : "与账号绑定的手机或邮箱不符");
			}
			if (q.getType() == 5011) {
				bound.remove(a);
			} else if (q.getType() == 5012 && !(lock ? locked.add(a) : locked.remove(a))) {
				return refuse(r, lock ? "账号已冻结" : "账号没有冻结");
			}
			bytes(r, 0, to.contains("@") ? 2 : 1); // and whether a message or a mail tells the rest
			return r;
		}
		case 5010: // find the account: the telephone or mail it is bound to
			for (Map.Entry<Account, String> e : bound.entrySet()) {
				if (e.getValue().equals(q.getString())) {
					bytes(r, 0, e.getValue().contains("@") ? 2 : 1);
					return r;
				}
			}
			return refuse(r, "没有账号绑定这个手机或邮箱");
		case 11097: // a tourist hands in a mission: asked first to keep its account
			r.putBoolean((c.actor.status & Actor.TOURIST) != 0);
			r.putString("游客的经验在账号修改前不会保存，现在修改账号信息吗？");
			return r;
		case 10535: { // the animation packages newer than the client's version
			int version = q.getInt();
			r.putByte((byte) Math.max(0, ANIMATIONS.length - version));
			for (int v = version + 1; v <= ANIMATIONS.length; v++) {
				r.putInt(v);
			}
			return r;
		}
		case 10534: { // a package: its files, and version.txt naming its version
			int version = q.getInt(), v = q.getInt();
			r.putBoolean(v > version && v <= ANIMATIONS.length);
			if (v > version && v <= ANIMATIONS.length) {
				r.putShort((short) 3);
				for (String f : new String[] { ANIMATIONS[v - 1] + ".fr", ANIMATIONS[v - 1] + ".png" }) {
					r.putString(f);
					r.putBytes(GameServerStub.read("/ani/ani2/" + f));
				}
				r.putString("version.txt");
				r.putBytes((v + ",").getBytes());
			}
			return r;
		}
		case 11047: // find it again: only a text
			r.putString(locks.containsKey(c.account) ? "安全锁密码: " + locks.get(c.account) : "账号没有设置安全锁");
			return r;
		}
		return null;
	}

	/** The animation packages by version (from 1): the fragment each brings, its .fr and .png. */
	private static final int[] ANIMATIONS = { 13001, 13002 };

	/** The account of the name, or null. */
	private Account account(String name) {
		for (Account a : server.accounts()) {
			if (a.name.equals(name)) {
				return a;
			}
		}
		return null;
	}
}
