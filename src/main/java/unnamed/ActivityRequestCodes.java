/*
 * Integer constants run consecutively from 101 to 117 with no value repeated, so in
 * onActivityResult one screen's request or result code is never mistaken for another's.
 */
package unnamed;

/** Request and result codes the legacy screens pass between startActivityForResult and onActivityResult. */
public class ActivityRequestCodes {
    public static final int ICEBREAKER_REQUEST = 101, ICEBREAKER_RESULT = 102;
    public static final int VOICE_PROMPT_REQUEST = 103, VOICE_PROMPT_RESULT = 104;
    public static final int MY_STORY_REQUEST = 105, MY_STORY_RESULT = 106;
    public static final int REPORT_REQUEST = 107, REPORT_RESULT = 108, REPORT_USER = 109, REPORT_DELETE = 110;
    public static final int REPORT_DELETED_RESULT_CODE = 111;
    public static final int PROMPT_REQUEST = 112, PROMPT_RESULT = 113;
    public static final int DELETE_ACCOUNT = 114, PAUSE_ACCOUNT = 115;
    public static final int REQUEST_CODE = 116, RESULT_CODE = 117;
}
