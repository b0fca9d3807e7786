/*
 * Checks that records written to a named store survive closing and reopening it, including a null
 * record and an overwrite.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.belteria.android.MidpTestRunner;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MidpTestRunner.class)
public class RecordStoreTest {
	@Test
	public void recordsPersistAcrossReopen() throws Exception {
		// A created Robolectric activity is set as MIDlet.DEFAULT_ACTIVITY before any store is
		// opened.
		MIDlet.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).create().get();
		RecordStore store = RecordStore.openRecordStore("settings", true);
		// Null data of length 0 becomes record 1, which reads back as null.
		store.addRecord(null, 0, 0);
		// Offset 1 with length 2 keeps {2, 3} as record 2.
		store.addRecord(new byte[] {1, 2, 3}, 1, 2);
		store.closeRecordStore();

		RecordStore reopened = RecordStore.openRecordStore("settings", false);
		assertEquals(2, reopened.getNumRecords());
		assertNull(reopened.getRecord(1));
		assertArrayEquals(new byte[] {2, 3}, reopened.getRecord(2));
		reopened.setRecord(1, new byte[] {9}, 0, 1);
		reopened.closeRecordStore();

		// A third open shows that the overwrite was kept after closing.
		assertArrayEquals(new byte[] {9}, RecordStore.openRecordStore("settings", false).getRecord(1));
	}
}
