// Stand-in for apk-parser's ResourceEntry (under the package the build gave it): size, flags, key;
// toStringValue gives the entry's value as text.
package androidx.activity.result;

import java.util.Locale;

import resources.ResourceNameRegistry;

public abstract class ResourceEntry {
    public int size;
    public int flags;
    public Object key;

    public abstract String toStringValue(ResourceNameRegistry registry, Locale locale);
}
