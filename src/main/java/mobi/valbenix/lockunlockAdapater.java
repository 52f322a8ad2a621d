/*
 * Backs a thumbnail grid where one row is shown unlocked and the others carry a lock overlay.
 * getView chooses the overlay from shared state: alllock locks every row, a prior selection
 * unlocks only pos, and with no selection the last row becomes the selection. Each selection sets
 * pos and click, and calls CardDisplayPreview.gallarytop.
 */
package mobi.valbenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import mobi.valbenix.work.ImageItem;

public class lockunlockAdapater  extends BaseAdapter {
	/**
	 * Selected position; it is static, so all instances of this adapter share it.
	 */
	static int pos;
	public static Bitmap thumbBitmap;
	ArrayList<ImageItem> array_thumb = new ArrayList<ImageItem>();
	Bitmap lock;
	private Context context;
	public LayoutInflater mInflater;
  /**
   * When true, every row shows the lock, ignoring pos and click.
   */
  static boolean alllock=false;
	/**
	 * False until a selection is made, either by tapping or by binding the last row.
	 */
	boolean click=false;
	
	
	public lockunlockAdapater(Context _context, int textViewResourceId,ArrayList<ImageItem> thumb) {
		try {
			this.context =_context;
			array_thumb=thumb;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
	
			// Decoded once and reused as the overlay for every locked row.
			lock = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.locked);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
	
			return array_thumb.size();

		
	}

	@Override
	public ImageItem getItem(int position) {
	
			return array_thumb.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		// Always 0; rows have no stable ids.
		return 0;
	}

	public class ViewHolder {
		ImageView lockImage,thumbImage;
	
		RelativeLayout rel_main_layout;
	}

	@RequiresApi(api =android.os.Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			ViewHolder holder;

			if (convertView == null) {
				holder =new ViewHolder();
				convertView = mInflater.inflate(R.layout.stickergrid, null);
				
				
				
			

			holder.rel_main_layout=convertView.findViewById(R.id.rel_main_layout1);
			holder.lockImage=convertView.findViewById(R.id.image1);
			holder.thumbImage=convertView.findViewById(R.id.image2);
			
			}

			else {
				holder =(ViewHolder) convertView.getTag();
			}
			convertView.setTag(holder);
			
	// The static thumbBitmap ends up holding the bitmap of the most recently bound row.
	thumbBitmap=	array_thumb.get(position).bitmap;
	
	

			
			Drawable d = new BitmapDrawable(context.getResources(), thumbBitmap);
			holder.thumbImage.setBackground(d);
			
			if (alllock) {
				holder.lockImage.setImageBitmap(lock);			}
			else
			{
if(click)
{
	if (pos==position) {
		holder.lockImage.setImageBitmap(null);
	}else{
		holder.lockImage.setImageBitmap(lock);
		}
	}
	else
	{if (position < array_thumb.size()-1) {
	holder.lockImage.setImageBitmap(lock);
			} else {
				// nothing selected yet: the last thumb is selected by default
				CardDisplayPreview.gallarytop(position);
				CardDisplayPreview.lock=true;//if user click thumb position store true
				 click = true;
			
				 alllock=false;
				 pos=position;
						

					}}
			}
			// A tap clears this row's overlay directly; other rows update when rebound against the
			// new pos.
			holder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CardDisplayPreview.lock=true;//if user click thumb position store true
					click = true;
					alllock=false;
					pos=position;
					holder.lockImage.setImageBitmap(null);
					
					CardDisplayPreview.gallarytop(position);
				}
			});
			
	
			

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;

	}

}
