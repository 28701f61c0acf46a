/*
 * Plays nothing itself, despite the VideoView it looks up. onCreate goes full screen, derives the
 * video id from the video_link extra, and hands a watch URL to whatever app handles ACTION_VIEW.
 * It keeps the shared relation id in step like the other video screens, restoring its copy on
 * every start.
 */
package com.seltetix.create.app.v2.youtube;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.VideoView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.SavedPreferences;
import com.seltetix.create.app.v2.utility.Utility;

public class YouTubePlayerActivity extends FragmentActivity {

	String video_id;
	public String currentlyRelationId = "";
	VideoView myVideoView;
	SavedPreferences sp;

	@Override
	protected void onStart() {
		super.onStart();
		MyApplication.currentlyRelationId = currentlyRelationId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_you_tube_player);
		MyApplication.getAppInstance().trackScreenView(getString(R.string.youtube));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		currentlyRelationId = MyApplication.currentlyRelationId;
		myVideoView = (VideoView) findViewById(R.id.videoView);
		sp = new SavedPreferences(getApplicationContext());
		String url = getIntent().getStringExtra("video_link");
		// Same id rule as the list.
		video_id = Utility.getVideoId(url);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + video_id)));
	}
}
