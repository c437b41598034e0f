package com.gtdev5.zgjt.constant;

/**
 * Intent keys shared between screens.
 */
public class Constants {
    /** The url of the page BrowserActivity shows. */
    public static final String EXTRA_URL = "extra_url";
    /** The title BrowserActivity puts in its title bar. */
    public static final String EXTRA_TITLE = "extra_title";
}
