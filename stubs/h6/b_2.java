// Stand-in for the image carousel library's item (org.imaginativeworld.whynotimagecarousel), which no registry here serves.
package h6;

public class b_2 {
    public final int imageDrawable;
    public final String caption;

    public b_2(int imageDrawable, String caption) {
        this.imageDrawable = imageDrawable;
        this.caption = caption;
    }
}
