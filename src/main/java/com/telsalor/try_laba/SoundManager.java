/*
 * Static audio helper with one looping MediaPlayer for music and a SoundPool for the money effect.
 * init must run first with a context, since it creates the player, pool and id map that the other
 * methods use. Two flags gate playback. Turning music off stops the player and prepares it again
 * so a later start works.
 */
package com.telsalor.try_laba;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundManager {

    /**
     * Holds one track, so playRandomMusic always picks index 0.
     */
    private static final int[] musicResIds = {
            R.raw.laba };

    private static Map<Integer, Integer> soundIds;

    private static MediaPlayer player;
    private static SoundPool soundPool;
    private static Context context;

    private static boolean musicEnabled = true;
    private static boolean soundEnabled = true;
    static int currentStreamId = -1;

    public static void init(Context context) {
        SoundManager.context = context;

        initMusicPlayer();
        initSoundPool();
    }

    private static void initSoundPool() {
        // Up to 10 streams may play at once.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        soundIds = new HashMap<>();

        // Keys are raw resource ids and values are pool sample ids, so playSound takes resource
        // ids and plays nothing for ids not loaded here.
        soundIds.put(R.raw.money,
                soundPool.load(context, R.raw.money, 1));
    }

    private static void initMusicPlayer() {
        player = MediaPlayer.create(context, musicResIds[0]);
        player.setLooping(true);
    }

    public static void playMusic(int id) {
        if (!musicEnabled) {
            return;
        }
        if (player != null) {
            // The old player is released before the new one replaces it, freeing its resources.
            player.release();
        }
        player = MediaPlayer.create(context, id);
        player.setLooping(true);
        startMusic();
    }

    public static void playRandomMusic() {
        if (!musicEnabled) {
            return;
        }

        final int index = new Random().nextInt(musicResIds.length);
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, musicResIds[index]);
        player.setLooping(true);
        startMusic();
    }

    public static void playSound(int id) {
        if (!soundEnabled) {
            return;
        }

        Integer soundId = soundIds.get(id);
        if (soundId != null) {
            // Only the latest stream id is kept, so stopSound stops only the most recent effect.
            currentStreamId = soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    public static void stopSound() {
        // -1 means no effect has played yet; the id is not reset after stopping.
        if (currentStreamId != -1) {
            soundPool.stop(currentStreamId);
        }
    }

    public static void pauseMusic() {
        // Requires init to have run, since player is null until then.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public static void startMusic() {
        if (musicEnabled) {
            player.start();
        }
    }

    public static void restartMusic() {
        if (player != null) {
            player.release();
        }
        initMusicPlayer();
        startMusic();
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void setMusicEnabled(boolean musicEnabled) {
        SoundManager.musicEnabled = musicEnabled;
        if (musicEnabled) {
            player.start();
        } else {
            player.stop();
            try {
                player.prepare(); // a stopped player starts again only once prepared
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        SoundManager.soundEnabled = soundEnabled;
    }

    public static void playMoneySound() {
        playSound(R.raw.money);
    }
}
