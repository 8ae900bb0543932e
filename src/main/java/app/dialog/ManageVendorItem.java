/*
 * Holds one vendor row for the picker list (code, icon URL, display name and subtitle), with value
 * equality over those four fields.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import app.util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ManageVendorItem {
    public final String vendorCode;
    public final String iconUrl;
    public final String name;
    public final String subtitle;

    /**
     * iconUrl may be null; the other three are checked and null is rejected.
     */
    public ManageVendorItem(String vendorCode, String iconUrl, String name, String subtitle) {
        Intrinsics.checkNotNullParameter(vendorCode, "vendorCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.vendorCode = vendorCode;
        this.iconUrl = iconUrl;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageVendorItem)) {
            return false;
        }
        ManageVendorItem manageVendorItem = (ManageVendorItem) obj;
        // Equality compares all four fields null-safely through Intrinsics.areEqual, so two items
        // with null icon URLs can be equal.
        return Intrinsics.areEqual(this.vendorCode, manageVendorItem.vendorCode) && Intrinsics.areEqual(this.iconUrl, manageVendorItem.iconUrl) && Intrinsics.areEqual(this.name, manageVendorItem.name) && Intrinsics.areEqual(this.subtitle, manageVendorItem.subtitle);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null iconUrl adds 0; the default-logo resource id is mixed in as a constant, so equal
        // items still hash alike.
        return this.subtitle.hashCode() + HashHelper.mix(this.name, (((((this.iconUrl == null ? 0 : this.iconUrl.hashCode()) + (this.vendorCode.hashCode() * 31)) * 31) + R.mipmap.ic_default_logo) * 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The printed iconFallbackResId is a fixed literal, not a field.
        return "ManageVendorItem(vendorCode=" + this.vendorCode + ", iconUrl=" + this.iconUrl + ", iconFallbackResId=2131623988, name=" + this.name
                + ", subtitle=" + this.subtitle + ")";
    }
}
