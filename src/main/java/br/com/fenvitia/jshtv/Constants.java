/*
 * Names of the keys under which values are stored and read, most of them SharedPreferences entries
 * for live categories and streams, the current channel with its position and fullscreen flag, and
 * the content and slider lists of the VOD, kids, series and soap sections.
 */
package br.com.fenvitia.jshtv;

public class Constants {

    public final static String KEY_SHAREDPREFERENCES_CATEGORIES_LIVE_PLAYER = "categoriesLivePlayer";
    public final static String KEY_SHAREDPREFERENCES_STREAMS_LIVE_PLAYER = "streamsLivePlayer";

    public final static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL = "channelActual";
    public final static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL_POSITION = "channelActualPosition";
    public final static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL_FULLSCREEN = "channelActualFullscreen";

    public static final String KEY_SHAREDPREFERENCES_VOD_CONTENT = "vodContent";
    public static final String KEY_SHAREDPREFERENCES_VOD_SLIDERS = "vodSliders";

    public static final String KEY_SHAREDPREFERENCES_KIDS_CONTENT = "kidsContent";
    public static final String KEY_SHAREDPREFERENCES_KIDS_SLIDERS = "kidsSliders";

    public final static String KEY_SHAREDPREFERENCES_SERIES_CONTENT = "seriesContent";
    public static final String KEY_SHAREDPREFERENCES_SERIES_SLIDERS = "seriesSliders";

    /**
     * The only key here named without the SharedPreferences prefix, and its value is upper case,
     * unlike the camel-case values of the others.
     */
    public final static String KEY_START_STREAM = "START_STREAM";

    public final static String KEY_SHAREDPREFERENCES_SOAP_CONTENT = "soapContent";
    public static final String KEY_SHAREDPREFERENCES_SOAP_SLIDERS = "soapSliders";

    public static final String KEY_SHAREDPREFERENCES_RANDOM_STREAM_TITLE = "randomStreamTitle";
}
