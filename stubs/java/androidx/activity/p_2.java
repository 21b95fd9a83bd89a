// Stand-in for an androidx.activity task whose b() a posted runnable calls.
package androidx.activity;

public interface p_2 {
    void b();
}
