// Stand-in for apk-parser's StringPool (under the package the build gave it); nothing reads it.
package androidx.recyclerview.widget;

public final class StringPool {
}
