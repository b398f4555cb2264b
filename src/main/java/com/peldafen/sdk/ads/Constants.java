package com.peldafen.sdk.ads;

public class Constants {

	/**
	 * These static fields are not final, so the values can be reassigned at runtime before any ad
	 * loads.
	 */
	public static String APPID = "YOUR_APP_ID";

	public static String REW_INTERSITIAL = "YOUR_AD_ID";
	public static String REW_VIDEO = "YOUR_AD_ID";
	public static String REW_FEED = "YOUR_AD_ID";
	public static String BANNERID = "YOUR_AD_ID";
	public static String APPKEY = "YOUR_AD_ID";

	public static String SPLASH_INTERSITIAL = "YOUR_AD_ID";
	public static String SPLASH_FEED = "YOUR_AD_ID";
}
