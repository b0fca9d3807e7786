/*
 * Checks that getAppProperty answers from the static MIDlet.DEFAULT_APPLICATION_PROPERTIES, using
 * an anonymous MIDlet whose lifecycle methods do nothing.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

public class MIDletTest {
	@Test
	public void getAppPropertyReadsTheJadProperties() {
		Properties jad = new Properties();
		jad.setProperty("MIDlet-Version", "1.0.0");
		// The properties are set before the MIDlet is made.
		MIDlet.DEFAULT_APPLICATION_PROPERTIES = jad;
		MIDlet midlet = new MIDlet() {
			protected void startApp() {
			}

			protected void pauseApp() {
			}

			protected void destroyApp(boolean unconditional) {
			}
		};
		assertEquals("1.0.0", midlet.getAppProperty("MIDlet-Version"));
		// A key not in the properties gives null.
		assertNull(midlet.getAppProperty("quitUrl"));
	}
}
