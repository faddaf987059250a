package fair.story.bubble;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Unlocks achievements for GooglePlayServices.
 */
public class GameProgress
{
	/**
	 * Unlocks the achievement only while the client is connected. Otherwise it starts a connection,
	 * if there is a client, and drops this unlock, as GooglePlayServices._submitLvl does with a score.
	 */
	public void PublishAchievement(GoogleApiClient client, String id)
	{
		// Both branches test for null, so a null client neither unlocks nor connects, and nothing
		// is thrown.
		if (client != null && client.isConnected())
			Games.Achievements.unlock(client, id);
		else if (client != null)
			client.connect();
	}
}
