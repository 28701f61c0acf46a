/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a player
 * service that can't be had here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}

	void cueVideo(String videoId);
}
