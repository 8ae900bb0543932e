/*
 * Immutable value describing one model card: platform, vendor, model and logo strings, a status
 * text with icon and color resource IDs, a provider and an int type. equals, hashCode and toString
 * each cover all nine fields, so two configs built from the same values compare equal.
 */
package app.dialog;

import app.outline.Outlines;

public final class ModelCardConfig {
    public final String logoUrl;
    public final String modelName;
    public final String platformName;
    public final String provider;
    /**
     * Android resource IDs, compared as ints rather than by the resources they resolve to.
     */
    public final int statusColorRes;
    public final int statusIconRes;
    public final String statusText;
    public final int type;
    public final String vendorName;

    public ModelCardConfig(String platformName, String vendorName, String modelName, String logoUrl, String statusText, int statusIconRes, int statusColorRes, String provider, int type) {
        this.platformName = platformName;
        this.vendorName = vendorName;
        this.modelName = modelName;
        this.logoUrl = logoUrl;
        this.statusText = statusText;
        this.statusIconRes = statusIconRes;
        this.statusColorRes = statusColorRes;
        this.provider = provider;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelCardConfig)) {
            return false;
        }
        ModelCardConfig modelCardConfig = (ModelCardConfig) obj;
        // All nine fields must match. Strings are compared through Intrinsics.areEqual and the resource IDs and
        // type as plain ints. A field added here must also be added to hashCode.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.platformName, modelCardConfig.platformName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.vendorName, modelCardConfig.vendorName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.modelName, modelCardConfig.modelName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.logoUrl, modelCardConfig.logoUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.statusText, modelCardConfig.statusText) || this.statusIconRes != modelCardConfig.statusIconRes || this.statusColorRes != modelCardConfig.statusColorRes || !kotlin.jvm.internal.Intrinsics.areEqual(this.provider, modelCardConfig.provider) || this.type != modelCardConfig.type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // platformName is hashed directly, so hashCode needs it non-null although equals accepts
        // null there; the other strings pass 31 to Outlines.hashStep, and each int field is added
        // and then multiplied by 31.
        int partial = (((Outlines.hashStep(this.statusText, Outlines.hashStep(this.logoUrl, Outlines.hashStep(this.modelName, Outlines.hashStep(this.vendorName, this.platformName.hashCode() * 31, 31), 31), 31), 31) + this.statusIconRes) * 31) + this.statusColorRes) * 31;
        String value = this.provider;
        int hashCode;
        // provider alone is null-checked here and contributes 0 when absent.
        if (value == null) {
            hashCode = 0;
        } else {
            hashCode = value.hashCode();
        }
        // With partial = 62, a null provider and type = 2, the result is (62 + 0) * 31 + 2 = 1924.
        return ((partial + hashCode) * 31) + this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ModelCardConfig(platformName=");
        sb.append(this.platformName);
        sb.append(", vendorName=");
        sb.append(this.vendorName);
        sb.append(", modelName=");
        // Labels follow constructor order; a new field needs a label and value here as well as in
        // equals and hashCode.
        Outlines.appendAll(sb, this.modelName, ", logoUrl=", this.logoUrl, ", statusText=");
        sb.append(this.statusText);
        sb.append(", statusIconRes=");
        sb.append(this.statusIconRes);
        sb.append(", statusColorRes=");
        sb.append(this.statusColorRes);
        sb.append(", provider=");
        sb.append(this.provider);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
