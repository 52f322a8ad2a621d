/*
 * Adapts a list of ImageItem to rows that each show the item's bitmap, reusing row views through a
 * ViewHolder stored as the view's tag. The constructor keeps the caller's list reference, so items
 * added to it are counted on the next getCount call.
 */
package mobi.valbenix.work;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import mobi.valbenix.R;

public class MyWorkAdapter extends BaseAdapter {
	ArrayList<ImageItem> array_thumb = new ArrayList<ImageItem>();
	/**
	 * Static, so each new adapter replaces the inflater with one from its own activity.
	 */
	static LayoutInflater mLayoutInflater = null;
	Activity activity;
	public MyWorkAdapter(Activity activity, ArrayList<ImageItem> thumb) {
		this.activity = activity;
		this.array_thumb = thumb;
		mLayoutInflater =(LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array_thumb.size();
	}

	@Override
	public ImageItem getItem(int pos) {
		return array_thumb.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means no recycled row is available; attachToRoot false leaves attaching the
		// row to the list.
		if(view == null){
			view = mLayoutInflater.inflate(R.layout.mywork_images_row, parent, false);
			holder = new ViewHolder();
			holder.rel_main_layout = view.findViewById(R.id.mywork_row_main_layout);
			holder.img_main = view.findViewById(R.id.mywork_row_image);
			view.setTag(holder);
		}else{
			// A recycled row already holds its looked-up children in the tag, which skips repeated
			// findViewById calls.
			holder = (ViewHolder) view.getTag();
		}

		Bitmap bmp = array_thumb.get(position).bitmap;
		// A null bitmap clears the image, so a reused row never keeps an earlier item's picture.
		holder.img_main.setImageBitmap(bmp);
		
		return view;
	}
	static class ViewHolder{
		RelativeLayout rel_main_layout;
		ImageView img_main;
	}
}
