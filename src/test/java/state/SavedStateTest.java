package state;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.view.AbsSavedState;

import bottomsheet.BottomSheetSavedState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    private final Parcel parcel = Parcel.obtain();

    @Test
    public void sheetStateSurvivesAParcel() {
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.state = 6;
        sheet.peekHeight = 240;
        sheet.fitToContents = false;
        sheet.hideable = sheet.skipCollapsed = true;
        parcel.writeParcelable(new BottomSheetSavedState(AbsSavedState.EMPTY_STATE, sheet), 0);
        parcel.setDataPosition(0);
        BottomSheetSavedState s = parcel.readParcelable(getClass().getClassLoader(), BottomSheetSavedState.class);
        assertSame(AbsSavedState.EMPTY_STATE, s.superState);
        assertEquals("6 240 false true true",
            s.state + " " + s.peekHeight + " " + s.fitToContents + " " + s.hideable + " " + s.skipCollapsed);
    }

    @Test
    public void missingParentReadsAsEmptyStateAndOnlyOneIsTrue() {
        parcel.writeParcelable(null, 0);
        for (int v : new int[] {3, 100, 2, 1, 0}) parcel.writeInt(v);
        parcel.setDataPosition(0);
        BottomSheetSavedState s = BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        assertSame(BaseSavedState.emptyState, s.superState);
        assertEquals("false true false", s.fitToContents + " " + s.hideable + " " + s.skipCollapsed);
    }

    @Test
    public void baseCreatorGivesEmptyStateOnlyWithoutParent() {
        parcel.writeParcelable(BaseSavedState.emptyState, 0);
        parcel.writeParcelable(AbsSavedState.EMPTY_STATE, 0);
        parcel.setDataPosition(0);
        assertSame(BaseSavedState.emptyState, parcel.readParcelable(getClass().getClassLoader(), BaseSavedState.class));
        assertThrows(IllegalStateException.class, () -> BaseSavedState.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void parentStateRules() {
        assertThrows(IllegalArgumentException.class, () -> new BottomSheetSavedState(null, new BottomSheetBehavior()));
        assertNull(new BaseSavedState(BaseSavedState.emptyState) {}.superState);
        assertSame(AbsSavedState.EMPTY_STATE, new BaseSavedState(AbsSavedState.EMPTY_STATE) {}.superState);
    }
}
