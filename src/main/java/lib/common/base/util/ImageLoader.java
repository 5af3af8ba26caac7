/*
 * Loads an image from a URL into an ImageView; the read and the decode run on one shared
 * background thread, and the finished bitmap reaches the view through View.post.
 */
package lib.common.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    /**
     * One thread, so loads run one at a time in the order they were asked for.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private ImageLoader() {
    }

    /**
     * Fetches and decodes the image off the main thread, then sets it on the view from the main
     * thread. An empty URL, or one that fails to load or decode, leaves the view as it was.
     */
    public static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode, and the check below turns
                // that into a no-op.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Views may only be changed on the main thread, so the bitmap is posted rather
                    // than set here.
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // Left as it was.
            }
        });
    }
}
