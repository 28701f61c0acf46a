/*
 * Thin wrapper over one private SharedPreferences file. Each value has a store method that commits
 * synchronously and a getter with a default: 1 for app_id, home_id and time, "" for app_user_id,
 * and null for the rest. Only the player and score keys have remove methods, while clearAll
 * empties the whole file.
 */
package com.seltetix.create.app.v2;

import android.content.Context;
import android.content.SharedPreferences;

public class SavedPreferences {

private SharedPreferences shared_preferences;
final String user_pref = "SSSUserData";
Context context;


public SavedPreferences(Context context) {

// Every instance opens the same named file, so values written through one instance are seen by all
// the others.
shared_preferences = context.getSharedPreferences(user_pref, Context.MODE_PRIVATE);

}
/*Store and retrieve App id*/
public void store_app_id(int app_id) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putInt("app_id", app_id);
// commit writes to disk before returning; its success result is not checked.
editor.commit();
System.out.println("app_id saved");

}
public int get_app_id() {
// Returns 1 when nothing is stored, so an unset id cannot be told apart from a stored 1.
int app_id = shared_preferences.getInt("app_id",1);
System.out.println("app_id in SP:"+app_id);
return app_id;
}

/*Store and retrieve App user id*/
public void store_app_user_id(String str) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putString("app_user_id", str);
editor.commit();
System.out.println("app_id saved");

}
public String get_app_user_id() {
// Returns an empty string when unset, unlike get_app_name, which returns null.
return shared_preferences.getString("app_user_id","");
}


/*Store and retrieve App name*/
public void store_app_name(String str) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putString("app_name", str);
editor.commit();
System.out.println("app_name saved");

}
public String get_app_name() {
return shared_preferences.getString("app_name",null);
}

/*Store and retrieve home_ID*/
public void store_home_id(int home_id) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putInt("home_id", home_id);
editor.commit();
System.out.println("home id saved");

}
public int get_home_id() {
return shared_preferences.getInt("home_id",1);
}

/*******************Storing players*********/
public void store_player(String player) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putString("player_name", player);
editor.commit();
System.out.println("players saved");
}
/**
 * After removal, get_player returns null again.
 */
public void remove_player() {
	SharedPreferences.Editor editor = shared_preferences.edit();
    editor.remove("player_name");
    editor.commit();
	
}
public String get_player() {
	return shared_preferences.getString("player_name",null);
}

/*******************Storing scores*********/
public void store_score(String scores) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putString("player_score", scores);
editor.commit();
System.out.println("score saved");
}
public void remove_score() {
	SharedPreferences.Editor editor = shared_preferences.edit();
    editor.remove("player_score");
    editor.commit();
	
}
public String get_score() {
	return shared_preferences.getString("player_score",null);
}

/*******************Storing time*********/
public void set_time(long time) {
SharedPreferences.Editor editor = shared_preferences.edit();
editor.putLong("time", time);
editor.commit();
System.out.println("time saved");
}
public long get_time() {
// Returns 1 when no time has been stored.
return shared_preferences.getLong("time", 1);
}
/***************Identifier***************/
public void store_identifier(String str){

SharedPreferences.Editor editor = shared_preferences.edit();
editor.putString("identifier", str);
editor.commit();

}
public String get_identifier(){

// ShowMessageActivity stores the trimmed identifier here.
return shared_preferences.getString("identifier", null);
}
public void clearAll() {
SharedPreferences.Editor editor = shared_preferences.edit();
// Removes every key in the file, so for example get_app_id falls back to 1 afterwards.
editor.clear();
editor.commit();
}






}
