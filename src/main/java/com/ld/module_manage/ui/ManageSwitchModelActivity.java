/*
 * Lets the user pick, test, switch to and delete the models recorded for one device. initData
 * loads the company list and the device's model list; ViewModel LiveData results reach static
 * handlers that take the activity explicitly, and renderList rebuilds the adapter contents and
 * reconciles the selection. selectedModelRecord holds the activity's choice, while the adapter
 * keeps its own selectedModelId, defaultModelId and selectedDefault, and the code keeps these in
 * step. Switching, testing and deleting each guard the current selection before a dialog or
 * ViewModel call, and a successful switch or delete posts KEY_MANAGE_REFRESH.
 */
package com.ld.module_manage.ui;

import cn.ld.ldclaw.R;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ld.common.arch.ViewBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.viewmodel.ManageViewModel;
import java.util.ArrayList;
import java.util.List;

import immersive.ImmersiveConfig;

import com.ld.module_manage.databinding.ActivityManageSwitchModelBinding;

import app.renew.ObserverAdapter;
import app.renew.RenewDialogFragment;

import app.dialog.LoadingDialogFragment;

import app.dialog.ManageClickHandler;
import app.dialog.ManageSwitchModelAction;
import app.dialog.ManageSwitchModelBindingInflater;
import app.dialog.ManageSwitchModelCallback;
import app.dialog.ModelEditFragment;
import app.dialog.MyModelListAdapter;
import app.dialog.ShowSwitchResultJob;
import app.dialog.SwitchModelClickListener;

import confirm.ConfirmDialogsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.alibaba.android.arouter.launcher.ARouter;
import handlers.ActivityObserver;

@Route(path = "/module_manage/switch_model")
public final class ManageSwitchModelActivity extends ViewBindingActivity<ManageViewModel, ActivityManageSwitchModelBinding> {

    /**
     * Filled from the EXTRA_DEVICE_ID extra; -1 stays when the extra is absent, and initData
     * rejects any value at or below zero.
     */
    @Autowired(name = EXTRA_DEVICE_ID)
    public int currentDeviceId = -1;

    /**
     * Read from EXTRA_INSTANCE_ALIAS; stays the empty string when the intent carries no extras.
     */
    @Autowired(name = EXTRA_INSTANCE_ALIAS)
    public String instanceAlias = "";

    public static final String EXTRA_DEVICE_ID = "extra_device_id";
    public static final String EXTRA_INSTANCE_ALIAS = "extra_instance_alias";
    /**
     * Model lists are requested as page 1 with size 100 from both initData and onRefreshEvent; no
     * later page is fetched here.
     */
    private static final int PAGE_CURRENT = 1;
    private static final int PAGE_SIZE = 100;

    /**
     * Holds the loading dialog shown for a connection test, copied from
     * LoadingDialogFragment.instance right after it is shown.
     */
    public LoadingDialogFragment detectConnectingDialog;

    public ManageSwitchModelActivity() {
        super(ManageSwitchModelBindingInflater.INFLATER);
    }

    /**
     * Static bridge that returns getViewModel for the activity passed in.
     */
    public static final ManageViewModel access$getViewModel(ManageSwitchModelActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Built on first access through getModelAdapter; NONE mode means no locking, so it must be
     * reached from one thread only.
     */
    private final Lazy modelAdapterDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> buildModelAdapter(this));
    /**
     * True until the first model list dispatch; see onModelListChanged.
     */
    private boolean ignoreInitialEmptyDispatch = true;

    /**
     * The activity's own choice, used by confirm, test and delete; renderList swaps it for the
     * matching fresh record after each reload.
     */
    private ModelRecord selectedModelRecord;
    /**
     * Id of the default model while its connection test runs, or null when the tested model is not
     * the default; onDetectResult uses and then clears it.
     */
    private Integer detectingCurrentModelId;

    @Override
    public ImmersiveConfig immersiveConfig() {
        return new ImmersiveConfig(-1, -1, true, true, false);
    }

    @Override
    public View immersiveInsetView() {
        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public void initData() {
        // Relies on currentDeviceId having been injected from the intent; with the extra missing
        // it is still -1, so the screen toasts and finishes before any request.
        if (currentDeviceId <= 0) {
            Toast.makeText(this, R.string.manage_invalid_device_id, 0).show();
            finish();
            return;
        }
        getViewModel().getModelCompanyList();
        getViewModel().getMyModelList(currentDeviceId, PAGE_CURRENT, PAGE_SIZE);
    }

    @Override
    public void initObserver() {
        // Subscribes to the same refresh key that onChangeSuccess and onDeleteSuccess post to.
        LiveEventBus.get("KEY_MANAGE_REFRESH")
                .observe(this, new ActivityObserver(this, 2));

        // Each ViewModel stream is observed with this activity as lifecycle owner, so updates stop
        // once it is destroyed.
        LiveData modelRecords = getViewModel().getModelRecords();
        ManageSwitchModelCallback modelRecordsCallback = new ManageSwitchModelCallback(this, 2);
        modelRecords.observe(this, new ObserverAdapter(modelRecordsCallback, 4));

        LiveData instanceError = getViewModel().getInstanceError();
        ManageSwitchModelCallback instanceErrorCallback = new ManageSwitchModelCallback(this, 3);
        instanceError.observe(this, new ObserverAdapter(instanceErrorCallback, 4));

        LiveData modelChangeSuccess = getViewModel().getModelChangeSuccess();
        ManageSwitchModelCallback changeSuccessCallback = new ManageSwitchModelCallback(this, 4);
        modelChangeSuccess.observe(this, new ObserverAdapter(changeSuccessCallback, 4));

        LiveData modelChangeMessage = getViewModel().getModelChangeMessage();
        ManageSwitchModelCallback changeMessageCallback = new ManageSwitchModelCallback(this, 5);
        modelChangeMessage.observe(this, new ObserverAdapter(changeMessageCallback, 4));

        LiveData modelTestMessage = getViewModel().getModelTestMessage();
        ManageSwitchModelCallback testMessageCallback = new ManageSwitchModelCallback(this, 6);
        modelTestMessage.observe(this, new ObserverAdapter(testMessageCallback, 4));

        LiveData modelDeleteSuccess = getViewModel().getModelDeleteSuccess();
        ManageSwitchModelCallback deleteSuccessCallback = new ManageSwitchModelCallback(this, 0);
        modelDeleteSuccess.observe(this, new ObserverAdapter(deleteSuccessCallback, 4));

        LiveData modelDeleteMessage = getViewModel().getModelDeleteMessage();
        ManageSwitchModelCallback deleteMessageCallback = new ManageSwitchModelCallback(this, 1);
        modelDeleteMessage.observe(this, new ObserverAdapter(deleteMessageCallback, 4));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ARouter's autowired service fills the @Autowired fields from the intent; if the service
        // is not found both fields keep their defaults.
        AutowiredService autowiredService = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
        if (autowiredService != null) {
            autowiredService.autowire(this);
        }

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getModelAdapter());

        getBinding().testButton.setOnClickListener(new SwitchModelClickListener(this, 0));
        getBinding().confirmButton.setOnClickListener(new SwitchModelClickListener(this, 1));
        getBinding().backButton.setOnClickListener(new SwitchModelClickListener(this, 2));
        getBinding().deleteButton.setOnClickListener(new SwitchModelClickListener(this, 3));

        // Starts in the loading state with list and empty view hidden; renderList or onLoadError
        // later hides the loading view.
        showLoading();
    }

    /**
     * Replaces the adapter's rows, then reconciles two selections, the adapter's selectedModelId
     * first and the activity's selectedModelRecord second, which wins. Example: ids 3 (default), 5
     * and 7 arrive, the adapter holds 9 and the activity holds 5; 9 is gone so the adapter falls
     * back to 3, then record 5 is found and the adapter moves back to 5. With an empty list the
     * adapter gets -1 and the activity's record becomes null.
     */
    private final void renderList(List<ModelRecord> records) {
        hideLoading();
        MyModelListAdapter adapter = getModelAdapter();
        // The adapter's list is changed in place, so the notify call below is what makes the view
        // show it.
        ArrayList models = adapter.models;
        models.clear();
        models.addAll(records);

        ModelRecord defaultRecord = null;
        // If several records are marked default, only the first one counts.
        for (ModelRecord record : records) {
            if (record.isDefault() == 1) {
                defaultRecord = record;
                break;
            }
        }

        // Keep the adapter's selection if it is still listed, else fall back to the default or the first record.
        boolean selectionListed = false;
        if (!records.isEmpty()) {
            for (ModelRecord record : records) {
                if (record.getId() == adapter.selectedModelId) {
                    selectionListed = true;
                    break;
                }
            }
        }
        if (!selectionListed) {
            int id;
            if (defaultRecord != null) {
                id = defaultRecord.getId();
            } else {
                ModelRecord first = (ModelRecord) CollectionsKt.firstOrNull(records);
                // -1 stands for no selection when the list is empty.
                id = first != null ? first.getId() : -1;
            }
            adapter.selectedModelId = id;
        }

        // A detection result only stays valid while the same model is the default one.
        if ((defaultRecord != null ? defaultRecord.getId() : -1) != adapter.defaultModelId) {
            // Example: a result stored for model 4 is dropped once model 3 is listed as default,
            // or when none is, since -1 then differs from 4.
            adapter.defaultModelId = -1;
            adapter.selectedDefault = null;
        }
        adapter.notifyDataSetChanged();

        ModelRecord match = null;
        // The fresh instance replaces the old one, so later actions see the reloaded isDefault and
        // status values.
        for (ModelRecord record : records) {
            ModelRecord current = selectedModelRecord;
            if (current != null && record.getId() == current.getId()) {
                match = record;
                break;
            }
        }

        ModelRecord target;
        if (match == null) {
            target = defaultRecord != null ? defaultRecord : (ModelRecord) CollectionsKt.firstOrNull(records);
        } else {
            target = match;
        }
        selectedModelRecord = target;
        // The adapter is rebound a second time only when the activity's choice differs from its
        // selection.
        if (target != null) {
            MyModelListAdapter currentAdapter = getModelAdapter();
            int id = target.getId();
            if (currentAdapter.selectedModelId != id) {
                currentAdapter.selectedModelId = id;
                currentAdapter.notifyDataSetChanged();
            }
        }

        // Visibility follows the item count, so an empty result shows emptyView with whatever text
        // it last held.
        getBinding().recyclerView.setVisibility(getModelAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        getBinding().emptyView.setVisibility(getModelAdapter().getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    private final MyModelListAdapter getModelAdapter() {
        return (MyModelListAdapter) modelAdapterDelegate.getValue();
    }

    private final void showLoading() {
        getBinding().loadingView.setVisibility(View.VISIBLE);
        getBinding().recyclerView.setVisibility(View.GONE);
        getBinding().emptyView.setVisibility(View.GONE);
    }

    private final void hideLoading() {
        getBinding().loadingView.setVisibility(View.GONE);
    }

    /**
     * Called only when a load error arrives with no rows; the error text becomes the empty view's
     * message.
     */
    private final void showEmpty(String message) {
        getBinding().emptyView.setVisibility(View.VISIBLE);
        getBinding().recyclerView.setVisibility(View.GONE);
        getBinding().emptyText.setText(message);
    }

    /**
     * A missing selection, a record id at or below zero, or a model already marked default each
     * end with a toast. Otherwise a confirmation dialog warns that the gateway restarts for about
     * 5 to 10 seconds, and its action is given the chosen record.
     */
    private final void confirmSelectedModel() {
        ModelRecord target = selectedModelRecord;
        if (target == null) {
            Toast.makeText(this, "请先选择一个模型", 0).show();
            return;
        }
        if (target.getId() <= 0) {
            Toast.makeText(this, "当前模型缺少记录 ID，无法切换", 0).show();
            return;
        }
        if (target.isDefault() == 1) {
            Toast.makeText(this, "当前已是默认模型", 0).show();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        ConfirmDialogsKt.showConfirmDialog(
                fm,
                "提示",
                "更换后需要重启 Gateway（约 5-10 秒），期间当前对话会短暂中断。是否确认继续",
                "确认",
                new ManageSwitchModelAction(this, target, 0),
                null);
    }

    /**
     * Records whose status is not 1 are ignored, so such rows can never become the selection;
     * tapping the already selected row skips the rebind.
     */
    public final void selectModel(ModelRecord record) {
        boolean isActive = record.getStatus() == 1;
        if (!isActive) {
            return;
        }
        selectedModelRecord = record;
        MyModelListAdapter adapter = getModelAdapter();
        int id = record.getId();
        if (adapter.selectedModelId != id) {
            adapter.selectedModelId = id;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same selection and id checks as switching, but unlike switching it also allows the
     * default model.
     */
    private final void testSelectedModelConnection() {
        ModelRecord target = selectedModelRecord;
        if (target == null) {
            Toast.makeText(this, "请先选择一个模型", 0).show();
            return;
        }
        if (target.getId() <= 0) {
            Toast.makeText(this, "当前模型缺少记录 ID，无法检测", 0).show();
            return;
        }
        // The loading dialog shows only once the selection passed, so a refused test leaves none.
        FragmentManager fm = getSupportFragmentManager();
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        // The new dialog goes into the shared static instance slot before showing, and the field
        // copies it from there.
        LoadingDialogFragment.instance = fragment;
        fragment.show(fm);
        detectConnectingDialog = LoadingDialogFragment.instance;
        // Only a test of the default model is remembered, so only that outcome is marked on the
        // adapter; testing another model leaves the adapter's marks untouched.
        detectingCurrentModelId = target.isDefault() == 1 ? Integer.valueOf(target.getId()) : null;
        getViewModel().testConnection(target.getId());
    }

    /**
     * Opens the model edit dialog for this device, passing the ViewModel's current modelRecord
     * value under arg_model_record; that value is null when none is set.
     */
    public final void openCreateModelDialog() {
        ModelRecord editingRecord = (ModelRecord) getViewModel().getModelRecord().getValue();
        int deviceId = currentDeviceId;

        FragmentManager fragmentManager = getSupportFragmentManager();
        ModelEditFragment fragment = new ModelEditFragment();
        Bundle args = new Bundle();
        args.putInt("arg_device_id", deviceId);
        args.putSerializable("arg_model_record", editingRecord);
        fragment.setArguments(args);
        FragmentManager fm = fragmentManager;
        fragment.show(fm);
    }

    /**
     * Reloads the same two lists as initData without repeating the device id check.
     */
    public static void onRefreshEvent(ManageSwitchModelActivity manageSwitchModelActivity, Object object) {
        manageSwitchModelActivity.getViewModel().getModelCompanyList();
        manageSwitchModelActivity.getViewModel().getMyModelList(manageSwitchModelActivity.currentDeviceId, PAGE_CURRENT, PAGE_SIZE);
    }

    /**
     * Example: an initial empty list is skipped and the loading view stays up; a later empty list
     * is rendered and shows the empty view, and any non-empty list is rendered at once.
     */
    public static Unit onModelListChanged(ManageSwitchModelActivity manageSwitchModelActivity, List<ModelRecord> list) {
        // The first empty dispatch is the LiveData's initial value, not a loaded result.
        if (!manageSwitchModelActivity.ignoreInitialEmptyDispatch || !list.isEmpty()) {
            manageSwitchModelActivity.ignoreInitialEmptyDispatch = false;
            manageSwitchModelActivity.renderList(list);
        } else {
            manageSwitchModelActivity.ignoreInitialEmptyDispatch = false;
        }
        return Unit.INSTANCE;
    }

    /**
     * Blank messages are ignored. When rows are already shown they stay visible and only a toast
     * appears; with no rows the message fills the empty view.
     */
    public static Unit onLoadError(ManageSwitchModelActivity manageSwitchModelActivity, String str) {
        if (StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        manageSwitchModelActivity.hideLoading();
        if (manageSwitchModelActivity.getModelAdapter().getItemCount() == 0) {
            manageSwitchModelActivity.showEmpty(str);
        }
        Toast.makeText(manageSwitchModelActivity, str, 0).show();
        return Unit.INSTANCE;
    }

    /**
     * After a successful switch, asks listeners to reload, posts a text saying the model is being
     * switched under KEY_MANAGE_MODEL_LOADING, and closes this screen.
     */
    public static Unit onChangeSuccess(ManageSwitchModelActivity manageSwitchModelActivity, Unit unit) {
        LiveEventBus.get("KEY_MANAGE_REFRESH").post("");
        LiveEventBus.get("KEY_MANAGE_MODEL_LOADING").post("模型切换中");
        manageSwitchModelActivity.finish();
        return Unit.INSTANCE;
    }

    /**
     * Shows a non-blank switch message once, then calls clearModelChangeMessage, since LiveData
     * would otherwise hand its last value to each new observer.
     */
    public static Unit onChangeMessage(ManageSwitchModelActivity manageSwitchModelActivity, String str) {
        if (StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        Toast.makeText(manageSwitchModelActivity, str, 0).show();
        manageSwitchModelActivity.getViewModel().clearModelChangeMessage();
        return Unit.INSTANCE;
    }

    /**
     * Posts the shared refresh key that this activity itself observes, then confirms the delete
     * with a toast.
     */
    public static Unit onDeleteSuccess(ManageSwitchModelActivity manageSwitchModelActivity, Unit unit) {
        LiveEventBus.get("KEY_MANAGE_REFRESH").post("");
        Toast.makeText(manageSwitchModelActivity, "删除成功", 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as onChangeMessage, for delete messages: blank values are skipped and a shown
     * message is cleared through the ViewModel.
     */
    public static Unit onDeleteMessage(ManageSwitchModelActivity manageSwitchModelActivity, String str) {
        if (StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        Toast.makeText(manageSwitchModelActivity, str, 0).show();
        manageSwitchModelActivity.getViewModel().clearModelDeleteMessage();
        return Unit.INSTANCE;
    }

    /**
     * A null result is ignored. When the default model was under test, its id and outcome go to
     * the adapter and the pending id is cleared, so a later test of another model cannot reuse it;
     * renderList drops that mark if the default changes. ShowSwitchResultJob then runs with the
     * outcome on the main dispatcher inside the lifecycle scope, so it is cancelled when the
     * activity is destroyed.
     */
    public static Unit onDetectResult(ManageSwitchModelActivity manageSwitchModelActivity, Boolean bool) {
        if (bool != null) {
            Integer detectingId = manageSwitchModelActivity.detectingCurrentModelId;
            if (detectingId != null) {
                int modelId = detectingId.intValue();
                MyModelListAdapter adapter = manageSwitchModelActivity.getModelAdapter();
                adapter.defaultModelId = modelId;
                adapter.selectedDefault = bool;
                adapter.notifyDataSetChanged();
                manageSwitchModelActivity.detectingCurrentModelId = null;
            }
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(manageSwitchModelActivity);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new ShowSwitchResultJob(manageSwitchModelActivity, bool).run(continuation));
        }
        return Unit.INSTANCE;
    }

    /**
     * Routes row clicks to selectModel through ManageClickHandler, and the adapter's second
     * callback to openCreateModelDialog.
     */
    public static MyModelListAdapter buildModelAdapter(ManageSwitchModelActivity activity) {
        return new MyModelListAdapter(
                new ManageClickHandler(1, activity, ManageSwitchModelActivity.class, "selectModel", "selectModel(Lcom/ld/module_manage/bean/ModelRecord;)V", 0, 0, 2),
                () -> {
                    activity.openCreateModelDialog();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Requests the switch by record id; this method makes no checks of its own.
     */
    public static Unit handleConfirmModel(ModelRecord record, ManageSwitchModelActivity activity) {
        activity.getViewModel().changeModel(record.getId());
        return Unit.INSTANCE;
    }

    /**
     * Shows a confirmation asking whether to delete the model, carrying the record to the dialog
     * action; isDefault is not checked here.
     */
    public static Unit handleDeleteConfirm(ModelRecord record, ManageSwitchModelActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ConfirmDialogsKt.showConfirmDialog(
                fm,
                "提示",
                "是否删除大模型?",
                "确定",
                new ManageSwitchModelAction(record, activity),
                null);
        return Unit.INSTANCE;
    }

    /**
     * The model marked default is refused with a toast asking the user to switch to another model
     * first; any other record is deleted by id.
     */
    public static Unit handleDeleteConfirmed(ModelRecord record, ManageSwitchModelActivity activity) {
        if (record.isDefault() == 1) {
            Toast.makeText(activity, "正在使用的模型不能删除，请切换至其它模型使用后再删除", 0).show();
        } else {
            activity.getViewModel().deleteModel(record.getId());
        }
        return Unit.INSTANCE;
    }

    public static void handleBackClick(ManageSwitchModelActivity activity, View view) { activity.finish(); }

    public static void handleTestClick(ManageSwitchModelActivity activity, View view) { activity.testSelectedModelConnection(); }

    public static void handleConfirmClick(ManageSwitchModelActivity activity, View view) { activity.confirmSelectedModel(); }

    /**
     * Checks the selection and its id like the other actions but not isDefault, then shows a
     * RenewDialogFragment whose content action holds the chosen record.
     */
    public static void handleDeleteClick(ManageSwitchModelActivity activity, View view) {
        ModelRecord target = activity.selectedModelRecord;
        if (target == null) {
            Toast.makeText(activity, "请先选择一个模型", 0).show();
            return;
        }
        if (target.getId() <= 0) {
            Toast.makeText(activity, "当前模型缺少记录 ID，无法删除", 0).show();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RenewDialogFragment dialog = new RenewDialogFragment();
        dialog.contentBinding = new ManageSwitchModelAction(activity, target, 2);
        dialog.show(fm);
    }
}
