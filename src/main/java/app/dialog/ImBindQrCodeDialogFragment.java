/*
 * Bottom-anchored dialog that shows a QR code for binding an IM config to a device. setupContent
 * reads the device id and the ImConfigRecord from the arguments and registers two QrCodeObserver
 * callbacks on ManageViewModel. For bind types 1 and 3 it also starts a spinning loading image and
 * asks the view model for the code. The observers call resetRotation and then either draw the code
 * or toast a message. The config button hands off to ImBindDialogFragment, and destruction posts a
 * refresh event on LiveEventBus.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.viewmodel.ManageViewModel;

import java.io.Serializable;

import app.binding.ManageDialogImQrcodeBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * im配置，扫码绑定
 */
public final class ImBindQrCodeDialogFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each reader checks it for null.
     */
    public ManageDialogImQrcodeBinding binding;
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(ManageViewModel.class));
    /**
     * Built on the first QR request and reused afterwards; resetRotation cancels it.
     */
    public ObjectAnimator rotationAnimator;

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final int getLayoutWidth() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds views by hand. missingId always holds the id of the view being looked up, so the
        // thrown exception names the first view absent from the layout.
        View inflate = layoutInflater.inflate(R.layout.manage_dialog_im_qrcode, viewGroup, false);
        int missingId = R.id.manage_qr_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.manage_qr_close);
        if (imageView != null) {
            missingId = R.id.manage_qr_config;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.manage_qr_config);
            if (linearLayout != null) {
                missingId = R.id.manage_qr_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.manage_qr_icon);
                if (imageView2 != null) {
                    missingId = R.id.icon;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
                    if (imageView3 != null) {
                        missingId = R.id.manage_qr_code;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.manage_qr_code);
                        if (imageView4 != null) {
                            FrameLayout frameLayout = (FrameLayout) inflate;
                            this.binding = new ManageDialogImQrcodeBinding(frameLayout, imageView, linearLayout, imageView2, imageView3, imageView4);
                            return frameLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getLayoutHeight() {
        return -1;
    }

    @Override
    public final void setupContent() {
        ImConfigRecord imConfigRecord;
        Serializable serializable;
        // requireArguments throws if no bundle was set, so the caller must always supply one with
        // the device id.
        int deviceId = requireArguments().getInt("arg_device_id");
        // From API 33 the record is read through ArgumentReader. Older versions use the untyped
        // getSerializable and drop any value that is not an ImConfigRecord.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                imConfigRecord = (ImConfigRecord) app.update.ui.ArgumentReader.getImConfig(arguments);
            } else {
                imConfigRecord = null;
            }
        } else {
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                serializable = arguments2.getSerializable("arg_im_config");
            } else {
                serializable = null;
            }
            if (serializable instanceof ImConfigRecord) {
                imConfigRecord = (ImConfigRecord) serializable;
            } else {
                imConfigRecord = null;
            }
        }
        // Without a config there is nothing to bind, so the dialog closes before any observer or
        // listener is registered. The state-loss variant still closes it after state has been
        // saved.
        if (imConfigRecord == null) {
            dismissAllowingStateLoss();
            return;
        }
        int id = imConfigRecord.getId();
        int bindType = imConfigRecord.getBindType();
        ((ManageViewModel) viewModel$delegate.getValue()).getImBindQrCode().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new QrCodeObserver(this, 0), 5));
        ((ManageViewModel) viewModel$delegate.getValue()).getImBindQrCodeMessage().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new QrCodeObserver(this, 1), 5));
        ManageDialogImQrcodeBinding manageDialogImQrcodeBinding = this.binding;
        if (manageDialogImQrcodeBinding != null) {
            ((ImageView) manageDialogImQrcodeBinding.closeButton).setOnClickListener(new app.ui.ClickDispatcher(15, this));
        }
        if (manageDialogImQrcodeBinding != null) {
            // The config button is hidden (GONE) for bind type 1 and shown for every other type.
            manageDialogImQrcodeBinding.configButton.setVisibility(bindType == 1 ? 8 : 0);
        }
        if (manageDialogImQrcodeBinding != null) {
            manageDialogImQrcodeBinding.configButton.setOnClickListener(new ImConfigClickListener(this, deviceId, imConfigRecord));
        }
        // Only bind types 1 and 3 fetch a QR code. For other types the dialog shows just the icon
        // and the config button.
        if (bindType == 1 || bindType == 3) {
            if (manageDialogImQrcodeBinding != null) {
                ImageView imageView = (ImageView) manageDialogImQrcodeBinding.qrCodeImage;
                ImageView imageView2 = (ImageView) manageDialogImQrcodeBinding.loadingImage;
                // The code image is cleared and made INVISIBLE, so it keeps its space, while the
                // loading image is shown.
                imageView.setImageDrawable(null);
                imageView.setVisibility(4);
                imageView2.setVisibility(0);
                ObjectAnimator objectAnimator = this.rotationAnimator;
                ObjectAnimator objectAnimatorOfFloat = objectAnimator;
                // Built lazily: one full turn every 1800 ms, repeating without end at constant
                // speed.
                if (objectAnimator == null) {
                    ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(imageView2, View.ROTATION, 0.0f, 360.0f);
                    objectAnimatorOfFloat2.setDuration(1800L);
                    objectAnimatorOfFloat2.setRepeatCount(-1);
                    objectAnimatorOfFloat2.setInterpolator(new LinearInterpolator());
                    this.rotationAnimator = objectAnimatorOfFloat2;
                    objectAnimatorOfFloat = objectAnimatorOfFloat2;
                }
                // Cancelling and zeroing the angle before starting means a repeat call restarts
                // the spin from 0 degrees. setTarget points the reused animator at the current
                // view's loading image.
                objectAnimatorOfFloat.cancel();
                imageView2.setRotation(0.0f);
                objectAnimatorOfFloat.setTarget(imageView2);
                objectAnimatorOfFloat.start();
            }
            ((ManageViewModel) viewModel$delegate.getValue()).getImBindQrCode(deviceId, id);
        }
        app.router.ImageLoader.loadIcon(requireContext(), imConfigRecord.getIcon(), manageDialogImQrcodeBinding != null ? (ImageView) manageDialogImQrcodeBinding.iconImage : null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posts an empty object on KEY_MANAGE_REFRESH whenever the fragment is destroyed, whether
        // or not binding succeeded.
        LiveEventBus.get("KEY_MANAGE_REFRESH").post(new Object());
    }

    @Override
    public final void onDestroyView() {
        // resetRotation reads binding, so it must run before binding is nulled. This stops the
        // endless animator before the view goes away.
        resetRotation();
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Cancels the spinner, resets its angle to 0 and hides the loading image (GONE).
     * QrCodeObserver calls it on both the success path and the message path. Each step is skipped
     * when the animator or the binding is null.
     */
    public final void resetRotation() {
        Animator animator = this.rotationAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ManageDialogImQrcodeBinding manageDialogImQrcodeBinding = this.binding;
        if (manageDialogImQrcodeBinding != null) {
            ImageView loadingImage = (ImageView) manageDialogImQrcodeBinding.loadingImage;
            if (loadingImage != null) {
                loadingImage.setRotation(0.0f);
                loadingImage.setVisibility(8);
            }
        }
    }
}
