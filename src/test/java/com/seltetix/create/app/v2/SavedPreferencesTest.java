/*
 * Checks that SavedPreferences removes the player and score entries one at a time, and that each
 * removal leaves the other stored values in place, including the app id.
 */
package com.seltetix.create.app.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedPreferencesTest {

	@Test
	public void removingPlayerOrScoreKeepsTheOtherKeys() {
		SavedPreferences preferences = new SavedPreferences(RuntimeEnvironment.getApplication());
		preferences.store_app_id(7);
		preferences.store_player("Asha");
		preferences.store_score("42");
		preferences.remove_player();
		assertNull(preferences.get_player());
		assertEquals("42", preferences.get_score());
		preferences.remove_score();
		assertNull(preferences.get_score());
		// The app id was stored first and is read back last, so this proves that neither removal
		// clears the whole store.
		assertEquals(7, preferences.get_app_id());
	}
}
