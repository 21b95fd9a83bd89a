// Stand-in for the shrunk name of kotlin's Intrinsics, plus the view lookup and URL read helpers.
package n3;

import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static void j(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void Q(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static View s(View root, int id) {
        return root.findViewById(id);
    }

    public static byte[] H(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }
}
