/*
 * Wraps an Android MediaPlayer for one sound file and keeps every started instance in a shared
 * static Vector so they can be paused and resumed together. The constructor opens the file and
 * sets it as the data source. play sets looping, prepares, starts and registers the instance, and
 * close unregisters it and releases the player. pauseAll marks which players were playing in
 * pausedByAll, and resumeAll restarts only those. The listener callbacks all forward to notifyVM,
 * which has an empty body here.
 */
package com.belteria.android.media;

import android.media.MediaPlayer;
import android.util.Log;

import com.belteria.app.PipActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Holds SoundPlayer instances, added by play and removed by close; pauseAll and resumeAll
     * iterate it by index.
     */
    public static Vector playerMrg = new Vector();
    public MediaPlayer mediaPlayer;
    File file;
    boolean pausedByAll;

    public SoundPlayer(String str) {
        Log.d("--New SoundPlayer", "fileName=" + str);
        // A leading slash means an absolute path; any other name goes through getFile, whose null
        // result makes the FileInputStream constructor throw before mediaPlayer is created,
        // leaving it null.
        File file2 = str.startsWith("/") ? new File(str) : getFile(str);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file2);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(fileInputStream.getFD());
            // 3 is the media framework's music stream type.
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    public static void pauseAll() {
        int size = playerMrg.size();
        for (int i = 0; i < size; i++) {
            SoundPlayer soundPlayer = (SoundPlayer) playerMrg.elementAt(i);
            // Recording the flag for every player, not just playing ones, clears stale marks, so
            // resumeAll never restarts a player that was already paused before pauseAll.
            soundPlayer.pausedByAll = soundPlayer.isPlaying();
            if (soundPlayer.pausedByAll) {
                soundPlayer.pause();
            }
        }
    }

    public static void resumeAll() {
        int size = playerMrg.size();
        for (int i = 0; i < size; i++) {
            SoundPlayer soundPlayer = (SoundPlayer) playerMrg.elementAt(i);
            if (soundPlayer.pausedByAll) {
                soundPlayer.pausedByAll = false;
                soundPlayer.resume();
            }
        }
    }

    public void close() {
        if (this.mediaPlayer != null) {
            // Unregistering before release keeps pauseAll and resumeAll from reaching a released
            // player; the null check makes a second close do nothing.
            playerMrg.remove(this);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public int getCurrentPosition() {
        // This and the other pass-through methods dereference mediaPlayer directly, so they
        // require a successful constructor and no prior close.
        return this.mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return this.mediaPlayer.getDuration();
    }

    // Copies the bundled resource into the base directory on first use; null if it can't be provided.
    public File getFile(String str) {
        File file2 = new File(PipActivity.baseDir, str);
        if (file2.exists()) {
            return file2;
        }
        InputStream inputStream = null;
        FileOutputStream openFileOutput = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Looks up the name at the classpath root.
            inputStream = getClass().getResourceAsStream("/" + str);
            if (inputStream == null) {
                return null;
            }
            file2.createNewFile();
            // Mode 0 creates or truncates the private app file of that name.
            openFileOutput = MIDlet.DEFAULT_ACTIVITY.openFileOutput(str, 0);
            bufferedOutputStream = new BufferedOutputStream(openFileOutput);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr);
                // read returns -1 at end of stream; stopping on 0 as well ends the copy on any
                // non-positive count.
                if (read <= 0) {
                    break;
                }
                bufferedOutputStream.write(bArr, 0, read);
                bufferedOutputStream.flush();
            }
            return file2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e3) {
                }
            }
            if (openFileOutput != null) {
                try {
                    openFileOutput.close();
                } catch (Exception e4) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e5) {
                }
            }
        }
    }

    public boolean isLooping() {
        return this.mediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        return this.mediaPlayer.isPlaying();
    }

    public void notifyVM(String str, int i, int i2) {
    }

    public void onBufferingUpdate(MediaPlayer mediaPlayer2, int i) {
        notifyVM("OnBufferingUpdate", i, 0);
    }

    public void onCompletion(MediaPlayer mediaPlayer2) {
        notifyVM("OnCompletion", 0, 0);
    }

    public boolean onError(MediaPlayer mediaPlayer2, int i, int i2) {
        notifyVM("OnError", i, i2);
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion.
        return true;
    }

    public void onPrepared(MediaPlayer mediaPlayer2) {
        notifyVM("onPrepared", 0, 0);
    }

    public void pause() {
        this.mediaPlayer.pause();
    }

    public void play(boolean z) throws IllegalArgumentException, IllegalStateException, IOException {
        this.mediaPlayer.setLooping(z);
        // prepare blocks until ready and is only valid after a data source is set or after stop,
        // so calling play again while started, or after reset, throws IllegalStateException.
        this.mediaPlayer.prepare();
        this.mediaPlayer.start();
        // Added only after start succeeds, and only once per instance.
        if (!playerMrg.contains(this)) {
            playerMrg.add(this);
        }
    }

    public void reset() {
        // Returns the player to the idle state and clears its data source, so play cannot follow
        // without a new source.
        this.mediaPlayer.reset();
    }

    public void resume() {
        this.mediaPlayer.start();
    }

    public void seekTo(int i) {
        this.mediaPlayer.seekTo(i);
    }

    /**
     * The requested volume is ignored; the player's volume is never changed here.
     */
    public void setVolume(int i) {
    }

    public void stop() {
        this.mediaPlayer.stop();
    }
}
