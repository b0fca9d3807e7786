/*
 * Exits when the command labelled "确认" is chosen, calling NineOneGameManager.dondExit and then
 * finishing the activity. Every other command is ignored.
 */
package com.belteria.app;

import com.belteria.common.NineOneGameManager;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class PipCommandListener
  implements CommandListener
{
  final PipActivity activity;

  PipCommandListener(PipActivity activity)
  {
    this.activity = activity;
  }

  public void commandAction(Command c, Displayable d) {
    if ("确认".equals(c.getLabel())) {
      NineOneGameManager.dondExit();

      this.activity.finish();
    }
  }
}
