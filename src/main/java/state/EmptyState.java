package state;

/** The "no parent state" marker: a saved state without a parent of its own. */
public final class EmptyState extends BaseSavedState {
}
