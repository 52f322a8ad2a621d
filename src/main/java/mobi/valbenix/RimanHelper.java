/*
 * Application subclass that holds process-wide static state shared by the activities. worklist is
 * the sticker row list, kept in the same order as the preview's views. logo_selection_btn_id
 * chooses how CardSelectionActivity hands back a pick.
 */
package mobi.valbenix;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import mobi.valbenix.work.ImageItem;

public class RimanHelper extends Application {

    // Font
    public static String roboto_font_path = "Roboto-Regular.ttf";

    // Ads
    public static String admob_interstial_ad_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // layout save
    public static ArrayList<ImageItem> worklist = new ArrayList<ImageItem>();

    public static int current_event_pos = 0, current_frame_pos = 0;

    public static String[] list_content;

    public static String msg_details, current_event_details;

    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    public static String more_url = "https://play.google.com/store/apps/developer?id=Example+Developer";

    /**
     * 0 starts a new preview after selection; 1 returns the selection as a result.
     */
    public static int logo_selection_btn_id = 0;

    public static List<Integer> cate_id = new ArrayList<Integer>();

}
