// Stand-in for a Parcelable creator shared by kind: 4 = AbsSavedState.CREATOR (gives
// state.BaseSavedState.emptyState), 9 = BottomSheetBehavior.SavedState.CREATOR.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import bottomsheet.BottomSheetSavedState;
import state.BaseSavedState;

@SuppressWarnings("rawtypes")
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (kind == 9) return new BottomSheetSavedState(in, loader);
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.emptyState;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 9 ? new BottomSheetSavedState[size] : new BaseSavedState[size];
    }
}
