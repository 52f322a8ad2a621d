/*
 * Plain holder pairing two strings with a bitmap; both strings default to empty rather than null,
 * and MyWorkAdapter reads only the bitmap field.
 */
package mobi.valbenix.work;

import android.graphics.Bitmap;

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

	public void setimage_name(String image_name)
	{
		this.image_name = image_name;
	}

	public void setname(String name)
	{
		this.name = name;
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
