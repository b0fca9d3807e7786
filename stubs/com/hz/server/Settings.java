package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The account and settings area of the game's server stand-in (GameServerStub): the character's
 * game settings; the account's safe lock and identity card.
 */
class Settings extends Area {
	/** GameWorld.loginSetting's bits: a safe lock is set, and it is still to be given. */
	private static final int LOCK_SET = 2, LOCK_ASKED = 4;

	/** The safe lock's password of each account that has one. */
	private final Map<Account, String> locks = new HashMap<Account, String>();

	/** The identity card bound to each account that has one, never unbound. */
	private final Map<Account, String> idCards = new HashMap<Account, String>();

	Settings(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 11006, 10009, 11043, 11044, 11045, 11047, 10014 };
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
		case 11047: // find it again: only a text
			r.putString(locks.containsKey(c.account) ? "安全锁密码: " + locks.get(c.account) : "账号没有设置安全锁");
			return r;
		}
		return null;
	}
}
