package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

/**
 * Base class for parcelable saved state that also keeps the saved state of the parent.
 */
public abstract class BaseSavedState implements Parcelable {

    /**
     * A new instance of {@code BaseSavedState} with no superState.
     */
    public BaseSavedState() {
         superState = null;
    }

    /**
     * Create a new instance of {@code BaseSavedState} with the given {@code superState}.
     *
     * @param superState The {@code Parcelable} of the parent's saved state. {@link #emptyState}
     *     is stored as {@code null}.
     * @throws IllegalArgumentException if {@code superState} is {@code null}
     */
    public BaseSavedState(Parcelable superState) {

        // A null parent state is rejected; callers whose parent had no state pass emptyState
        // instead.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        // emptyState is a marker. Passing it stores null here.
        this.superState = (superState == emptyState) ? null : superState;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {

        Parcelable superState = source.readParcelable(loader);
        // Reading never leaves superState null: a parcel without a parent state gives emptyState.
        this.superState = (superState != null) ? superState : emptyState;
    }

    @Override
    public final int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the parent state first. Subclasses write their own fields after this call, in the
        // order their parcel constructor reads them.
        dest.writeParcelable(superState, flags);
    }

    public static final Creator<BaseSavedState> CREATOR = new SavedStateCreator(4);

    /**
     * The parent's saved state; {@code null} if the parent had none. When read from a parcel
     * without one, this is {@link #emptyState}.
     */
    public final Parcelable superState;

    public static final EmptyState emptyState = new EmptyState();
}
