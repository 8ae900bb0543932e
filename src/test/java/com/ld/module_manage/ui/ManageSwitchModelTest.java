/*
 * Exercises the switch-model page: setUp gives instance 101 three saved models (a default vendor
 * model, a custom model with an accepted key, and a custom model whose key is not accepted), and
 * openPage reaches the page by tapping the tab's switch button. Robolectric records the started
 * intent without running the activity, so openPage builds it from that intent and keeps the
 * controller in page for tearDown. The page's dialogs live in its own support fragment manager,
 * hence shown rather than ManageTabTest.dialog.
 */
package com.ld.module_manage.ui;

import static com.ld.module_manage.ui.ManageTabTest.open;
import static com.ld.module_manage.ui.ManageTabTest.settle;
import static com.ld.module_manage.ui.ManageTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.ConfirmDialogFragment;
import app.dialog.ResultDialogFragment;
import app.dialog.ModelEditFragment;
import app.renew.RenewDialogFragment;
import standin.ManageStandIn;
import standin.ModelStandIn;

/** The switch-model page's jobs, opened from the manage tab's model card. */
@RunWith(RobolectricTestRunner.class)
public class ManageSwitchModelTest {
    private ManageFragment tab;
    private ActivityController<ManageSwitchModelActivity> page;
    /**
     * Ids ModelStandIn returns for the three saved models, which the list shows at positions 0, 1
     * and 2.
     */
    private int current, spare, broken;

    @Before
    public void setUp() throws Exception {
        ManageTabTest.start();
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        ModelStandIn.addVendor("deepseek", "DeepSeek", "", "https://vendor.example/deepseek");
        int chat = ModelStandIn.addVendorModel("deepseek", "deepseek-chat", true);
        ModelStandIn.acceptKey("deepseek", "sk-good");
        ModelStandIn.acceptKey("https://llm.example/v1", "k-good");
        current = ModelStandIn.giveModel("u1", 101, chat, "sk-good", true);
        spare = ModelStandIn.giveCustomModel("u1", 101, "My LLM", "https://llm.example/v1", "m1", "k-good", false);
        // Neither its base URL nor its key was accepted, so this is the unusable model shown
        // greyed at position 2.
        broken = ModelStandIn.giveCustomModel("u1", 101, "Old", "https://old.example/v1", "m0", "k-bad", false);
    }

    @After
    public void tearDown() {
        // Only tests that opened the page have a controller to destroy; stop() then closes the
        // tab's host and the server.
        if (page != null) page.destroy();
        ManageTabTest.stop();
    }

    /** Taps the tab's switch button and starts the page it asks for. */
    private ManageSwitchModelActivity openPage() {
        tab = open();
        tab.getBinding().btnSwitchModel.performClick();
        settle();
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // The intent's component must name the page's class, or the tab asked for the wrong
        // screen.
        assertEquals(ManageSwitchModelActivity.class.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the page, and settle lets its list request be
        // answered.
        page = Robolectric.buildActivity(ManageSwitchModelActivity.class, intent).setup();
        settle();
        return page.get();
    }

    private View row(ManageSwitchModelActivity a, int position) {
        RecyclerView list = a.getBinding().recyclerView;
        list.measure(0, 0);
        // A height of 3000 leaves room for the five rows of addsAModelFromThePage.
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static <T extends Fragment> T shown(ManageSwitchModelActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void listsTheModelsWithTheAddRowAndGreysTheUnusable() {
        ManageSwitchModelActivity a = openPage();
        // Three saved models plus the trailing add row.
        assertEquals(4, a.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("添加大模型", text(row(a, 3).findViewById(2131297081)));
        // Unusable rows are drawn at 0.55 alpha.
        assertEquals(0.55f, row(a, 2).getAlpha(), 0.01f);
        // the unusable row is not taken: the selection stays on the default
        row(a, 2).performClick();
        a.getBinding().confirmButton.performClick();
        assertEquals("当前已是默认模型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesTheDefaultAfterConfirmAndTheTabReloads() {
        ManageSwitchModelActivity a = openPage();
        row(a, 0).performClick();
        a.getBinding().confirmButton.performClick();
        // Confirming the row that is already default only toasts; no dialog or request follows.
        assertEquals("当前已是默认模型", ShadowToast.getTextOfLatestToast());

        row(a, 1).performClick();
        a.getBinding().confirmButton.performClick();
        settle();
        // Another row asks for confirmation; after the positive button the page finishes and the
        // tab, with no manual refresh, shows the new default.
        shown(a, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        assertTrue(a.isFinishing());
        // Index 1 of the saved list is the custom model, and its isDefault is stored as the
        // integer 1.
        assertEquals(1, ModelStandIn.modelsOf(101).get(1).get("isDefault"));
        assertEquals("My LLM", text(tab.getBinding().tvVendorName));
    }

    @Test
    public void testsASavedModel() {
        ManageSwitchModelActivity a = openPage();
        row(a, 1).performClick();
        a.getBinding().testButton.performClick();
        settle();
        // The key-test result is read only after settle and a two-second advance of the main
        // looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ResultDialogFragment result = shown(a, ResultDialogFragment.class);
        assertNotNull(result);
        assertTrue(result.getArguments().getBoolean("IS_SUCCESS"));
        // Closes the first result before the default row is tested.
        result.dismissDialog();

        // testing the default also marks its row
        row(a, 0).performClick();
        a.getBinding().testButton.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // For the default row the outcome also appears as text inside the row itself.
        assertEquals(a.getString(com.ld.module_manage.R.string.model_test_ok), text(row(a, 0).findViewById(2131297135)));
    }

    @Test
    public void deletesThroughTheSheetButNotTheDefault() {
        ManageSwitchModelActivity a = openPage();
        row(a, 0).performClick();
        a.getBinding().deleteButton.performClick();
        settle();
        // Delete opens a sheet whose action leads to a confirm dialog; the default model is
        // refused only after that confirmation, with a toast.
        shown(a, RenewDialogFragment.class).viewBinding.tvAction.performClick();
        settle();
        shown(a, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        assertEquals("正在使用的模型不能删除，请切换至其它模型使用后再删除", ShadowToast.getTextOfLatestToast());

        row(a, 1).performClick();
        a.getBinding().deleteButton.performClick();
        settle();
        shown(a, RenewDialogFragment.class).viewBinding.tvAction.performClick();
        settle();
        shown(a, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the custom model leaves two saved models and three rows counting the add row.
        assertEquals(2, ModelStandIn.modelsOf(101).size());
        assertEquals(3, a.getBinding().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void addsAModelFromThePage() {
        // the form starts from the default record's own model, not the vendor's recommended one
        int reasoner = ModelStandIn.addVendorModel("deepseek", "deepseek-reasoner", false);
        // This record is given as default and built on the model added with false, so the form
        // must not fall back to the recommended one.
        ModelStandIn.giveModel("u1", 101, reasoner, "sk-good", true);
        ManageSwitchModelActivity a = openPage();
        // Four saved models now, so the add row sits at position 4.
        row(a, 4).performClick();
        settle();
        ModelEditFragment edit = shown(a, ModelEditFragment.class);
        assertEquals("DeepSeek", text(edit.binding.vendorNameText));
        assertEquals("deepseek-reasoner", text(edit.binding.modelNameText));
    }
}
