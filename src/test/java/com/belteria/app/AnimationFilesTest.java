/*
 * Registers, enters an area and creates a character, then checks that the activity's files folder
 * sjolani holds version.txt reading "2," and four animation files. Each file must match, byte for
 * byte, the test resource of the same name under /ani/ani2.
 */
package com.belteria.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AnimationFilesTest extends WayIn {
	@Test
	public void enteringTheWorldFetchesTheAnimationFilesNewerThanTheClients() throws Exception {
		register("secret");
		enterArea();
		create("动画");
		File dir = new File(PipActivity.DEFAULT_ACTIVITY.getFilesDir(), "sjolani");
		assertEquals("2,", new String(Files.readAllBytes(new File(dir, "version.txt").toPath())));
		for (String f : new String[] { "13001.fr", "13001.png", "13002.fr", "13002.png" }) {
			assertArrayEquals(f, getClass().getResourceAsStream("/ani/ani2/" + f).readAllBytes(),
					Files.readAllBytes(new File(dir, f).toPath()));
		}
	}
}
