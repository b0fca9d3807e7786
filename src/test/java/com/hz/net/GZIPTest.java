/*
 * Compresses a repeating 10000-byte pattern with java.util.zip and checks that GZIP.inflate
 * restores it byte for byte.
 */
package com.hz.net;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class GZIPTest {
	@Test
	public void inflatesGzipData() throws Exception {
		byte[] data = new byte[10000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i % 7);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(data);
		gz.close();
		assertArrayEquals(data, GZIP.inflate(bos.toByteArray()));
	}
}
