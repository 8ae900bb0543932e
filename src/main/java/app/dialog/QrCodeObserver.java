/*
 * LiveData callback for ImBindQrCodeDialogFragment; the action id picks the branch. Id 0 receives
 * an ImBindQrCodeRecord and draws its text as a QR bitmap, and any other id receives an error
 * message and toasts it. Both branches stop the fragment's loading spinner through resetRotation,
 * except that a missing or blank QR string leaves the spinner running.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ld.module_manage.bean.ImBindQrCodeRecord;

import app.binding.ManageDialogImQrcodeBinding;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class QrCodeObserver implements Function1 {
    public final int fragArg1;
    public final ImBindQrCodeDialogFragment fragment;

    public QrCodeObserver(ImBindQrCodeDialogFragment imBindQrCodeDialogFragment, int actionId) {
        this.fragArg1 = actionId;
        this.fragment = imBindQrCodeDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.fragArg1) {
            case 0: {
                ImBindQrCodeRecord imBindQrCodeRecord = (ImBindQrCodeRecord) obj;
                ImBindQrCodeDialogFragment imBindQrCodeDialogFragment = this.fragment;
                // A null record or a null qrcode becomes the empty string, so the blank check
                // below covers all three cases and leaves the image untouched.
                String qrcode = imBindQrCodeRecord != null ? imBindQrCodeRecord.getQrcode() : null;
                if (qrcode == null) {
                    qrcode = "";
                }
                if (!StringsKt.isBlank(qrcode)) {
                    imBindQrCodeDialogFragment.resetRotation();
                    ManageDialogImQrcodeBinding manageDialogImQrcodeBinding = imBindQrCodeDialogFragment.binding;
                    if (manageDialogImQrcodeBinding != null) {
                        ImageView imageView = (ImageView) manageDialogImQrcodeBinding.qrCodeImage;
                        // Side length in pixels is 143 times the display density, so it scales
                        // with the screen. For example, density 3.0 gives 429.
                        int size = (int) (143 * imBindQrCodeDialogFragment.getResources().getDisplayMetrics().density);
                        Object result;
                        try {
                            // The hints request UTF-8 text encoding and a quiet zone of one module
                            // instead of the library default.
                            Pair[] hintPairs = {new Pair(EncodeHintType.CHARACTER_SET, "UTF-8"), new Pair(EncodeHintType.MARGIN, 1)};
                            HashMap hints = new HashMap(MapsKt.mapCapacity(2));
                            MapsKt.putAll(hints, hintPairs);
                            BitMatrix bitMatrix = new QRCodeWriter().encode(qrcode, BarcodeFormat.QR_CODE, size, size, hints);
                            int[] pixels = new int[size * size];
                            for (int y = 0; y < size; y++) {
                                for (int x = 0; x < size; x++) {
                                    // Fills the array row by row. For size 429, module x=2, y=1
                                    // lands at index 1*429+2 = 431; set bits get the first color
                                    // and clear bits the second.
                                    pixels[y * size + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                                }
                            }
                            Bitmap qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            result = qrBitmap;
                            qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                        } catch (Throwable e) {
                            result = ResultKt.createFailure(e);
                        }
                        Bitmap bitmap = (Bitmap) (!(result instanceof Result.Failure) ? result : null);
                        if (bitmap != null) {
                            imageView.setVisibility(0);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                ImBindQrCodeDialogFragment imBindQrCodeDialogFragment2 = this.fragment;
                // The spinner is stopped even when the message is blank and no toast appears.
                imBindQrCodeDialogFragment2.resetRotation();
                if (!StringsKt.isBlank(str)) {
                    Toast.makeText(imBindQrCodeDialogFragment2.requireContext(), str, 0).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
