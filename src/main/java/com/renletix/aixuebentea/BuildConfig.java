package com.renletix.aixuebentea;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.renletix.aistudytea";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ssxx";
    public static final int VERSION_CODE = 617;
    public static final String VERSION_NAME = "13.9";
    public static final int NETWORKFLAG = 2;
    public static final boolean SHOWCOMMONTIKU = true;
    public static final boolean ENABLELIVE = false;
    public static final boolean SHOWNEEDDIALOG = false;
    public static final String ROOTURL = "http://app.example:8008/";
    public static final boolean SHOWUPDATEDIALOG = true;
    public static final boolean ENABLECALL = true;
    public static final boolean SHOWUNREADDIALOG = false;
    public static final String OUTERROOTURL = "http://app.example:8008/";
    public static final int PENFLAG = 1;
    public static final int TIMSDKAPPID = 0;
}
