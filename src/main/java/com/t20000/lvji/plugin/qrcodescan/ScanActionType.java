/*
 * String codes naming the actions a scan page can request, from scanning and album picking to
 * history and closing the page.
 */
package com.t20000.lvji.plugin.qrcodescan;

public final class ScanActionType {
    public static final String TYPE_NORMAL_SCAN             = "normal_scan";
    public static final String TYPE_ALBUM_SCAN              = "album_scan";
    public static final String TYPE_OPEN_ALBUM              = "open_album";
    public static final String TYPE_SHOW_HISTORY            = "show_history";
    public static final String TYPE_CLOSE_SCAN_PAGE         = "close_scan_page";
}
