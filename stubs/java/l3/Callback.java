// Stand-in for a library callback type that contracts.ScanCallback joins; it has no members.
package l3;

public interface Callback {
}
