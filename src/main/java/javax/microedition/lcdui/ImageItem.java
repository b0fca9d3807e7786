package javax.microedition.lcdui;

import android.view.View;
import android.widget.ImageView;

import javax.microedition.midlet.MIDlet;

/**
 * An image, under its label, on a Form; the alternative text stands in when there is no image.
 */
public class ImageItem extends Item {
	public static final int LAYOUT_DEFAULT = 0;

	private final View view;

	/** layout is not used: the image always sits on its own line. */
	public ImageItem(String label, Image img, int layout, String altText) {
		super(label);
		if (img == null) {
			view = layout(textView(altText));
		} else {
			ImageView imageView = new ImageView(MIDlet.DEFAULT_ACTIVITY);
			imageView.setImageBitmap(img.getBitmap());
			view = layout(imageView);
		}
	}

	public View getView() {
		return view;
	}
}
