/*
 * Fixed action strings, each a package-style name, for events about watch time, video playback,
 * finished downloads, uploads, and choosing, playing or deleting files. Sharing these constants
 * keeps the code that sends an action and the code that listens for it on the same text.
 */
package com.renletix.aixuebentea.utils;

public class ReceiveActionType {

    public static final String ACTION_WATCH_TIME = "com.renletix.aixuebenstu.ACTION_WATCH_TIME";

    public static final String ACTION_FINISH_PLAY_VIDEO = "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO";

    public static final String ACTION_MIN_PLAY_VIDEO = "com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO";

    public static final String ACTION_SWITCH_TO_PLAY = "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY";

    public static final String ACTION_UPLOAD_SUCCESS = "com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS";

    public static final String ACTION_FINISH_DOWNLOAD_VIDEO = "com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO";

    public static final String ACTION_PLAYER_FILE = "com.renletix.aixuebenstu.ACTION_PLAYER_FILE";

    public static final String ACTION_CHOOSE_FILES = "com.renletix.aixuebenstu.ACTION_CHOOSE_FILES";

    public static final String ACTION_DELETE_FILE = "com.renletix.aixuebenstu.ACTION_DELETE_FILE";
}
