// Stand-in for apk-parser's StringPool (shrunk androidx.recyclerview.widget.n0_2); nothing reads it.
package androidx.recyclerview.widget;

public final class n0_2 {
}
