// Stand-in for Picasso's RequestCreator (shrunk name k3.d0_2): shows the placeholder, then the image
// read from its address; when it can't be read the placeholder stays.
package k3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class d0_2 {
    private final x_2 loader;
    private final Uri uri;
    private int placeholder;
    private boolean fit;

    public d0_2(x_2 loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /** Fit the image inside the view. */
    public final void b() {
        fit = true;
    }

    public final void c(int placeholderRes) {
        placeholder = placeholderRes;
    }

    /** Loads into target; callback runs once the image shows. */
    public final void a(ImageView target, Runnable callback) {
        target.setImageResource(placeholder);
        if (fit) {
            target.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        loader.pool.execute(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image != null) {
                    target.post(() -> {
                        target.setImageBitmap(image);
                        if (callback != null) {
                            callback.run();
                        }
                    });
                }
            } catch (Exception e) {
                // No image: the placeholder stays.
            }
        });
    }
}
