/*
 * Base for Parcelable saved state that wraps a superclass's state, with EMPTY_STATE as the marker
 * for "no superclass state". CREATOR supplies the Parcelable factory.
 */
package state;

import parcel.SystemModelDialogFragment;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public final Parcelable superState;
    public static final EmptyBaseState EMPTY_STATE = new EmptyBaseState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR =
            new SystemModelDialogFragment(3);

    public BaseSavedState() {
        this.superState = null;
    }

    /**
     * A null argument is rejected, but passing EMPTY_STATE stores null instead.
     */
    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = (superState == EMPTY_STATE ? null : superState);
    }

    /**
     * A null read from the parcel becomes EMPTY_STATE, so superState is never null after
     * unparceling.
     */
    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes whatever superState holds, which may be EMPTY_STATE when this object was itself
        // read from a parcel.
        dest.writeParcelable(superState, flags);
    }
}
