// Stand-in for apk-parser's ResourceEntry (shrunk androidx.activity.result.k_2): b size, c flags,
// d key; a gives the entry's value as text.
package androidx.activity.result;

import java.util.Locale;

import resources.ResourceNameRegistry;

public abstract class k_2 {
    public int b;
    public int c;
    public Object d;

    public abstract String a(ResourceNameRegistry registry, Locale locale);
}
