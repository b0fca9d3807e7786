/*
 * Asks for a count through a game form and returns it only when it is 1 to 99, otherwise 0; it
 * does nothing while another form is open.
 */
package com.hz.core;

import com.hz.main.GameForm;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

public class UseByOneKey {
	public static int creatInputNumUI() {
		int res = 0;
		if (GameForm.currentForm == null) {
			Message m = GameForm.waitForGameForm(GameForm.createUseByOneKayForm());
			if (m != null) {
				String value = m.getString();
				try {
					int v = Integer.parseInt(value);
					if ((v > 99) || (v <= 0))
						UIHandler.alertMessage("只能输入1-99的数字");
					else
						res = v;
				} catch (Exception localException) {
					UIHandler.alertMessage("只能输入1-99的数字");
				}
			}
		}
		return res;
	}
}
