package com.brivetor.smartx;

import android.app.Application;

/**
 * Application class holding a shared static flag.
 */
public class VisibilityChecker extends Application
{
	/** Flag read through {@link #isActivityVisible()}. */
	public static boolean activityVisible = false ;

	/**
	 * @return the current value of {@link #activityVisible}
	 */
	public static boolean isActivityVisible()
	{
		// This is a plain static read with no synchronization, so a write from another thread may
		// not be visible here.
		return activityVisible ;
	}
}
