/*
 * Plays one video in an embedded player. onCreate reads the link from the video_link extra,
 * derives the id, and starts player initialization with this activity as the listener. Once the
 * player is ready, onInitializationSuccess cues that id, and getYouTubePlayerProvider hands the
 * same view to the parent class.
 */
package com.seltetix.create.app.v2.youtube;

import android.os.Bundle;
import android.view.Window;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.utility.Utility;

public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {

	/**
	 * Set in onCreate before initialize is called, so the id is in place when the success callback
	 * reads it.
	 */
	String video_id;

	/**
	 * The video id is taken from the link by Utility.getVideoId.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playerview_demo);
		String url = getIntent().getStringExtra("video_link");
		video_id = Utility.getVideoId(url);
		// Initializing video player with developer key
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubePlayerView.setMinimumHeight(200);
		youTubePlayerView.setMinimumWidth(200);
		youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A player restored from saved state keeps its own video; otherwise cueVideo loads this id
		// without starting playback.
		if (!wasRestored) {
			player.cueVideo(video_id);
		}
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

}
