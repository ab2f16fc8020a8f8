/*
 * Collects the server endpoint URLs the SDK calls. Each is built once at class load by appending a
 * controller path and action name to SERVER_ROOT. getH5ShareUrl is computed on every call because
 * it depends on the current orientation flag. getFlag derives a short tag from the host part of
 * SERVER_ROOT.
 */
package com.games.gp.sdks.account;

public class URLConfig {

    /**
     * Must end with a slash, because every endpoint is appended to it without adding one; changing
     * this value moves every endpoint.
     */
    public static final String SERVER_ROOT = "https://service.example/";
    /**
     * Each controller prefix ends with a slash so an action name can follow it directly.
     */
    private static final String ACCOUNT_CONTROL = "user/";
    private static final String BIG_BEAR_CONTROL = "bigbear/";
    private static final String COMMON_PVP_RANK_SCRIPT = "commonpvp/";
    private static final String COMMON_RANK_SCRIPT = "ranks/";



    /**
     * Same value as URL_COMMON_RANK_setRanks, namely SERVER_ROOT followed by ranks/setRanks.
     */
    public static final String URL_UPLOAD_RANK_SCORE = SERVER_ROOT + COMMON_RANK_SCRIPT + "setRanks";

    public static final String URL_COMMON_RANK_setRanks = SERVER_ROOT + COMMON_RANK_SCRIPT + "setRanks";
    public static final String URL_COMMON_RANK_getRanks = SERVER_ROOT + COMMON_RANK_SCRIPT + "getRanks";
    public static final String URL_COMMON_PVP_RANK_setRank = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "setRank";
    public static final String URL_COMMON_PVP_RANK_getRank = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "getRank";
    public static final String URL_COMMON_PVP_RANK_getPvpRival = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "getRival";
    public static final String URL_COMMON_PVP_RANK_setArchive = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "setArchive";
    public static final String URL_COMMON_PVP_RANK_getArchive = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "getArchive";
    public static final String URL_COMMON_PVP_RANK_getNearUsers = SERVER_ROOT + COMMON_PVP_RANK_SCRIPT + "getNearUsers";


    /**
     * Same value as URL_COMMON_RANK_getRanks.
     */
    public static final String URL_GET_RANK_DATA = SERVER_ROOT + COMMON_RANK_SCRIPT + "getRanks";
    public static final String URL_GET_MAIL_LIST = SERVER_ROOT + "game/getMailList";
    public static final String URL_GET_ALL_PARAM = SERVER_ROOT + "game/getAllParam";
    public static final String URL_GET_PACKS_LIST = SERVER_ROOT + BIG_BEAR_CONTROL + "getPacksList";
    public static final String URL_GET_LOG_INIT = SERVER_ROOT + BIG_BEAR_CONTROL + "getLogInit";
    public static final String URL_ADD_RECHARGE_LOG = SERVER_ROOT + BIG_BEAR_CONTROL + "addRechargeLog";
    public static final String URL_PUSH_DATA = SERVER_ROOT + "Adapi/getGpAdConfig";
    public static final String URL_UPLOAD_USER_RANK_INFO = SERVER_ROOT + COMMON_RANK_SCRIPT + "uploadUserInfo";
    public static final String URL_UPLOAD_FCM_TOKEN = SERVER_ROOT + "push/fcmUploadToken";
    public static final String URL_DEL_PUSH = SERVER_ROOT + "push/rmFcm";
    public static final String URL_FCM_PUSH = SERVER_ROOT + "push/addFcm";



    public static final String URL_GET_CDKEY_GOODS = SERVER_ROOT + BIG_BEAR_CONTROL + "getCDKey";



    public static final String URL_SHELL_DATA = SERVER_ROOT+"apporder/gmgADIssue2";
    public static final String URL_EXIT_DATA = SERVER_ROOT+"apporder/gmgADIssue3";
    
    public static final String URL_GMA_AD = SERVER_ROOT+"apporder/gmgadissue";
    public static final String URL_GMG_GAME_INFO = SERVER_ROOT+"apporder/getGmginfo";
    
    public static final String URL_LOGGER = SERVER_ROOT+"apporder/addIosLog";

    public static final String URL_DYNMIC_CHARGE_CONFIG = SERVER_ROOT + "Api/getDynamicChargeConfig";
	/**
	 * Target of the deferred app-link report; the status field in the server's reply decides
	 * whether the report is sent again.
	 */
	public static final String URL_SEND_FB_LINKS = SERVER_ROOT + "log/facebookLinks";


	
	
	public static  final String getH5ShareUrl(){
		// The screen value is 1 when GPSDK.staIshorizontal is true and 2 otherwise, read at the
		// time of each call.
		return SERVER_ROOT + "h5?screen="+(GPSDK.staIshorizontal?"1":"2");
	}

    /**
     * Account endpoints sit under the user/ controller.
     */
    public static final String URL_USER_LOGIN = SERVER_ROOT + ACCOUNT_CONTROL + "login";

    public static final String URL_QUICK_REG = SERVER_ROOT + ACCOUNT_CONTROL + "quickReg";

    public static final String URL_UPDATE_USER = SERVER_ROOT + ACCOUNT_CONTROL + "updateUser";


    // Host label between "//" and the first dot, dot included
    public static final String getFlag() {
        
        // For the current root, begin is indexOf("//") at 6 plus 2, so 8, and end is the first dot
        // at 15 plus 1, so 16; substring(8, 16) is the eight-character label including its dot.
        // The first dot in the whole string is used, so the part before the host must contain no
        // dot.
        int begin_index = SERVER_ROOT.indexOf("//")+"//".length();
        int end_index = SERVER_ROOT.indexOf(".")+1;
        return SERVER_ROOT.substring(begin_index, end_index);
    }
}
