/*
 * Connects game requests to Google Play Games services on Android. Static entry points forward to
 * the instance that the constructor last stored, and each instance method posts its work to the UI
 * thread of CarnivalActivity._activity and uses that activity's mGoogleApiClient. When the client
 * is connected, showing achievements, the leaderboard or quests opens the Games screen. Otherwise
 * the method sets a flag on the activity and asks the client to connect. Achievement ids are
 * mapped to string resources and passed to the shared GameProgress, quest loading reports back
 * through a native method, and a stored coin count is read and cleared from the default
 * preferences.
 */
package fair.story.bubble;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quests;
import com.ilyon.crosspromotion.CrossPromotion;

/**
 * Holds no per-instance fields: both fields are static, and an instance exists so that the static
 * wrappers have something to forward to.
 */
public class GooglePlayServices 
{
	
	/**
	 * Every constructor call creates a new one, so building a second GooglePlayServices replaces
	 * the GameProgress that _submitAchievement publishes through.
	 */
	public static   GameProgress progress;
	
	/**
	 * Must run before any static method here, because each of them dereferences googlePlay, which
	 * stays null until this assigns it. The most recently built instance is the one used.
	 */
	public GooglePlayServices()
	{
		progress = new GameProgress();
		googlePlay = this;
	}
	
	/**
	 * Target of every static wrapper in this class. Only the constructor assigns it.
	 */
	private static GooglePlayServices googlePlay;

	/**
	 * Like the other static wrappers, this only forwards. When called off the UI thread, the work
	 * is queued and runs after this returns.
	 */
	public static void showAchievements()
	{
		googlePlay._showAchievements();
	}
	
	
	public void _showAchievements()
	{
		// Activity.runOnUiThread runs the block at once if already on the UI thread and otherwise
		// posts it, so callers may be on any thread.
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
        		// Called before the connection check, so it happens whether or not the screen can
        		// be opened.
        		CrossPromotion.nativeOpened();
        		if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected())
        		{
        			// Request code 100 identifies this launch when the result comes back to the
        			// activity's onActivityResult.
        			CarnivalActivity._activity.startActivityForResult(Games.Achievements.getAchievementsIntent(CarnivalActivity._activity.mGoogleApiClient), 100);
        		}
        		else
        		{
        			// Without a connected client nothing is shown now: the request is kept in
        			// mShowAchievements and a connection is started. If the client is null, the
        			// flag is still set but no connection is attempted.
        			CarnivalActivity._activity.mShowAchievements = true;
        			if (CarnivalActivity._activity.mGoogleApiClient != null)
        				CarnivalActivity._activity.mGoogleApiClient.connect();
        		}
            }
        });
	}

	/**
	 * Static entry for starting a connection, with the same instance precondition as the other
	 * wrappers.
	 */
	public static void connect()
	{
		googlePlay._connect();		
	}
	/**
	 * Only starts a connection and sets none of the mShow flags, unlike the show methods.
	 */
	public void _connect()
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
            	CrossPromotion.nativeOpened();
            	// A null client is skipped without any error.
            	if (CarnivalActivity._activity.mGoogleApiClient != null)
            		CarnivalActivity._activity.mGoogleApiClient.connect();
            	
            }
        });
	}
	public static void submitEvent(int event, int amount)
	{
		googlePlay._submitEvent(event, amount);
	}
	public void _submitEvent(int event, int amount)
	{
	}
	
	public static void submitAchieveProgress(int achieve, int amount)
	{
		googlePlay._submitAchieveProgress(achieve, amount);
	}
	public void _submitAchieveProgress(final int achieve, final int amount)
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
				switch (achieve)
				{
				      
					}
	        }
         });
		
	
	}
	public static void submitAchievement(int achieve)
	{
		googlePlay._submitAchievement(achieve);
	}
	/**
	 * Translates a numeric achievement id into the id string held in resources and publishes it
	 * through progress. Only the listed cases do anything. Ids such as 1, 4, 5, 12 to 14, 27 to
	 * 71, 87 to 93, negatives or anything above 101 fall through the switch with no effect and no
	 * error.
	 */
	public void _submitAchievement(final int achieve)
	{
		

		
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
				// For example, achieve 20 reads R.string.achievement_2_firebubbles_in_1_level and
				// passes it along with the activity's current client. No null or connection check
				// is made here before the call.
				switch (achieve)
				{
				case 0 :
					 progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_finish_tutorial));
					break;
				case 2 : 
					 progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_unlock_dragon_firebubble));
  					break;
				case 3 :
					 progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_unlock_super_soap_bubble));
					break;
				case 6 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_enter_clownvalle));
					break;
				case 7 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_enter_the_animal_show));
					break;
				case 8 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_reach_the_firework_mountain));
					break;
				case 9 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_sail_to_river_tram));
					break;
				case 10 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_enter_the_ice_plateau));
					break;
				
				case 11 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_fly_to_starry_tent));
					break;
					
				case 15 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_1500_points_in_one_level));
					break;
				case 16 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3000_points_in_one_level));
					break;
				case 17 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_4500_points_in_one_level));
					break;
				case 18 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_6000_points_in_one_level));
					break;
				case 19 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_get_a_dragon_firebubble));
					break;
				case 20 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_2_firebubbles_in_1_level));
					break;
				case 21 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_firebubbles_in_1_level));
					break;
				case 22 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_4_firebubbles_in_1_level));
					break;
				case 23 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_get_an_explosive_cotton_candy));
					break;
				case 24 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_2_cotton_candies_in_1_level));
					break;
				case 25 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_cotton_candies_in_1_level));
					break;
				case 26 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_4_cotton_candies_in_1_level));
					break;
					
				// The three-star cases do not follow level order: 72 maps to level 19 while 76
				// maps to level 100. A new entry must take its id from the caller's numbering
				// rather than compute it from the level.
				case 72 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_19));
					break; 
				case 73 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_30));
					break;
				case 74 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_35));
					break;
				case 75 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_40));
					break;
				case 76 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_100));
					break;
				case 77 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_95));
					break;
				case 78 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_86));
					break;
				case 79 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_81));
					break;
				case 80 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_75));
					break;
				case 81 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_67));
					break;
				case 82 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_58));
					break;
				case 83 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_55));
					break;
				case 84 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_stars___level_48));
					break;
					
				// 85 and 86 are the two-in-a-row combo and drop achievements, and 94 and 95 the
				// three-in-a-row ones, with no case between them.
				case 85 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_2_straight_combos));
					break;
				case 86 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_2_straight_bubble_drops));
					break;
				case 94 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_straight_combos));
					break;
				case 95 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_3_straight_bubble_drops));
					break;
				case 96 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_1));
					break;
				case 97 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_2));
					break;
				case 98 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_3));
					break;
				case 99 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_4));
					break;
				case 100 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_5));
					break;
				case 101 :
					progress.PublishAchievement(CarnivalActivity._activity.mGoogleApiClient, CarnivalActivity._activity.getResources().getString(R.string.achievement_earn_all_the_stars_in_episode_6));
					break;
				}
        	}
         });
		
	}
	public static void showLeaderBoard()
	{
		googlePlay._showLeaderBoard();
	}
	/**
	 * Follows the same pattern as _showAchievements, but opens the leaderboard named by
	 * R.string.leaderboard_my_level with request code 1. When not connected, it records the
	 * pending request in mShowLeaderBoard.
	 */
	public void _showLeaderBoard()
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
            	CrossPromotion.nativeOpened();
        		if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected())
        		{
        			CarnivalActivity._activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(CarnivalActivity._activity.mGoogleApiClient, 
        					CarnivalActivity._activity.getResources().getString(R.string.leaderboard_my_level)), 1);
        		}
        		else
        		{
        			CarnivalActivity._activity.mShowLeaderBoard = true;
        			if (CarnivalActivity._activity.mGoogleApiClient != null)
        				CarnivalActivity._activity.mGoogleApiClient.connect();
        		}
            }
        });
		
	}
	/**
	 * Static entry for submitting a level value as a leaderboard score.
	 */
	public static void submitLvl(int score)
	{
		googlePlay._submitLvl(score);
	}
	/**
	 * The score is submitted only while the client is connected. Otherwise it starts a connection,
	 * if there is a client, and drops this score; no flag or queue keeps it for later.
	 */
	public  void _submitLvl(final int score)
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {

				if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected())
				{
					// Writes to the same leaderboard id that _showLeaderBoard opens. The returned
					// pending result is not kept, so this method does not observe whether the
					// submission succeeds.
					Games.Leaderboards.submitScore(CarnivalActivity._activity.mGoogleApiClient,
							CarnivalActivity._activity.getResources().getString(R.string.leaderboard_my_level), score);
				}
				else if (CarnivalActivity._activity.mGoogleApiClient != null)
				{
					// Connecting here sets no mShow flag, so nothing records that a submission was
					// attempted.
					CarnivalActivity._activity.mGoogleApiClient.connect();
				}
        	}
         });
	}
	public static void showQuests()
	{
		googlePlay._showQuests();
	}
	/**
	 * Opens the quests screen with request code 0 when connected. Otherwise it sets mShowQuests
	 * and starts a connection, like the other show methods.
	 */
	public  void _showQuests()
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
            	CrossPromotion.nativeOpened();
            	
        		if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected())
        			// quest selectors to show
        			CarnivalActivity._activity.startActivityForResult(Games.Quests.getQuestsIntent(CarnivalActivity._activity.mGoogleApiClient, 
        					new int[]{ 3, 102, 5, 6, 2, 1 }), 0);
        		else
        		{
        			CarnivalActivity._activity.mShowQuests = true;
        			if (CarnivalActivity._activity.mGoogleApiClient != null)
        				CarnivalActivity._activity.mGoogleApiClient.connect();
        		}
             
            }
        });
	}
	/**
	 * Unlike the other methods, this does not go through runOnUiThread, so the connection check
	 * and the load call run on the caller's thread. The native callBackLoadQuests receives true
	 * only when the loaded buffer holds at least one quest. A null or disconnected client reports
	 * false immediately, before this method returns.
	 */
	static void checkQuests() 
	{
		if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected())
			// quest selector 2, sort order 0, force reload
			Games.Quests.load(CarnivalActivity._activity.mGoogleApiClient, new int[] { 2 }, 0, true)
        .setResultCallback(new ResultCallback<Quests.LoadQuestsResult>() 
                 {
                     @Override
                     public void onResult(Quests.LoadQuestsResult result)
                     {
                         callBackLoadQuests(result.getQuests().getCount() > 0);
                         // Closed only after the callback has received the result, which releases
                         // the buffer. The quest data must not be read after this point.
                         result.getQuests().close();
                     }
                 });

		else
			callBackLoadQuests(false);
		}
	
	/**
	 * Reads and clears the "coins" value in the default preferences. With 5 stored, it returns 5
	 * and leaves 0, so a second call returns 0 until something writes the key again. A missing key
	 * also returns 0.
	 */
	static int getPrizeCount()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
		int prizeCount = preferences.getInt("coins", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("coins", 0);
		// commit writes synchronously, so the reset is stored before the old count is returned.
		// The calling thread is blocked while the write happens.
		editor.commit();
		return prizeCount;
	}

	/**
	 * Implemented in native code and bound through JNI. checkQuests calls it either from the load
	 * callback or directly when there is no connected client.
	 */
	public static native void callBackLoadQuests(boolean hasQuests);

}
