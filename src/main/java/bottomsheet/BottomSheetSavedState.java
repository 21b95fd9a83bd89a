/*
 * Saves a bottom sheet's state, peek height and fitToContents, hideable and skipCollapsed flags
 * alongside the parent's saved state. One constructor copies these from a live
 * BottomSheetBehavior, and the other reads them back from a Parcel. Both the reading constructor
 * and writeToParcel handle the superclass's part first.
 */
package bottomsheet;

import android.os.Parcel;
import android.view.AbsSavedState;

import androidx.appcompat.widget.SavedStateCreator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import state.BaseSavedState;

/** State persisted across instances. */
public final class BottomSheetSavedState extends BaseSavedState {

    public BottomSheetSavedState(Parcel source, ClassLoader loader) {

        super(source, loader);
        // The reads must follow the order writeToParcel uses: state, peekHeight, then the three
        // flags.
        state = source.readInt();
        peekHeight = source.readInt();
        // Flags are stored as ints, and any value other than 1 reads back as false.
        fitToContents = source.readInt() == 1;
        hideable = source.readInt() == 1;
        skipCollapsed = source.readInt() == 1;
    }

    /** Constructor used to make a new {@link BottomSheetSavedState} instance. */
    public BottomSheetSavedState(
        AbsSavedState superState, BottomSheetBehavior bottomSheet) {

        super(superState);
        this.state = bottomSheet.state;
        this.peekHeight = bottomSheet.peekHeight;
        this.fitToContents = bottomSheet.fitToContents;
        this.hideable = bottomSheet.hideable;
        this.skipCollapsed = bottomSheet.skipCollapsed;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The parent state is written before these fields, matching the super(source, loader) call
        // that reads it first.
        super.writeToParcel(dest, flags);
        dest.writeInt(state);
        dest.writeInt(peekHeight);
        dest.writeInt(fitToContents ? 1 : 0);
        dest.writeInt(hideable ? 1 : 0);
        dest.writeInt(skipCollapsed ? 1 : 0);
    }

    public static final Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(9);

    // The sheet's state when it was saved.
    public final int state;

    public final int peekHeight;

    public final boolean fitToContents;

    public final boolean hideable;

    public final boolean skipCollapsed;
}
