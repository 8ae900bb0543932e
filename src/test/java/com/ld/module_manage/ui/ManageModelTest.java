/*
 * Covers the manage tab's model card: setUp registers one vendor with one model and one accepted
 * key in ModelStandIn, and the tests open the tab, walk the nested model dialogs, then check both
 * the models ModelStandIn saved and what the card shows. A dialog opened from another dialog sits
 * in that dialog's child fragment manager, so lookups pass the parent dialog as host. Key-test
 * results are read only after the main looper's clock has been advanced two seconds.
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
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.DotsLoadingDialogFragment;
import app.dialog.ResultDialogFragment;
import app.dialog.ModelEditFragment;
import app.dialog.ModelManageFragment;
import app.dialog.ModelSelectDialog;
import app.dialog.VendorPickerFragment;
import standin.ManageStandIn;
import standin.ModelStandIn;

/** The manage tab's model jobs, from the tab's model card, against the model stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ManageModelTest {
    private ManageFragment tab;
    /**
     * Id that ModelStandIn returns for the vendor model, used later to give u1 a saved model built
     * on it.
     */
    private int chat;

    @Before
    public void setUp() throws Exception {
        ManageTabTest.start();
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        ModelStandIn.addVendor("deepseek", "DeepSeek", "", "https://vendor.example/deepseek");
        // The third argument marks the vendor's recommended model; the switch-model tests add a
        // second model with false to tell the two apart.
        chat = ModelStandIn.addVendorModel("deepseek", "deepseek-chat", true);
        // Only "sk-good" passes a key test for this vendor; a saved model with any other key, such
        // as "sk-bad", shows as abnormal.
        ModelStandIn.acceptKey("deepseek", "sk-good");
    }

    @After
    public void tearDown() {
        ManageTabTest.stop();
    }

    /**
     * Lays the list out so the row at position exists, clicks it, then settles so any request the
     * click starts is answered before the caller asserts.
     */
    static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(position).performClick();
        settle();
    }

    @Test
    public void cardShowsTheDefaultModelOrTheEmptyCard() {
        tab = open();
        assertEquals(View.VISIBLE, tab.getBinding().layoutModelEmpty.getVisibility());

        // The default model carries a key that was never accepted, so the card must show it as
        // abnormal; the non-default custom model, added last, proves the card picks the default.
        ModelStandIn.giveModel("u1", 101, chat, "sk-bad", true);
        ModelStandIn.giveCustomModel("u1", 101, "My LLM", "https://llm.example/v1", "m1", "k", false);
        // Models given after open appear only once a pull-to-refresh reloads the tab.
        tab.getBinding().refreshLayout.autoRefresh();
        settle();
        assertEquals(View.VISIBLE, tab.getBinding().layoutModelInfo.getVisibility());
        assertEquals("DeepSeek", text(tab.getBinding().tvVendorName));
        assertEquals("deepseek-chat", text(tab.getBinding().tvModelName));
        assertEquals("异常", text(tab.getBinding().tvModelStatus));
        // Compared as a full ARGB int, since getCurrentTextColor returns one.
        assertEquals(0xFFFF6D04, tab.getBinding().tvModelStatus.getCurrentTextColor());
        assertEquals("模型:DeepSeek", text(tab.getBinding().tvModelTag));
    }

    @Test
    public void configuresAVendorModelAfterTestingIt() {
        tab = open();
        tab.getBinding().layoutModelEmpty.performClick();
        settle();
        ModelEditFragment edit = dialog(tab, ModelEditFragment.class);

        edit.binding.vendorRow.performClick();
        settle();
        // The vendor picker is a child of the edit dialog, not of the tab, so the lookup passes
        // edit as host.
        tapRow(dialog(edit, VendorPickerFragment.class).binding.list, 0);
        assertEquals("DeepSeek", text(edit.binding.vendorNameText));
        edit.binding.modelRow.performClick();
        settle();
        tapRow((RecyclerView) dialog(edit, ModelSelectDialog.class).binding.recyclerView, 0);
        assertEquals("deepseek-chat", text(edit.binding.modelNameText));

        // With a vendor chosen, the action button opens the vendor's site, sent under
        // skip_key_web_url.
        edit.binding.actionButton.performClick();
        settle();
        Intent web = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("https://vendor.example/deepseek", web.getStringExtra("skip_key_web_url"));

        edit.binding.apiKeyInput.setText("sk-good");
        // The secondary button tests the entered key; its result dialog is read only after settle
        // and a two-second advance of the main looper clock.
        edit.binding.secondaryButton.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ResultDialogFragment result = dialog(edit, ResultDialogFragment.class);
        assertNotNull(result);
        assertTrue(result.getArguments().getBoolean("IS_SUCCESS"));

        edit.binding.confirmButton.performClick();
        settle();
        // Saving shows the loading dialog on the tab itself, and the card reloads with the new
        // default and its "正常" status.
        DotsLoadingDialogFragment loading = dialog(tab, DotsLoadingDialogFragment.class);
        assertNotNull(loading);
        assertEquals(1, ModelStandIn.modelsOf(101).size());
        assertEquals("DeepSeek", text(tab.getBinding().tvVendorName));
        assertEquals("正常", text(tab.getBinding().tvModelStatus));
    }

    @Test
    public void addsACustomModelWithItsRequiredFields() {
        // Keys for custom models are accepted per base URL rather than per vendor id.
        ModelStandIn.acceptKey("https://llm.example/v1", "k-good");
        tab = open();
        tab.getBinding().layoutModelEmpty.performClick();
        settle();
        ModelEditFragment edit = dialog(tab, ModelEditFragment.class);
        edit.binding.vendorRow.performClick();
        settle();
        // Backing out of the vendor picker leads to the custom-model form instead.
        dialog(edit, VendorPickerFragment.class).binding.backButton.performClick();
        settle();
        ModelManageFragment form = null;
        // The custom form is added to the activity's fragment manager, not the tab's, so dialog()
        // cannot find it; if it is absent, form stays null and the next line throws.
        for (androidx.fragment.app.Fragment f : tab.requireActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof ModelManageFragment) form = (ModelManageFragment) f;
        }
        assertFalse(form.binding.confirmButton.isEnabled());
        form.binding.nameInput.setText("My LLM");
        form.binding.apiKeyInput.setText("k-good");
        form.binding.baseUrlInput.setText("https://llm.example/v1");
        // Confirm enables once name, key and base URL are filled; the empty model id is only
        // rejected on click, with a toast.
        assertTrue(form.binding.confirmButton.isEnabled());
        form.binding.confirmButton.performClick();
        assertEquals("请输入modelId", ShadowToast.getTextOfLatestToast());

        form.binding.modelIdInput.setText("m1");
        form.binding.testButton.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog(form, ResultDialogFragment.class).getArguments().getBoolean("IS_SUCCESS"));

        form.binding.confirmButton.performClick();
        settle();
        assertEquals(1, ModelStandIn.modelsOf(101).size());
        assertEquals("My LLM", text(tab.getBinding().tvVendorName));
    }
}
