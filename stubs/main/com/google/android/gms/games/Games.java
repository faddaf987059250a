// Stand-in for Google Play Games (a game's server, not rebuilt here): the screens are plain Intents, and
// what is unlocked, submitted and loaded is kept in and read from the client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public final class Games
{
	public static final class Achievements
	{
		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("games.SHOW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id)
		{
			client.unlocked.add(id);
		}
	}

	public static final class Leaderboards
	{
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			client.scores.put(leaderboardId, score);
		}
	}

	public static final class Quests
	{
		public static Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors)
		{
			return new Intent("games.SHOW_QUESTS").putExtra("questSelectors", questSelectors);
		}

		/**
		 * sortOrder and forceReload are ignored here, and the result is ready at once; Play Games
		 * instead loads quests from its server asynchronously.
		 */
		public static PendingResult<com.google.android.gms.games.quest.Quests.LoadQuestsResult> load(
				GoogleApiClient client, int[] questSelectors, int sortOrder, boolean forceReload)
		{
			List<Integer> found = new ArrayList<Integer>();
			for (int quest : client.quests)
				for (int selector : questSelectors)
					if (quest == selector)
						found.add(quest);
			return new PendingResult<com.google.android.gms.games.quest.Quests.LoadQuestsResult>(
					new com.google.android.gms.games.quest.Quests.LoadQuestsResult(found));
		}
	}
}
