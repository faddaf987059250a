// Stand-in for Google Play Games' quest results: a load's result and the buffer of the quests it found.
package com.google.android.gms.games.quest;

import java.util.List;

public final class Quests
{
	/**
	 * Unlike Play Games' result, this has no getStatus().
	 */
	public static final class LoadQuestsResult
	{
		private final QuestBuffer quests;

		public LoadQuestsResult(List<Integer> quests)
		{
			this.quests = new QuestBuffer(quests);
		}

		public QuestBuffer getQuests()
		{
			return quests;
		}
	}

	public static final class QuestBuffer
	{
		private final List<Integer> quests;

		QuestBuffer(List<Integer> quests)
		{
			this.quests = quests;
		}

		public int getCount()
		{
			return quests.size();
		}

		/** Releases the quests: a count read after this is 0. */
		public void close()
		{
			quests.clear();
		}
	}
}
