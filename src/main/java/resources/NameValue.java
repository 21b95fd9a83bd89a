/*
 * Formats a name and value according to kind.
 */
package resources;

public final class NameValue {

    public NameValue(int kind) {

        this.kind = kind;
    }

    @Override
    public final String toString() {

        String ret;
        switch (kind) {
            default:
                ret = super.toString();
                break;

            case 1:
                // For example, name "a" and value "b" give "a=b".
                ret = name + "=" + value;
                break;

            case 2:
                ret = name + "=" + value;
                break;

            case 3:
                // With name "a" and value "b" this builds "</a:b>". A null name gives "</b>".
                StringBuilder builder = new StringBuilder("</");
                if (name != null) {
                    builder.append(name).append(":");
                }
                builder.append(value).append('>');
                ret = builder.toString();
                break;
        }

        return ret;

    }

    public String name;

    public String value;

    public final int kind;
}
