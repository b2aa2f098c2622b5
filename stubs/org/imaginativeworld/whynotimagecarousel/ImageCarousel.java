// Stand-in for the image carousel library's view, which no registry here serves: a row of the items' images
// that scrolls sideways.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class ImageCarousel extends HorizontalScrollView {
    private final LinearLayout row;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Shows the items' images, in order. */
    public void setData(List<CarouselItem> items) {
        row.removeAllViews();
        // Each item's caption is ignored here, unlike the library, which can show captions with
        // the images.
        for (CarouselItem item : items) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(item.imageDrawable);
            image.setAdjustViewBounds(true);
            image.setPadding(4, 0, 4, 0);
            row.addView(image, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }
}
