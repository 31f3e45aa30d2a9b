/*
 * Declares an empty class YouTubeConsts with no fields or methods.
 */
package com.bralatro.android.mvp.youtube;

public class YouTubeConsts {
}
