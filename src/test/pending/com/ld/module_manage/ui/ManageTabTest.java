package com.ld.module_manage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import account.UserSession;
import app.dialog2.ImBindDialogFragment;
import app.dialog2.ImBindQrCodeDialogFragment;
import app.dialog2.RenameDialog;
import standin.ManageStandIn;
import standin.StandInServer;

/** The manage tab's instance and IM jobs, from the tab, against the manage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ManageTabTest {
    private FragmentActivity activity;
    private ManageFragment tab;

    @Before
    public void setUp() {
        StandInServer.start();
        UserSession.getInstance().saveSession("u1", "t1");
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new ManageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
    }

    /** Lets the app's requests reach the stand-in and their replies reach the screen. */
    private void settle() {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void listsInstancesAndShowsTheEmptyState() {
        open();
        assertEquals("--", text(tab.getBinding().tvInstanceAlias));
        ManageStandIn.giveInstance("u1", 101, "龙虾一号", "2099-01-01 00:00:00");
        tab.getBinding().refreshLayout.autoRefresh();
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_MANAGE_REFRESH").post(new Object());
        settle();
        assertEquals("龙虾一号", text(tab.getBinding().tvInstanceAlias));
        assertEquals("ID: 101", text(tab.getBinding().tvDeviceId));
        assertEquals("有效期至: 2099-01-01", text(tab.getBinding().tvExpiryTime));
    }

    @Test
    public void renameKeepsTheRulesAndShowsTheNewAlias() {
        ManageStandIn.giveInstance("u1", 101, "旧名", "2099-01-01 00:00:00");
        open();
        tab.getBinding().btnRename.performClick();
        settle();
        RenameDialog rename = dialog(RenameDialog.class);
        EditText input = rename.binding.input;
        input.setText("   ");
        assertTrue(!rename.binding.confirmButton.isEnabled());
        input.setText("  新名字一二三四五六七八九十十一十二  ");
        assertEquals(16, input.getText().length());
        input.setText("  新名字  ");
        rename.binding.confirmButton.performClick();
        settle();
        assertEquals("新名字", ManageStandIn.instance(101).alias);
        assertEquals("新名字", text(tab.getBinding().tvInstanceAlias));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imGridBindsWithParametersAndByQrCode() {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        ManageStandIn.addChannel(1, "飞书", 2, "https://example.invalid/feishu", "App ID", "App Secret");
        ManageStandIn.addChannel(2, "微信", 1, null);
        open();
        RecyclerView grid = tab.getBinding().rvImChannels;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getAdapter().getItemCount());
        View feishu = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("未绑定", text(feishu.findViewById(com.ld.module_manage.R.id.manage_im_status)));

        feishu.performClick();
        settle();
        ImBindDialogFragment form = dialog(ImBindDialogFragment.class);
        assertEquals(2, form.paramInputs.size());
        form.paramInputs.get(0).getSecond().setText("cli_1");
        assertTrue(!form.binding.submitButton.isEnabled());
        form.paramInputs.get(1).getSecond().setText("secret");
        form.binding.submitButton.performClick();
        settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cli_1", ManageStandIn.bindingsOf(101).get(0).params.get("App ID"));
        grid.layout(0, 0, 1000, 1000);
        assertEquals("已绑定", text(grid.getLayoutManager().findViewByPosition(0).findViewById(com.ld.module_manage.R.id.manage_im_status)));

        grid.getLayoutManager().findViewByPosition(1).performClick();
        settle();
        ImBindQrCodeDialogFragment qr = dialog(ImBindQrCodeDialogFragment.class);
        List<String> codes = ManageStandIn.issuedQrCodes();
        assertEquals(1, codes.size());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) qr.binding.qrCodeImage.getDrawable()).getBitmap());
    }
}
