// Stand-in for shrunk kotlin helpers: V throws a failed result, G makes a new map.
package d4;

import java.util.HashMap;

import kotlin.ResultKt;

public final class p_2 {
    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static HashMap G() {
        return new HashMap<>();
    }
}
