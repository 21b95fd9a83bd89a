/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package contracts;

public interface ScanEvents {
}
