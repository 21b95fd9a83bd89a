// Stand-in for the shrunk name of kotlin.coroutines.Continuation in the app's build.
package o3;

import kotlin.coroutines.Continuation;

public interface d_2 extends Continuation<Object> {
}
