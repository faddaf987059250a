/*
 * One Robolectric run makes the game's native calls in sequence on a single launched activity and
 * prints the client's state or the started screen after each. State carries over between steps:
 * the first unconnected submitLvl leaves the client connected, so every later call runs connected.
 */
package fair.story.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start: Robolectric launches CarnivalActivity from the manifest, then this makes the calls that
 * the game's native code makes and prints what came of each.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeCallsExample
{
	@Test
	public void run()
	{
		// A single launch, so every call below shares this client and its recorded ids, scores and
		// quests.
		CarnivalActivity activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
		GoogleApiClient client = activity.mGoogleApiClient;

		// Unconnected, so the print shows connected=true and scores={}, because the score was
		// dropped.
		GooglePlayServices.submitLvl(1500);
		System.out.println("submitLvl(1500) unconnected: connected=" + client.isConnected() + ", scores=" + client.scores);
		GooglePlayServices.connect();
		System.out.println("connect(): connected=" + client.isConnected());
		GooglePlayServices.showAchievements();
		print("showAchievements()", shadowOf(activity).getNextStartedActivityForResult());
		GooglePlayServices.showLeaderBoard();
		print("showLeaderBoard()", shadowOf(activity).getNextStartedActivityForResult());
		GooglePlayServices.showQuests();
		print("showQuests()", shadowOf(activity).getNextStartedActivityForResult());
		GooglePlayServices.submitAchievement(0);
		// 4 is expected to unlock nothing, so the printed set holds only whatever ids 0 and 101
		// map to.
		GooglePlayServices.submitAchievement(4);
		GooglePlayServices.submitAchievement(101);
		System.out.println("submitAchievement(0, 4, 101): unlocked=" + client.unlocked);
		// Now connected, so the score is stored under the level board id.
		GooglePlayServices.submitLvl(1500);
		System.out.println("submitLvl(1500): scores=" + client.scores);
		// No quest is held yet, so this reports false; holding 2 makes the next check report true.
		GooglePlayServices.checkQuests();
		client.quests.add(2);
		GooglePlayServices.checkQuests();
		System.out.println("checkQuests() without, then with an open quest: callBackLoadQuests received "
				+ ShadowGooglePlayServices.questsLoaded);
		GooglePlayServices.submitEvent(1, 1);
		GooglePlayServices.submitAchieveProgress(1, 1);
		System.out.println("submitEvent(1, 1), submitAchieveProgress(1, 1): ignored");
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("coins", 30).commit();
		// Concatenation runs left to right, so the first call hands out 30 and the second gives 0.
		System.out.println("getPrizeCount() with 30 coins stored: " + GooglePlayServices.getPrizeCount()
				+ ", then " + GooglePlayServices.getPrizeCount());
	}

	private static void print(String call, IntentForResult screen)
	{
		// The achievements Intent has no extras, so getExtras() returns null and prints as "null".
		System.out.println(call + ": started " + screen.intent + " " + screen.intent.getExtras()
				+ " with request code " + screen.requestCode);
	}
}
