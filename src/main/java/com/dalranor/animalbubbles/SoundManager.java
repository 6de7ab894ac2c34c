package com.dalranor.animalbubbles;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	
    private static SoundManager _instance;
    private static SoundPool mSoundPool;
    private static HashMap mSoundPoolMap;
    private static HashMap mStreamMap;
    private static AudioManager  mAudioManager;
    private static Context mContext;

	public static final int SOUND_CHICK = 0;
	public static final int SOUND_PIG = 1;
	public static final int SOUND_COW = 2;
	public static final int SOUND_DOG = 3;
	public static final int SOUND_CAT = 4;
	public static final int SOUND_CHICKEN = 5;
	public static final int SOUND_MOUSE = 6;
	public static final int SOUND_BOUNCE = 7;
	public static final int SOUND_POP = 8;
	

	
    private SoundManager()
    {

    }

    /**
     * Requests the instance of the Sound Manager and creates it
     * if it does not exist.
     *
     * @return Returns the single instance of the SoundManager
     */
    public static synchronized SoundManager getInstance()
    {
        if (_instance == null)
          _instance = new SoundManager();

        return _instance;
    }

    /**
     * Initialises the storage for the sounds
     *
     * @param theContext The Application context
     */
    public static  void initSounds(Context theContext) 
     {
          mContext = theContext;
          // At most 5 sounds can play at once, all on the music stream.
          mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
          mSoundPoolMap = new HashMap();
          mStreamMap = new HashMap();
          mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
     }
      
    /**
     * Add a new Sound to the SoundPool
     *
     * @param Index - The Sound Index for Retrieval
     * @param SoundID - The Android ID for the Sound asset.
     */
    public static void addSound(int Index,int SoundID)
    {
         // Maps the caller's index to the pool's sound id. Loading finishes in the background, so
         // playing right after loading may produce no sound.
         mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));  
    }    
    
    /**
     * Loads the various sound assets
     */
    public static void loadSounds() {
  		// The keys are the SOUND_ constants, so playSound and stopSound must be passed those
  		// values.
  		mSoundPoolMap.put(SOUND_BOUNCE, mSoundPool.load(mContext, R.raw.bounce, 1));
		mSoundPoolMap.put(SOUND_CAT, mSoundPool.load(mContext, R.raw.cat, 1));
		mSoundPoolMap.put(SOUND_CHICK, mSoundPool.load(mContext, R.raw.chick, 1));
		mSoundPoolMap.put(SOUND_CHICKEN, mSoundPool.load(mContext, R.raw.chicken, 1));
		mSoundPoolMap.put(SOUND_COW, mSoundPool.load(mContext, R.raw.cow, 1));
		mSoundPoolMap.put(SOUND_DOG, mSoundPool.load(mContext, R.raw.dog, 1));
		mSoundPoolMap.put(SOUND_MOUSE, mSoundPool.load(mContext, R.raw.mouse, 1));
		mSoundPoolMap.put(SOUND_PIG, mSoundPool.load(mContext, R.raw.pig, 1));
		mSoundPoolMap.put(SOUND_POP, mSoundPool.load(mContext, R.raw.pop, 1));
    }

    /**
     * Plays a Sound
     *
     * @param index - The Index of the Sound to be played
     * @param speed - The playback rate
     */
    public static void playSound(int index,float speed)
    {

          float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          // Scales the current music volume to the 0 to 1 range, e.g. 7 of 15 gives about 0.47.
          streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          // The index must already have a loaded sound, or unboxing the null map value throws
          // NullPointerException. A loop count of 0 plays it once.
          mStreamMap.put(index, mSoundPool.play((Integer) mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed));
    }

    public static void autoPause(){
        mSoundPool.autoPause();
    }

    public static void autoResume(){
        mSoundPool.autoResume();
    }

	public static void playBackgroundSound(int index,float speed)
    {

          float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          float volumeover2 = streamVolume / 2;
          // Half the music volume, e.g. 8 of 15 gives 4 / 15, about 0.27.
          streamVolume = volumeover2 / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          // A loop count of -1 repeats the sound until it is stopped.
          mStreamMap.put(index, mSoundPool.play((Integer) mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, speed));
    }

    /**
     * Stop a Sound
     * @param index - index of the sound to be stopped
     */
    public static void stopSound(int index)
    {
            // stop takes the stream id that play returned, not the loaded sound id.
            Integer streamID = (Integer) mStreamMap.get(index);
            if (streamID != null)
                mSoundPool.stop(streamID);
    }

    /**
     * Deallocates the resources and Instance of SoundManager
     */
    public static void cleanup()
    {
            // After this call, initSounds must run again before any add, load or play, because the
            // pool is null.
            mSoundPool.release();
            mSoundPool = null;
            mSoundPoolMap.clear();
            mAudioManager.unloadSoundEffects();
            _instance = null;

    }
    
}
