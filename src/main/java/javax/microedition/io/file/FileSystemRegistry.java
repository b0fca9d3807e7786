package javax.microedition.io.file;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class FileSystemRegistry {
	/**
	 * The one root is the app's files folder, named so that "file:///" + root is its URL, e.g.
	 * "data/user/0/app/files/".
	 */
	public static Enumeration listRoots() {
		Vector roots = new Vector();
		roots.addElement(MIDlet.DEFAULT_ACTIVITY.getFilesDir().getAbsolutePath().substring(1) + "/");
		return roots.elements();
	}
}
