// Stand-in for the shrunk name of kotlin's StringsKt.
package c4;

import java.util.List;

import kotlin.text.StringsKt;

public final class l_2 {
    public static boolean U(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    public static boolean V(String first, String second) {
        return StringsKt.equals(first, second, false);
    }

    /** lastIndexOf with its default mask (start at the end, case kept). */
    public static int a0(CharSequence text, String part, int mask) {
        return StringsKt.lastIndexOf(text, part, text.length() - 1, false);
    }

    public static String e0(String text, String old, String replacement) {
        return StringsKt.replace(text, old, replacement, false);
    }

    public static List<String> g0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
