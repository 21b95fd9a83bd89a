// Stand-in for Kotlin's shrunk string concat helper (androidx.activity.result.j_2.k).
package androidx.activity.result;

public final class j_2 {
    public static String k(String first, String second) {
        return first + second;
    }
}
