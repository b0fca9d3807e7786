/*
 * Drives the game client through a second raw socket to the game server stub, acting as another
 * player, and checks that the client sees that character. A helper connection sends framed
 * requests and reads replies. The character it makes is placed, moved, listed in the near menu and
 * finally dropped when the socket closes. The client's world state is watched through GameWorld
 * statics until each step shows.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Model;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.server.GameServerStub;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;

public class WorldPlayersTest extends WayIn {
	/**
	 * Second connection to the same host and port as the client; it is opened only after the
	 * client's own character exists.
	 */
	private Socket other;
	/**
	 * Reader over that socket's input; ask depends on it to skip and parse frames.
	 */
	private DataInputStream in;

	@Test
	public void anotherConnectionsCharacterComesMovesIsListedNearAndGoes() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		other = new Socket(GameServerStub.HOST, GameServerStub.PORT);
		in = new DataInputStream(other.getInputStream());
		// The first two requests carry the second player's name and password; ask makes each one
		// fail the test unless its answer starts with result 0.
		Message q = new Message(5001);
		q.putString("bob");
		q.putString("pw");
		ask(q);
		q = new Message(5002);
		q.putByte((byte) 0);
		q.putString("bob");
		q.putString("pw");
		q.putString("bob's handset");
		ask(q);
		// Reuses the client player's three icon values so the new character looks like one the
		// server already accepts, under the name 来客.
		q = new Message(10002);
		q.putByte((byte) 0);
		q.putByte((byte) 0);
		q.putByte((byte) 0);
		q.putInt(GameWorld.myPlayer.getIcon1());
		q.putInt(GameWorld.myPlayer.getIcon2());
		q.putInt(GameWorld.myPlayer.getIcon3());
		q.putString("来客");
		Message r = ask(q);
		// After ask has consumed the result byte, the next int of the answer is the new
		// character's id, and every later step keys on it.
		int id = r.getInt();
		// Places the character by its id at 0, 0; until this answer, the client is not expected to
		// see the model.
		q = new Message(2);
		q.putInt(id);
		q.putInt(0);
		q.putInt(0);
		ask(q);
		waitUntil("the other character", () -> GameWorld.getModel(id) != null);
		Model bob = GameWorld.getModel(id);
		assertEquals("来客", bob.getName());
		// Sent without ask because the test waits for the client to see the move (12, 13), not for
		// a reply on this socket.
		q = new Message(10504);
		q.putByte((byte) 12);
		q.putByte((byte) 13);
		send(q);
		waitUntil("the other's move", () -> bob.getGx() == 12 && bob.getGy() == 13);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_GAMEWORLD_GRID_MENU);
		tap(UIHandler.EVENT_ALL_MENU_NEAR);
		// The near list opens with UI type 73, and its first row's label under events 7302 and
		// 7303 must begin with the other character's name.
		waitFor(GameCanvas.STAGE_WORLD, 73);
		GLabel row = (GLabel) ((GContainer) UIHandler.getTopUI().getGWindowByEventType(7302).getJavaChild(0))
				.getJavaChildByEvent(7303);
		assertTrue(row.getText(), row.getText().startsWith("来客"));
		host.command("key BACK");
		// Closing the socket is the only departure signal; the client must then drop the model for
		// that id.
		other.close();
		waitUntil("the other gone", () -> GameWorld.getModel(id) == null);
	}

	/**
	 * Writes the frame exactly as Message builds it and flushes, so the server gets it at once.
	 */
	private void send(Message q) throws Exception {
		OutputStream out = other.getOutputStream();
		out.write(q.getDataBytes());
		out.flush();
	}

	/** Sends the request and reads frames up to its answer, whose result must be 0. */
	private Message ask(Message q) throws Exception {
		send(q);
		while (true) {
			// Each frame starts with an unsigned 16-bit size that counts the whole frame,
			// including its 4-byte size and type header. A size of 10, for example, leaves 6 body
			// bytes.
			int size = in.readUnsignedShort();
			short type = in.readShort();
			byte[] body = new byte[size - 4];
			in.readFully(body);
			// Frames of other types, such as pushes about the world, are read whole and dropped,
			// so the stream stays aligned on frame starts.
			if (type == q.getType()) {
				Message r = new Message(type, body);
				assertEquals(0, r.getByte());
				return r;
			}
		}
	}
}
