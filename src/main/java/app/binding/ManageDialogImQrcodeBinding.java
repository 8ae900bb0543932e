/*
 * Carries the QR code dialog's views, found by the fragment and passed in, in final fields set
 * once; getRoot returns the FrameLayout root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of ImBindQrCodeDialogFragment's layout (0x7f0c004d); the fragment looks the views up. */
public final class ManageDialogImQrcodeBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView closeButton;
    @NonNull public final LinearLayout configButton;
    @NonNull public final ImageView iconImage;
    @NonNull public final ImageView loadingImage;
    @NonNull public final ImageView qrCodeImage;

    /**
     * Four of the parameters are ImageViews, so swapping two of them still compiles; the argument
     * order must match the field each one lands in.
     */
    public ManageDialogImQrcodeBinding(FrameLayout root, ImageView closeButton, LinearLayout configButton, ImageView iconImage,
            ImageView loadingImage, ImageView qrCodeImage) {
        this.root = root;
        this.closeButton = closeButton;
        this.configButton = configButton;
        this.iconImage = iconImage;
        this.loadingImage = loadingImage;
        this.qrCodeImage = qrCodeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
