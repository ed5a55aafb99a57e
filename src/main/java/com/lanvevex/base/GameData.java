/*
 * Lazily created singleton holding level progress and sound settings, stored in a private
 * SharedPreferences file named by MYPREFS. init must be called with a Context before any setter,
 * because setters write through the static editor that init creates. Only the first init loads
 * values, and later calls change nothing. Every setter updates its field and commits at once, and
 * all accessors lock on the instance.
 */
package com.lanvevex.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	
	private static GameData INSTANCE;
	
	private static final String CURRENTLEVEL = "currentlevel";
    private static final String SOUND_KEY = "soundKey";
    private static final String SOUND_SWITCH = "soundswitch";
    private static final String MUSIC_SWITCH = "musicswitch";
    public static final String MYPREFS = "GAME";

    
	public static synchronized GameData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }
	
	
	private int CurrentLevel; // 当前关卡
    /**
     * Stored under SOUND_KEY and returned by isSoundMuted; defaults to true.
     */
    private boolean mSoundEnabled; // 声音模式
    private boolean mSoundSwitch = true;
    private boolean mMusicSwitch = true;

    public int SelectedChapter; // 选择的章节
    public int SelectedLevel; // 选择的关卡号
    
    public boolean isfulladshowed;
    public boolean canshowsharebutton;
    
    /**
     * Static, and null until the first init.
     */
    static public SharedPreferences gamePreferences;
    static public SharedPreferences.Editor editor;
    
    /**
     * StatsTask reads this to save Stats objects.
     */
    static public Stats sStats;
    public static int MAXWORLDS = 6,MAXLEVELS = 90; // 最终的world，和最大的LEVEL
    
    
    public synchronized void init(Context pContext) {
        if (gamePreferences == null) {
            gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
            editor = gamePreferences.edit();
            // 读取浏览进度等信息
            CurrentLevel = gamePreferences.getInt(CURRENTLEVEL, 1);
            mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
            mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
            mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
            // These two are not persisted and are reset only on the first init.
            isfulladshowed = false;
            canshowsharebutton = true;
        }
    }

    public synchronized boolean isSoundMuted() {
        return mSoundEnabled;
    }
    
    public synchronized boolean getmSoundSwitch(){
    	return mSoundSwitch;
    }
    
    public synchronized boolean getmMusicSwitch(){
    	return mMusicSwitch;
    }
    

    public synchronized void setSoundMuted(boolean pEnableSound) {
        this.mSoundEnabled = pEnableSound;
        editor.putBoolean(SOUND_KEY, mSoundEnabled);
        // commit writes synchronously and returns success, which is ignored here and in the other
        // setters.
        editor.commit();
    }
    
    public synchronized void setmSoundSwitch(boolean sound){
    	mSoundSwitch = sound;
    	editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
        editor.commit();
    }
    
    public synchronized void setmMusicSwitch(boolean music){
    	mMusicSwitch = music;
    	editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
        editor.commit();
    }
    
    public synchronized int getCurrentLevel(){
    return CurrentLevel;
    }
    
    public synchronized void unlockNextLevel(){
    	// No bound is applied here, so a value of 90 becomes 91.
    	CurrentLevel++;
    	 editor.putInt(CURRENTLEVEL, CurrentLevel);
    	 editor.commit();

    }
	
	/**
	 * 重置当前关卡进度
	 */
	public synchronized void setCurrentlevel(final int levelnumber){	
	 CurrentLevel=levelnumber;
	 editor.putInt(CURRENTLEVEL, CurrentLevel);
	 editor.commit();
	}

}
