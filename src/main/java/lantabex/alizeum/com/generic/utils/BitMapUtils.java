package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitMapUtils {

    /**
     * Draws a laid-out view (the initials avatar) into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view, Context context) {
        // The view must already be laid out: createBitmap throws when its width or height is 0, so
        // a view that has not been measured yet cannot be drawn.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
