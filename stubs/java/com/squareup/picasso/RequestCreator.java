// Stand-in for Picasso's RequestCreator: shows the placeholder, then the image
// read from its address; when it can't be read the placeholder stays.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class RequestCreator {
    private final Picasso loader;
    private final Uri uri;
    private int placeholder;
    private boolean fit;

    public RequestCreator(Picasso loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /** Fit the image inside the view. */
    public final RequestCreator fit() {
        fit = true;
        return this;
    }

    public final RequestCreator placeholder(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    /** Loads into target; callback runs once the image shows. */
    public final void into(ImageView target, Runnable callback) {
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
