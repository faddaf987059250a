// Stand-in for Google Play services' client (a sign-in service and a game's server, not rebuilt here):
// connect() succeeds at once, and the client keeps in memory what the game hands the server.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
	}

	public static class Builder
	{
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context)
		{
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener)
		{
			callbacks.add(listener);
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(callbacks);
		}
	}

	/** Unlocked achievement ids, submitted scores by leaderboard id, and the selector of each quest held. */
	public final Set<String> unlocked = new LinkedHashSet<String>();
	public final Map<String, Long> scores = new LinkedHashMap<String, Long>();
	public final List<Integer> quests = new ArrayList<Integer>();

	private final List<ConnectionCallbacks> callbacks;
	private boolean connected;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks)
	{
		this.callbacks = callbacks;
	}

	/**
	 * Calls onConnected synchronously inside connect(), unlike Play services, which connects
	 * asynchronously and calls back later.
	 */
	public void connect()
	{
		connected = true;
		for (ConnectionCallbacks c : callbacks)
			c.onConnected(null);
	}

	public boolean isConnected()
	{
		return connected;
	}
}
