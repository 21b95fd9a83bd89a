package contracts;

import l3.Callback;

/**
 * Combines ScanEvents and Callback so one object can be passed where either type is expected.
 */
public interface ScanCallback extends ScanEvents, Callback {
}
