package mobi.valbenix.work;

import android.graphics.Bitmap;

/**
 * Fields are public and read directly elsewhere; names start empty, bitmap null.
 */
public class ImageItem
{
	public String image_name = "";
	public String name = "";
	public Bitmap bitmap = null;

	public String getimage_name()
	{
		return this.image_name;
	}

	public String getname()
	{
		return this.name;
	}

	public void setimage_name(String city_name)
	{
		image_name = city_name;
	}

	public void setname(String city_name)
	{
		name = city_name;
	}

	public Bitmap getbitmap()
	{
		return this.bitmap;
	}

	public void setbitmap(Bitmap bm)
	{
		bitmap = bm;
	}
}
