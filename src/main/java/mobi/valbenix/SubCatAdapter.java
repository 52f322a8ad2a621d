/*
 * Grid adapter that turns a list of drawable resource ids into image cells, recycling old cells
 * when it can.
 */
package mobi.valbenix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each drawable id of the list as one grid cell, in list order.
 */
public class SubCatAdapter extends ArrayAdapter<Integer> {

    public SubCatAdapter(Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is inflated. A recycled one keeps its layout and only gets the new
        // image, so every page_grid cell must hold a mywork_row_image_page view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.page_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.mywork_row_image_page))
                .setImageResource(getItem(position));
        return convertView;
    }
}
