// Stand-in for the image-loaded callback that IntroFragment hands the loader;
// the page needs nothing more once its image shows.
package androidx.recyclerview.widget;

public final class ImageLoadedCallback implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object holder;

    public ImageLoadedCallback(Object owner, int kind, Object holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
