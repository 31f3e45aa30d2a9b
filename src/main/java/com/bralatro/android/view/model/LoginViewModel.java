/*
 * Holds login screen state (username, password, login token and a swipe flag) on a fragment model.
 * It also reads and writes an app-private boolean in SharedPreferences that records whether the
 * user chose to log out.
 */
package com.bralatro.android.view.model;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginViewModel extends FragmentModel {
    private String username;
    private boolean dontDisplaySwipe;
    private String loginToken;
    /**
     * Stored as a CharSequence rather than a String, and kept as the same reference that was
     * passed in.
     */
    private CharSequence password;

    /**
     * Narrows the return type so that chained setter calls keep LoginViewModel, and writes the
     * inherited id field.
     */
    @Override
    public LoginViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getUsername() {
        return username;
    }

	public LoginViewModel setUsername(String username) {
        this.username = username;
        return this;
    }

    public LoginViewModel setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public boolean dontDisplaySwipe() {
        return dontDisplaySwipe;
    }

    public void setDontDisplaySwipe(boolean dontDisplaySwipe) {
        this.dontDisplaySwipe = dontDisplaySwipe;
    }

    /**
     * Writes with apply(), which updates memory at once and saves to disk later, so a read right
     * after this call sees the new value.
     */
    public static void setUserSelectedLogout(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("USER_SELECTED_LOGOUT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_selected_logout", value);
        editor.apply();
    }

    /**
     * Returns false when the flag was never written, because false is the default passed to
     * getBoolean.
     */
    public static boolean getUserSelectedLogout(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("USER_SELECTED_LOGOUT", Context.MODE_PRIVATE);
        return prefs.getBoolean("user_selected_logout", false);
    }

    public CharSequence getPassword() {
        return password;
    }

    public void setPassword(CharSequence password) {
        this.password = password;
    }
}
