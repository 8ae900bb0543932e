/*
 * Drives the manage tab's IM channel grid under Robolectric: setUp gives user u1 one instance and
 * three channels in ManageStandIn, each test opens the tab with ManageTabTest.open and taps a
 * card, and ManageTabTest.settle follows every tap so the request is answered and the grid
 * redraws. Assertions read both the screen (card status text, dialogs, toasts) and the bindings
 * ManageStandIn recorded.
 */
package com.ld.module_manage.ui;

import static com.ld.module_manage.ui.ManageTabTest.dialog;
import static com.ld.module_manage.ui.ManageTabTest.open;
import static com.ld.module_manage.ui.ManageTabTest.settle;
import static com.ld.module_manage.ui.ManageTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ld.module_manage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialogFragment;
import app.dialog.ImBindDialogFragment;
import app.dialog.ImBindQrCodeDialogFragment;
import standin.ManageStandIn;

/** The manage tab's IM channel jobs, from the tab's grid, against the manage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ManageImTest {
    private ManageFragment tab;

    @Before
    public void setUp() throws Exception {
        ManageTabTest.start();
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        // The third argument picks how a channel binds, as the tests show: 2 opens the parameter
        // form, 1 opens only the QR dialog, and 3 opens the QR dialog with a config button that
        // leads to the form. The trailing strings are the parameter names the form asks for, two
        // here.
        ManageStandIn.addChannel(1, "飞书", 2, "https://im.example/feishu", "App ID", "App Secret");
        // No site link and no parameters, so this is the QR-only channel at grid position 1.
        ManageStandIn.addChannel(2, "微信", 1, null);
        ManageStandIn.addChannel(3, "钉钉", 3, "https://im.example/dingtalk", "Token");
    }

    @After
    public void tearDown() {
        ManageTabTest.stop();
    }

    /**
     * Measuring with unspecified specs and laying the grid out at 1000 by 2000 makes the layout
     * manager create card views; findViewByPosition returns null for a position not laid out, and
     * callers would then throw a NullPointerException.
     */
    private View card(int position) {
        RecyclerView grid = tab.getBinding().rvImChannels;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    private String state(int position) {
        return text(card(position).findViewById(R.id.manage_im_status));
    }

    @Test
    public void gridListsTheChannelsWithTheirBoundState() {
        // Binding channel 3 for instance 101 turns only position 2 to "已绑定"; positions follow the
        // order the channels were added in setUp.
        ManageStandIn.giveBinding("u1", 101, 3);
        tab = open();
        assertEquals(3, tab.getBinding().rvImChannels.getAdapter().getItemCount());
        assertEquals("飞书", text(card(0).findViewById(R.id.manage_im_name)));
        assertEquals("未绑定", state(0));
        assertEquals("已绑定", state(2));
    }

    @Test
    public void bindsByQrCodeAndReloadsOnClose() {
        tab = open();
        card(1).performClick();
        settle();
        ImBindQrCodeDialogFragment qr = dialog(tab, ImBindQrCodeDialogFragment.class);
        assertEquals(1, ManageStandIn.issuedQrCodes().size());
        assertNotNull(((BitmapDrawable) qr.binding.qrCodeImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, qr.binding.configButton.getVisibility());

        // Scanning the issued code records the binding, but the card only shows it after the close
        // button makes the tab reload.
        ManageStandIn.scan(ManageStandIn.issuedQrCodes().get(0));
        qr.binding.closeButton.performClick();
        settle();
        assertEquals("已绑定", state(1));
    }

    @Test
    public void bindsWithParametersAllRequired() {
        tab = open();
        card(0).performClick();
        settle();
        ImBindDialogFragment form = dialog(tab, ImBindDialogFragment.class);
        assertEquals(2, form.paramInputs.size());
        // Each entry pairs a parameter with its input; submit stays disabled while any input is
        // empty.
        form.paramInputs.get(0).getSecond().setText("cli_1");
        assertFalse(form.binding.submitButton.isEnabled());
        form.paramInputs.get(1).getSecond().setText("secret");
        assertTrue(form.binding.submitButton.isEnabled());

        form.binding.officialSiteButton.performClick();
        settle();
        Intent web = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // The official-site button passes the channel's link under skip_key_web_url.
        assertEquals("https://im.example/feishu", web.getStringExtra("skip_key_web_url"));

        form.binding.submitButton.performClick();
        settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Submitted values are stored under the parameter names given in setUp.
        assertEquals("cli_1", ManageStandIn.bindingsOf(101).get(0).params.get("App ID"));
        assertEquals("已绑定", state(0));

        // bind type 3 offers the same form from its QR dialog's config button
        card(2).performClick();
        settle();
        dialog(tab, ImBindQrCodeDialogFragment.class).binding.configButton.performClick();
        settle();
        ImBindDialogFragment token = dialog(tab, ImBindDialogFragment.class);
        assertEquals(1, token.paramInputs.size());
    }

    @Test
    public void unbindsAfterConfirm() {
        ManageStandIn.giveBinding("u1", 101, 2);
        tab = open();
        assertEquals("已绑定", state(1));
        card(1).performClick();
        settle();
        // Tapping a card that is already bound asks for confirmation; unbinding happens only on
        // the positive button.
        dialog(tab, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ManageStandIn.bindingsOf(101).isEmpty());
        assertEquals("未绑定", state(1));
    }
}
