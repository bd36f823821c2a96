package com.valvaza.zwlite;

/**
 * The app's ids with the ad and WeChat services; replace these placeholders with the app's own.
 */
public class Constants {
    /**
     * Not final: AdsTest nulls GDT_APP_ID to check that every ad stays blank.
     */
    public static String GDT_APP_ID = "1000000000";
    public static String GDT_BANNER_ID = "1000000000000001";
    public static String GDT_INTERSTITIAL_ID = "1000000000000002";
    public static String GDT_NATIVE_EXPRESS_ID = "1000000000000003";
    public static String WX_APP_ID = "wx0000000000000000";
}
