package com.hz.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An account on the game's server stand-in (GameServerStub), with its characters. */
class Account {
	/** Both change when a tourist binds its account; the password with 修改密码 (10006 with no name) too. */
	String name, password;
	int loginSetting, sessionId;
	final List<Actor> actors = new ArrayList<Actor>();

	Account(String name, String password) {
		this.name = name;
		this.password = password;
	}

	/** The characters, without the deleted ones whose time is up. */
	List<Actor> actors() {
		for (Iterator<Actor> i = actors.iterator(); i.hasNext();) {
			long at = i.next().deleteAt;
			if (at > 0 && at <= System.currentTimeMillis()) {
				i.remove();
			}
		}
		return actors;
	}

	Actor actor(int id) {
		for (Actor a : actors()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}
}
