package fair.story.bubble;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The launcher activity. It holds the Play Games client and the flags that GooglePlayServices sets
 * when a screen is asked for before the client is connected.
 */
public class CarnivalActivity extends Activity implements GoogleApiClient.ConnectionCallbacks
{
	public static CarnivalActivity _activity;

	public GoogleApiClient mGoogleApiClient;
	public boolean mShowAchievements;
	public boolean mShowLeaderBoard;
	public boolean mShowQuests;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the client is built and GooglePlayServices is made, so this activity is in
		// place before any static entry point can run.
		_activity = this;
		// Registering this activity is what lets onConnected open the screens asked for before the
		// client connected.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).build();
		// Every static entry point forwards to this instance.
		new GooglePlayServices();
	}

	/**
	 * Opens each screen that was asked for while the client was not connected.
	 */
	@Override
	public void onConnected(Bundle connectionHint)
	{
		if (mShowAchievements)
		{
			// Cleared before the show call, so each request opens its screen once and a flag the
			// call sets again is kept.
			mShowAchievements = false;
			GooglePlayServices.showAchievements();
		}
		if (mShowLeaderBoard)
		{
			mShowLeaderBoard = false;
			GooglePlayServices.showLeaderBoard();
		}
		if (mShowQuests)
		{
			mShowQuests = false;
			GooglePlayServices.showQuests();
		}
	}
}
