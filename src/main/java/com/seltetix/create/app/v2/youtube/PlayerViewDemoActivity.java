package com.seltetix.create.app.v2.youtube;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ranosys.aapkiapp.vestige.R;

public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {

	String video_id;

	/**
	 * The video id is the link's "v" parameter, or else its last path segment. For example,
	 * "watch?v=abc123&t=5" and "youtu.be/abc123" give "abc123".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playerview_demo);
		String url = getIntent().getStringExtra("video_link");
		Uri link = Uri.parse(url);
		video_id = link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment();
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
		// Cue the video only on a fresh start. A restored player keeps its current video and
		// position.
		if (!wasRestored) {
			player.cueVideo(video_id);
		}
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

}
