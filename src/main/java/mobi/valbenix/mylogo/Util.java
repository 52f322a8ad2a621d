/*
 * Holds mutable static state shared across screens, with FONTPOS starting as a font asset path.
 */
package mobi.valbenix.mylogo;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Util {
    public static int CARD_ICON_INDEX, COLOR ;
    public static String LOGO_PATH,CARDTEXT,FONTPOS="Fonts/fthumb_1.ttf",TEXT ;
    public static ArrayList<Bitmap> collageBundle = new ArrayList<>();


}
