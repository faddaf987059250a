/*
 * Each case launches CarnivalActivity through Robolectric, takes the Play Games client it built,
 * and calls the static GooglePlayServices entry points as the native code would. Each case then
 * checks what the client recorded (unlocked ids, scores by leaderboard), which screen Intent the
 * activity started and with what request code, and what the shadowed callBackLoadQuests received.
 * In this client, connect() sets the connected flag and calls onConnected at once, so a screen
 * asked for while unconnected can open within the same call.
 */
package fair.story.bubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Each job as the native code calls it, on CarnivalActivity as the manifest launches it. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesTest
{
	private CarnivalActivity activity;
	private GoogleApiClient client;

	@Before
	public void launch()
	{
		// setup() runs onCreate, which builds a fresh client and sets _activity, so every launch()
		// replaces the state that earlier calls in a case used.
		activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
		// Taken once per launch; setting activity.mGoogleApiClient to null later leaves this
		// reference pointing at the built client.
		client = activity.mGoogleApiClient;
	}

	private IntentForResult nextScreen()
	{
		// Gives null once no further screen was started, which the assertNull checks rely on.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void connectConnectsTheClient()
	{
		// onCreate only builds the client, so it starts out unconnected.
		assertFalse(client.isConnected());
		GooglePlayServices.connect();
		assertTrue(client.isConnected());
	}

	@Test
	public void showAchievementsOpensTheAchievementsScreen()
	{
		GooglePlayServices.connect();
		GooglePlayServices.showAchievements();
		IntentForResult screen = nextScreen();
		assertEquals("games.SHOW_ACHIEVEMENTS", screen.intent.getAction());
		// Expected request codes are 100 for achievements, 1 for the level board and 0 for quests.
		assertEquals(100, screen.requestCode);
	}

	@Test
	public void showLeaderBoardOpensTheLevelBoard()
	{
		GooglePlayServices.connect();
		GooglePlayServices.showLeaderBoard();
		IntentForResult screen = nextScreen();
		assertEquals("leaderboard_my_level", screen.intent.getStringExtra("leaderboardId"));
		assertEquals(1, screen.requestCode);
	}

	@Test
	public void showQuestsOpensTheQuestsScreen()
	{
		GooglePlayServices.connect();
		GooglePlayServices.showQuests();
		IntentForResult screen = nextScreen();
		// The selectors are compared in this exact order.
		assertArrayEquals(new int[] { 3, 102, 5, 6, 2, 1 }, screen.intent.getIntArrayExtra("questSelectors"));
		assertEquals(0, screen.requestCode);
	}

	@Test
	public void screensAskedForUnconnectedOpenOnceConnected()
	{
		// Asked for with no connect first; the case expects the screen to be started anyway and
		// the flag to end cleared, which happens when onConnected runs during the connection that
		// this call starts.
		GooglePlayServices.showAchievements();
		assertEquals(100, nextScreen().requestCode);
		assertFalse(activity.mShowAchievements);

		// A fresh launch gives an unconnected client again, so each screen is checked from the
		// unconnected state.
		launch();
		GooglePlayServices.showLeaderBoard();
		assertEquals(1, nextScreen().requestCode);
		assertFalse(activity.mShowLeaderBoard);

		launch();
		GooglePlayServices.showQuests();
		assertEquals(0, nextScreen().requestCode);
		assertFalse(activity.mShowQuests);
		// Only one quests screen may be started, not a second one from the flag.
		assertNull(nextScreen());
	}

	@Test
	public void callsWithoutAClientKeepTheScreensAskedFor()
	{
		// With no client, onConnected never runs; the case expects no call to throw and all three
		// flags to stay set.
		activity.mGoogleApiClient = null;
		GooglePlayServices.connect();
		GooglePlayServices.showAchievements();
		GooglePlayServices.showLeaderBoard();
		GooglePlayServices.showQuests();
		GooglePlayServices.submitLvl(4200);
		GooglePlayServices.submitAchievement(0);
		assertTrue(activity.mShowAchievements && activity.mShowLeaderBoard && activity.mShowQuests);
	}

	@Test
	public void submitAchievementUnlocksTheCasesId()
	{
		GooglePlayServices.connect();
		GooglePlayServices.submitAchievement(76);
		// Case 76 is expected to map to exactly this one id.
		assertEquals(Collections.singleton("achievement_3_stars___level_100"), client.unlocked);
	}

	@Test
	public void submitAchievementIgnoresNumbersWithoutACase()
	{
		GooglePlayServices.connect();
		// None of these numbers is expected to unlock anything.
		for (int achieve : new int[] { 1, 4, 5, 12, 13, 14, 27, 102 })
			GooglePlayServices.submitAchievement(achieve);
		assertTrue(client.unlocked.isEmpty());
	}

	@Test
	public void submitLvlSubmitsTheScore()
	{
		GooglePlayServices.connect();
		GooglePlayServices.submitLvl(4200);
		assertEquals(Long.valueOf(4200), client.scores.get("leaderboard_my_level"));
	}

	@Test
	public void unconnectedSubmitsConnectAndAreDropped()
	{
		// Unconnected, the call is expected to start the connection but drop the score, so scores
		// stays empty.
		GooglePlayServices.submitLvl(4200);
		assertTrue(client.isConnected());
		assertTrue(client.scores.isEmpty());

		// Relaunched so the achievement is also submitted unconnected.
		launch();
		GooglePlayServices.submitAchievement(0);
		assertTrue(client.isConnected());
		assertTrue(client.unlocked.isEmpty());
	}

	@Test
	public void checkQuestsReportsWhetherAnOpenQuestCameBack()
	{
		// Called before connect, this still records one value, false.
		GooglePlayServices.checkQuests();
		GooglePlayServices.connect();
		// Holding only quest 3 reports false, but holding 3 and 2 reports true, so the selectors
		// that checkQuests loads with are expected to include 2 and not 3.
		client.quests.add(3);
		GooglePlayServices.checkQuests();
		client.quests.add(2);
		GooglePlayServices.checkQuests();
		assertEquals(Arrays.asList(false, false, true), ShadowGooglePlayServices.questsLoaded);
	}

	@Test
	public void getPrizeCountHandsTheCoinsOutOnce()
	{
		// commit() writes at once, so the stored 25 is there before the call.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("coins", 25).commit();
		assertEquals(25, GooglePlayServices.getPrizeCount());
		// The first read returns 25, then 0, so the coins are expected to be cleared once handed
		// out.
		assertEquals(0, GooglePlayServices.getPrizeCount());
	}

	@Test
	public void eventsAndAchievementProgressAreIgnored()
	{
		GooglePlayServices.connect();
		// Both calls are expected to unlock nothing and start no screen.
		GooglePlayServices.submitEvent(3, 10);
		GooglePlayServices.submitAchieveProgress(0, 10);
		assertTrue(client.unlocked.isEmpty());
		assertNull(nextScreen());
	}
}
