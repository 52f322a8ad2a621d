/*
 * Feeds a grid of logo cells from an array of asset paths, decoding the image from the app's
 * assets each time a cell is bound. The count comes from the path array, and cells are recycled
 * through a holder stored as the view's tag, so view lookups run only when a cell is first
 * inflated.
 */
package mobi.valbenix.mylogo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import mobi.valbenix.R;

public class FragmetsGridAdapter extends BaseAdapter {

    String[] logoPaths;
    LayoutInflater inflater;
    Context context;


    /**
     * The context is kept for opening assets in getView, and the inflater is fetched once here for
     * all cells.
     */
    public FragmetsGridAdapter(Context applicationContext, String[] logoPaths) {
        context = applicationContext;
        this.logoPaths = logoPaths;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        // Grid size equals the number of paths, which keeps click positions within the array.
        return logoPaths.length;
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a fresh cell is inflated and given a holder; a recycled one reuses the holder set
        // by setTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.page_grid, parent,
                    false);
            holder = new ViewHolder();

            holder.rel_main_layout = convertView.findViewById(R.id.mywork_row_main_layout);

            holder.imgView = convertView.findViewById(R.id.mywork_row_image_page);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        InputStream is = null;
        // If the asset cannot be opened the stream stays null, and decodeStream then returns null,
        // leaving the cell empty.
        try {
            is = context.getAssets().open(logoPaths[pos]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set on every bind, so a recycled cell never keeps the image from its previous position.
        holder.imgView.setImageBitmap(bitmap);


        return convertView;
    }

    static class ViewHolder {
        public ImageView imgView;
        RelativeLayout rel_main_layout;
    }
}
