/*
 * Holds app-wide static values: server endpoints, the JSON key names used to parse responses, and
 * mutable ad switches, ad unit ids and counters shared across screens. Every URL is built once at
 * class initialization from SERVER_URL, which comes from the server.url system property or a
 * built-in default. Most URLs end in a parameter name for callers to append a value to. The ad
 * fields start as "off", false, 0 or null and hold whatever is assigned later; LatestFragment
 * copies them into ItemSettings and reads NATIVE_MAIN_AD_COUNT directly.
 */
package com.example.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is static, and static fields are not serialized, so a serialized instance carries
 * none of these values.
 */
public class Constant implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read once when the class is initialized; reassigning it later changes none of the URL fields
     * below, which were already built from it.
     */
    public static String SERVER_URL = System.getProperty("server.url", "https://www.jobsapi.example/job-apps-final/");
    /**
     * Not a compile-time constant, since SERVER_URL is not final, so it is computed at class
     * initialization like the URLs below.
     */
    public static final String IMAGE_PATH = SERVER_URL + "images/";

    public static String APPLICATIONSAVINGKEY = "JOBsApplication25";
    /**
     * LatestFragment passes this key to its Logger, from which loadInterstitialAd reads the ad
     * status.
     */
    public static String LOGGERSAVINGKEY = "Logger_25";
    /**
     * Null until assigned.
     */
    public static String USERAVAILABLE;

    public static final String CATEGORY_URL = SERVER_URL + "api.php?app_id=25&cat_list";
    /**
     * Same endpoint as CATEGORY_URL with job_count added to the query; the city pair below follows
     * the same pattern.
     */
    public static final String FEATURED_CATEGORY_URL = SERVER_URL + "api.php?app_id=25&cat_list&job_count";

    public static final String CITY_URL = SERVER_URL + "api.php?app_id=25&city_list";
    public static final String FEATURED_CITY_URL = SERVER_URL + "api.php?app_id=25&city_list&job_count";

    //Category Job URL
    public static final String CATEGORY_ITEM_URL = SERVER_URL + "api.php?app_id=25&cat_id=";

    //Latest Job URL
    public static final String LATEST_URL = SERVER_URL + "api.php?app_id=25&latest";

    //Search Job URL
    public static final String SEARCH_URL = SERVER_URL + "api.php?app_id=25&job_search=";

    public static final String RELATED_URL = SERVER_URL + "api.php?app_id=25&related&job_id=";
    public static final String SINGLE_JOB_URL = SERVER_URL + "api.php?app_id=25&job_id=";

    //About Us URL
    public static final String ABOUT_URL = SERVER_URL + "api.php?app_id=25";
    public static final String ABOUT_URL_WITH_USER = SERVER_URL + "api.php?app_id=25&user_id=";

    // Job Apply URL
    public static final String APPLY_JOB_URL = SERVER_URL + "apply_job_api.php?app_id=25&user_id=";

    //User URLs
    public static final String REGISTER_URL = SERVER_URL + "user_register_api.php?app_id=25";
    public static final String LOGIN_URL = SERVER_URL + "user_login_api.php?app_id=25";
    public static final String FORGOT_PASSWORD_URL = SERVER_URL + "user_forgot_pass_api.php?app_id=25&email=";
    public static final String USER_PROFILE_URL = SERVER_URL + "user_profile_api.php?app_id=25&id=";
    public static final String USER_PROFILE_UPDATE_URL = SERVER_URL + "user_profile_update_api.php?app_id=25";
    public static final String ADD_JOB_URL = SERVER_URL + "user_job_add_api.php?app_id=25";
    public static final String EDIT_JOB_URL = SERVER_URL + "user_job_edit_api.php?app_id=25";
    public static final String USER_JOB = SERVER_URL + "user_job_list_api.php?app_id=25&user_id=";
    public static final String USER_JOB_APPLIED_LIST = SERVER_URL + "user_job_apply_list_api.php?app_id=25&job_id=";
    public static final String USER_JOB_DELETE = SERVER_URL + "user_job_delete_api.php?app_id=25";

    /**
     * These end in "?", leaving the whole query string to the caller.
     */
    public static final String POST_USERDEVICE = SERVER_URL + "post_device_user.php?";
    public static final String POST_USERSTATUS = SERVER_URL + "post_device_user_activity.php?";
    public static final String UPDATE_USERSTATUS = SERVER_URL + "post_device_user_status.php?";


    /**
     * The URLs above embed "25" literally, so changing this field does not change them.
     */
    public static final String ApplicationID = "25";

    //Array tag
    public static final String ARRAY_NAME = "JOBS_APP";
    public static final String SUB_ARRAY_NAME = "job_info";

    //Category Tag
    public static final String CATEGORY_CID = "cid";
    public static final String CATEGORY_IMAGE = "category_image";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_jOBS_NUM = "category_jobs";

    //City Tags
    public static final String CITY_ID = "cityid";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_JOBS_NUM = "city_jobs";

    //Job Tags
    public static final String JOB_ID = "id";
    public static final String JOB_NAME = "job_name";
    public static final String JOB_COMPANY_NAME = "job_company_name";
    public static final String JOB_DATE = "job_date";
    public static final String JOB_DESIGNATION = "job_designation";
    public static final String JOB_SALARY = "job_salary";
    public static final String JOB_SITE = "job_company_website";
    public static final String JOB_PHONE_NO = "job_phone_number";
    public static final String JOB_MAIL = "job_mail";
    public static final String JOB_VACANCY = "job_vacancy";
    public static final String JOB_EXPERIENCE = "job_experience";
    public static final String JOB_QUALIFICATION = "job_qualification";
    public static final String JOB_SKILL = "job_skill";
    public static final String JOB_DESC = "job_desc";
    public static final String JOB_APPLY = "job_apply_total";
    public static final String JOB_IMAGE = "job_image";

    //User Tag
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "name";
    public static final String USER_EMAIL = "email";
    public static final String USER_PHONE = "phone";
    public static final String USER_ADDRESS = "address";
    public static final String USER_CITY = "city";
    public static final String USER_RESUME = "user_resume";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_TYPE = "user_type";

    //Application Info Tag
    public static final String APP_DESC = "app_description";
    public static final String APP_IMAGE = "app_logo";
    public static final String APP_EMAIL = "app_email";
    public static final String APP_WEBSITE = "app_website";
    public static final String APP_AUTHOR = "app_author";
    public static final String APP_PRIVACY_POLICY = "app_privacy_policy";
    public static final String APP_CONTACT = "app_contact";
    public static final String APP_NAME = "app_name";
    public static final String APP_VERSION = "app_version";

    //Success Tag
    public static final String SUCCESS = "success";
    public static final String MSG = "msg";
    /**
     * 0 until assigned.
     */
    public static int GET_SUCCESS_MSG;


    /**
     * One list for the whole process, empty when the class is initialized.
     */
    public static ArrayList<String> city_list = new ArrayList<>();


    //for native ads
    public static String nativeID;
    public static String nativeHomeId;
    /**
     * In LatestFragment every NATIVE_MAIN_AD_COUNT-th list entry becomes a native-ad row; the
     * default 0 produces no native rows.
     */
    public static int NATIVE_MAIN_AD_COUNT;


    /**
     * False until assigned.
     */
    public static boolean fbislogin;

    public static String app_open_ad_splash_id;


    /**
     * Ad unit ids stay null until assigned; LatestFragment passes them to ItemSettings and
     * requests its interstitial with the listing id.
     */
    public static String adMobPublisherId;
    public static String adMobBannerId;
    public static String adMobSplashInterstitialId;
    public static String adMobCategoryInterstitialId;
    public static String adMobListingInterstitialId;
    public static String adMobHomeInterstitialId;
    public static String adMobLatestBtnInterstitialId;
    public static String fbBannerId;
    public static String homeBannerId;

    public static String fbSplashInterstitialId;
    public static String fbCategoryInterstitialId;
    public static String fbListingInterstitialId;
    public static String fbHomeInterstitialId;
    public static String fbLatestBtnInterstitialId;

    /**
     * Default 0 until assigned; passed into ItemSettings with the ad ids.
     */
    public static int AD_COUNT_SHOW_LISTING;
    public static int AD_COUNT_SHOW_CATEGORY;
    public static int AD_COUNT_SHOW_HOME;
    public static int AD_COUNT_SHOW_LATESTBTN;

    /**
     * Ad switches default to "off"; LatestFragment requests a listing interstitial only when the
     * listing setting in ItemSettings reads "google".
     */
    public static String isBannerAd = "off";
    public static String homeBanner = "off";
    public static String isSplashInterstitialAd = "off";
    public static String isListingInterstitial = "off";
    public static String isCategoryInterstitial = "off";
    public static String isHomeInterstitial = "off";
    public static String isLatestBtnInterstitial = "off";
    public static String isNativeAd = "off";
    public static String isNativeHomeAd = "off";

    /**
     * False until assigned.
     */
    public static boolean isBanner = false;
    public static boolean isInterstitial = false;

    /**
     * Null until assigned.
     */
    public static String save_adMobPublisherId;
    public static String save_adMobBannerId;
    public static String save_adMobInterstitialId;


    /**
     * Plain mutable static counters, shared by every screen of the process and set back to these
     * initial values when the class is initialized again in a new process.
     */
    public static int TOTALADVIEWS = 4;
    public static int ADVIEWS = 0;
    public static int TOTALADCLOSE = 3;
    public static int ADCLOSED = 0;
    public static int CATEGORYADVIEWS = 0;
    public static int CITYADVIEWS = 0;
    public static int FEATUREADVIEWS = 0;
    public static int JOBADVIEWS = 0;
    public static int NATIVECLICKS = 0;
    public static int JOBPROVIDERADVIEWS = 0;
    public static int RELATEDADVIEWS = 0;
    public static int HOMEADVIEWS = 0;
    public static int SPLASHADVIEWS = 0;
    public static int CATEGORYBANNERADCLICKS = 0;
    public static int JOBDETAILBANNERADCLICKS = 0;
    public static int MAINACTIVITYBANNERADCLICKS = 0;
    public static int SEARCHBANNERADCLICKS = 0;
    public static int USERBANNERADCLICKS = 0;
    public static int HOMEBANNERADCLICKS = 0;
    /**
     * Separate from the AD_COUNT_SHOW_* settings above; these start at 0 like the other counters.
     */
    public static int AD_COUNT_LISTING = 0;
    public static int AD_COUNT_CATEGORY = 0;
    public static int AD_COUNT_LATESTBTN = 0;
    public static int AD_COUNT_HOME = 0;
    public static int AD_COUNT_BANNER_DETAIL = 0;
}
