/*
 * Value object for one model row, holding an id, a name and a subtitle. equals, hashCode and
 * toString each cover all three fields.
 */
package app.dialog;

import app.util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ManageModelItem {
    public final int modelId;
    public final String modelName;
    public final String subtitle;

    /**
     * Rejecting null name and subtitle here lets hashCode call subtitle.hashCode() without a null
     * check.
     */
    public ManageModelItem(int modelId, String modelName, String subtitle) {
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.modelId = modelId;
        this.modelName = modelName;
        this.subtitle = subtitle;
    }

    /**
     * Equality covers all three fields. hashCode uses the same fields, so equal items hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof ManageModelItem)) {
            return false;
        }
        ManageModelItem manageModelItem = (ManageModelItem) obj;
        return this.modelId == manageModelItem.modelId && Intrinsics.areEqual(this.modelName, manageModelItem.modelName) && Intrinsics.areEqual(this.subtitle, manageModelItem.subtitle);
	}

	@Override // java.lang.Object
    public final int hashCode() {
        // The id is scaled by 31 and mixed with the name, and the subtitle's hash is added on top.
        // Int overflow wraps silently, so large ids still give a valid hash.
        return this.subtitle.hashCode() + HashHelper.mix(this.modelName, this.modelId * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces e.g. "ManageModelItem(modelId=3, modelName=X, subtitle=Y)".
        StringBuilder sb = new StringBuilder("ManageModelItem(modelId=");
        sb.append(this.modelId);
        sb.append(", modelName=");
        sb.append(this.modelName);
        sb.append(", subtitle=");
        return sb.append(this.subtitle).append(")").toString();
    }
}
