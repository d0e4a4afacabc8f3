package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LruCache;

import lantabex.alizeum.com.generic.model.items.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * In-memory bitmap cache keyed by a string key, sized in kilobytes through sizeOf.
 */
public class CacheManager extends LruCache<String, Bitmap> {

    /**
     * This must be set before any load or setBitmap call; the callbacks call it without a null
     * check.
     */
    public TeamIconListener teamIconListener;

    public CacheManager(int cacheSize) {
        super(cacheSize);
    }

    public interface TeamIconListener {
        void updateIcon (String key);
        void onFailedLoadIcon (User user);
    }

    public static int getCacheSize() {
        // Get max available VM memory, exceeding this amount will throw an OutOfMemory exception.
        // Stored in kilobytes as LruCache takes an int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        return maxMemory / 8;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than number of items.
        return bitmap.getByteCount() / 1024;
    }

    public Bitmap getBitmap (String key) {
        return get(key);
    }

    /**
     * Loads the user's image through Glide at 100x100, caches it under key and notifies the
     * listener. On failure the listener receives the user instead of the key.
     */
    public void setBitmapOrDownload (final String key, final User user, Context context) {

        RequestOptions options = new RequestOptions();
        options.override(100, 100);

        BaseTarget target = new BaseTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A successful download always replaces any bitmap already cached for this team.
                CacheManager.this.put(key, resource);
                teamIconListener.updateIcon(key);
                Log.i("Image", "updatePhotoTeam: from create from url");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                teamIconListener.onFailedLoadIcon(user);
                Log.i("Image", "updatePhotoTeam: from create from url failed");
            }

            // This target never calls the SizeReadyCallback itself; the 100x100 override supplies
            // the size.
            @Override
            public void getSize(SizeReadyCallback sizeReadyCallback) {

            }

            @Override
            public void removeCallback(SizeReadyCallback sizeReadyCallback) {

            }
        };

        // The application context is used so the request is not tied to the caller's lifecycle.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(user.getPathImage())
                .apply(options)
                .into(target)
        ;
    }

    /**
     * An existing bitmap is kept rather than replaced, but the listener is notified in both cases.
     */
    public void setBitmap (String key, Bitmap bitmap) {
        if (!hasBitmap(key)) {
            put(key, bitmap);
        }
        teamIconListener.updateIcon(key);
    }

    public boolean hasBitmap (String key) {
        return getBitmap(key) != null;
    }

    public void setTeamIconListener(TeamIconListener teamIconListener) {
        this.teamIconListener = teamIconListener;
    }
}
