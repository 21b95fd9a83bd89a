// Stand-in for androidx.core's MenuHost, which ComponentActivity implements.
package androidx.core.view;

public interface MenuHost {
    void invalidateMenu();
}
