// Stand-in for the image carousel library's item (org.imaginativeworld.whynotimagecarousel), which no registry here serves.
package org.imaginativeworld.whynotimagecarousel.model;

public class CarouselItem {
    public final int imageDrawable;
    public final String caption;

    public CarouselItem(int imageDrawable, String caption) {
        this.imageDrawable = imageDrawable;
        this.caption = caption;
    }
}
