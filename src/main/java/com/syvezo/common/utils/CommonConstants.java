/*
 * Shared constants: service type keys such as the one RestTokenService passes to
 * AppContext.getHost, category codes, an on/off flag pair, and punctuation and currency strings
 * for building text.
 */
package com.syvezo.common.utils;

public class CommonConstants {

    /**
     * Fields in an interface are implicitly public static final, so these are compile-time
     * constants inlined into callers. Changing a value means recompiling every class that uses it.
     */
    public static interface ServiceType {
        //地图服务
        String NAVIGATION = "navigation";
        //条码服务
        String BARCODE = "barcode";
        //周边
        String NEARBY = "nearby";
        //分享服务
        String SHARE = "share";

        /**
         * BUS is the key that RestTokenService passes to AppContext.getHost to choose the host for
         * its timestamp and token requests.
         */
        String BUS = "bus";
        String RURAL_BUS = "ruralBus";
        String EXPRESS = "kuaidi";
        String TAXI = "taxi";
        String BIKE = "bike";
        String SUBWAY = "subway";
        String COACH = "coach";
        String TRAIN = "train";
        String FLIGHT = "flight";
        String TRAFFIC = "traffic";
        String USER = "user";
        String SET = "set";

        //交通管制
        String CONTROL = "control";
        String PARK = "park";
        String ROAD = "road";
        String ACCIDENT = "accident";
    }

    public static interface CategoryCodes {
        String COMMON_CODE = "cmm";

        String EMPTY = "";
    }

    public static interface Switch {
        //关闭
        int FLAG_OFF = 0;
        //打开
        int FLAG_ON = 1;
    }

    public static final String SPACE = " ";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String AMPERSAND = "&";
    public static final String DASH = "-";
    public static final String SLASH = "/";
    public static final String NEWLINE = "\n";
    public static final String YEN_SIGN = "\uffe5";
    public static final String YUAN_CHAR = "元";

    public static final String OK = "OK";
}
