// Stand-in for the game's native library (the engine, not rebuilt here): a Robolectric shadow that records
// each value that callBackLoadQuests receives.
package fair.story.bubble;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GooglePlayServices.class)
public class ShadowGooglePlayServices
{
	public static final List<Boolean> questsLoaded = new ArrayList<Boolean>();

	@Implementation
	protected static void callBackLoadQuests(boolean hasQuests)
	{
		questsLoaded.add(hasQuests);
	}

	@Resetter
	public static void reset()
	{
		questsLoaded.clear();
	}
}
