/*
 * Opens a two-entry login choice menu whose option values are the entry indexes 0 and 1; it is
 * sized to the widest label plus 150 px and routed to the shared UI action handler with id 62.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class QQLogin {

	public static final String[] qqLoginMenu = { "qq登陆", "微信登陆", };

	public static void doQQLoginMenu() {
		String body[] = qqLoginMenu;
		Vector vOption = new Vector();
		for (int i = 0; i < body.length; i++) {
			vOption.addElement(new Integer(i));
		}
		int width = Utilities.getMenuWidth(body) + 150;
		UIHandler.createChoiceMenu(body, vOption, width, UIAction.getUIActionInstance(), (short) 62, null);
	}
}
