/*
 * Holds a refresh request as an immutable value: a required source plus an optional target device
 * id, with value-based equality, hashing and a readable toString.
 */
package refresh.event;

import kotlin.jvm.internal.Intrinsics;

public final class ManageRefreshEvent {

    public final RefreshSource source;
    public final Integer targetDeviceId;

    public ManageRefreshEvent(RefreshSource source, Integer targetDeviceId) {
        // A null source is rejected here, which lets hashCode call source.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.targetDeviceId = targetDeviceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ManageRefreshEvent)) {
            return false;
        } else {
            ManageRefreshEvent event = (ManageRefreshEvent)other;
            if (this.source != event.source) {
                return false;
            } else {
                // Null-aware comparison: two events whose device ids are both null match, while
                // null and 5 do not.
                return Intrinsics.areEqual(this.targetDeviceId, event.targetDeviceId);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode() * 31;
        Integer deviceId = this.targetDeviceId;
        // Example: device id 7 gives 31 * sourceHash + 7, and a null id adds 0.
        return result + (deviceId == null ? 0 : deviceId.hashCode());
    }

    @Override
    public final String toString() {
        return "ManageRefreshEvent(source=" + this.source + ", targetDeviceId=" + this.targetDeviceId + ')';
    }
}
