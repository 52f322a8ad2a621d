/*
 * A plain ImageView with only the code constructor, so it cannot be inflated from layout XML.
 */
package mobi.valbenix.mystickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker type; the editor only keeps empty lists of it.
 */
public class StickerImageView extends ImageView {

    public StickerImageView(Context context) {
        super(context);
    }
}
