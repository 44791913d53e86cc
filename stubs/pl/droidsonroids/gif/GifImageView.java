/*
 * Stand-in for pl.droidsonroids.gif.GifImageView: the served library holds only Android-ABI
 * native code, which cannot load on the JVM. A plain ImageView that layouts can name.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
