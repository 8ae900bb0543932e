/*
 * Holds an app update description that can be passed as a Parcelable. writeToParcel and CREATOR
 * must handle the fields in the same order. isForceUpdate compares updateType to "force", ignoring
 * case.
 */
package cn.ld.common.update.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateInfo(
    val versionName: String = "",
    val versionCode: Int = 0,
    val updateContent: String = "",
    val updateType: String = "",
    val downloadUrl: String = ""
) : Parcelable {

    /**
     * A URL made only of whitespace counts as missing.
     */
    fun hasDownloadUrl(): Boolean = !downloadUrl.isBlank()

    val isForceUpdate: Boolean
        get() = updateType.equals(UPDATE_TYPE_FORCE, ignoreCase = true)

    /**
     * Write order must match the read order in createFromParcel; reordering either side mixes up
     * the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionName)
        dest.writeInt(versionCode)
        dest.writeString(updateContent)
        dest.writeString(updateType)
        dest.writeString(downloadUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val UPDATE_TYPE_FORCE = "force"

        @JvmField
        val CREATOR: Parcelable.Creator<AppUpdateInfo> = object : Parcelable.Creator<AppUpdateInfo> {
            // The strings are asserted non-null, since writeToParcel only writes these
            // non-nullable fields and so never writes null.
            override fun createFromParcel(parcel: Parcel): AppUpdateInfo = AppUpdateInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AppUpdateInfo?> = arrayOfNulls(size)
        }
    }
}
