/*
 * Sets up and handles the support-config request for a SupportDialogFragment, with kind choosing
 * the stage. Kind 0 gives the listener holder new instances of this class for success (kind 1) and
 * error (kind 2), and other handlers for the empty and failed cases. Success merges the loaded
 * fields into the fragment's supportConfig and shows the QR code, while error resets it.
 */
package app.support

import app.callback.FailureHandler
import app.response.ListenerHolder
import app.router.ImageLoader
import cn.ld.common.R
import cn.ld.common.ui.CommonSupportConfigRecord
import com.blankj.utilcode.util.ToastUtils

// kind 0 registers the state listeners, 1 applies a loaded config, any other kind handles a failure
class SupportConfigCallback(
    val owner: SupportDialogFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val holder = p1 as ListenerHolder
                holder.onSuccess = SupportConfigCallback(owner, 1)
                holder.onEmpty = SupportViewModelInitializer(owner, 1)
                holder.onFailed = FailureHandler(3, owner)
                holder.onError = SupportConfigCallback(owner, 2)
            }
            1 -> {
                val config = p1 as CommonSupportConfigRecord
                val existing = owner.buildSupportConfig()
                val iosKey = config.iosQQGroupKey
                val qr = config.qrcode
                val androidKey = config.appQQGroupKey
                // Blank strings are not kept. A blank qrcode becomes null, and a blank or null
                // appQQGroupKey falls back to desc_groupKey. For example, "  " gives the resource
                // string. iosQQGroupKey is copied as is, even when null.
                val merged = existing.copy(
                    iosQQGroupKey = iosKey,
                    qrcode = qr?.takeIf { !it.isBlank() },
                    appQQGroupKey = (androidKey?.takeIf { !it.isBlank() })
                        ?: owner.getString(R.string.desc_groupKey)
                )
                owner.supportConfig = merged
                val image = merged.qrcode ?: ""
                if (image.isBlank()) {
                    ToastUtils.showShort(owner.getString(R.string.desc_qrcode_less))
                } else {
                    // If binding or qrcodeImage is null, nothing is loaded and no toast is shown.
                    owner.binding?.qrcodeImage?.let { imageView ->
                        ImageLoader.load(owner.requireContext(), image, imageView)
                    }
                }
            }
            else -> {
                val error = p1 as Throwable
                // Replaces supportConfig with a freshly built config, dropping anything merged
                // before.
                owner.supportConfig = owner.buildSupportConfig()
                // The throwable's own message comes first, and desc_qrcode_error is used only when
                // that message is null.
                val msg = error.message ?: owner.getString(R.string.desc_qrcode_error)
                ToastUtils.showShort(msg)
            }
        }
    }
}
