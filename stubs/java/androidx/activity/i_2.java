// Stand-in for androidx ComponentActivity's menu host (shrunk androidx.activity.i_2).
package androidx.activity;

public interface i_2 {
    void invalidateMenu();
}
