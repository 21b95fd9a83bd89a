// Stand-in for the image-loaded callback that IntroFragment hands the loader (shrunk name r1_2);
// the page needs nothing more once its image shows.
package androidx.recyclerview.widget;

public final class r1_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object holder;

    public r1_2(Object owner, int kind, Object holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
