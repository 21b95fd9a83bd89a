// Stand-in for the shrunk name of kotlinx.coroutines.CoroutineScope.
package d4;

import kotlinx.coroutines.CoroutineScope;

public interface o_2 extends CoroutineScope {
}
