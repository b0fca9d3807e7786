package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A named list of byte records, numbered from 1, kept in the file NAME.rms in the app's files
 * folder. Every change is written to the file at once, so the records survive a restart.
 */
public class RecordStore {
	private final File file;
	private final Vector records = new Vector();

	private RecordStore(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				for (int n = in.readInt(); n > 0; n--) {
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					records.addElement(data);
				}
			} finally {
				in.close();
			}
		}
	}

	/** Without create, a store that was never made throws. */
	public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		File file = new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), name + ".rms");
		if (!create && !file.exists()) {
			throw new RecordStoreException("no record store " + name);
		}
		try {
			RecordStore store = new RecordStore(file);
			if (!file.exists()) {
				store.save();
			}
			return store;
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	public void closeRecordStore() throws RecordStoreException {
	}

	public int getNumRecords() {
		return records.size();
	}

	/** A copy of the record's bytes, null for a record without data. */
	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = (byte[]) records.elementAt(recordId - 1);
		return data.length == 0 ? null : data.clone();
	}

	/** Returns the new record's id; null data makes an empty record. */
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.addElement(copy(data, offset, numBytes));
		save();
		return records.size();
	}

	public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.setElementAt(copy(data, offset, numBytes), recordId - 1);
		save();
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		return data == null ? new byte[0] : Arrays.copyOfRange(data, offset, offset + numBytes);
	}

	private void save() throws RecordStoreException {
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				out.writeInt(records.size());
				for (int i = 0; i < records.size(); i++) {
					byte[] data = (byte[]) records.elementAt(i);
					out.writeInt(data.length);
					out.write(data);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
