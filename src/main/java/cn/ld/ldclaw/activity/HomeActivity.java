/*
 * Hosts four routed tab fragments in one container, showing one at a time and hiding the rest, and
 * restyles the window and bottom bar for each tab. Tab requests go through requestTab. It sends
 * the manage tab to the create tab until the user is logged in and HomeViewModel reports manage as
 * allowed, and keeps the requested path in pendingTabPath. The showManageTab observer later
 * completes that switch. switchTab is the single place that changes currentPath, reuses or creates
 * fragments, and updates the window style and tab visuals. initView picks the start tab from saved
 * state, the intent or the login state, and starts the automatic update check once per process.
 */
package cn.ld.ldclaw.activity;

import app.update.AppUpdateCoordinator;
import app.update.UpdateMode;
import app.update.ViewModelInitializer;

import app.home.HomeBindingFactory;
import app.home.HomeCompanion;
import app.home.ShowManageTabHandler;
import app.home.TabClickListener;
import app.home.TabObserver;
import app.home.WindowStyleController;

import app.databinding.ActivityHomeBinding;

import kotlin.Unit;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import app.state.UpdateCheckState;

import androidx.core.view.WindowCompat;

import account.UserSession;

import app.ui.CallbackDispatcher;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.ld.common.arch.ViewBindingActivity;
import cn.ld.common.update.AppUpdateViewModel;
import cn.ld.ldclaw.R;
import cn.ld.ldclaw.viewmodel.HomeViewModel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.sdk.account.CZLoginPayMgr;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 首页 Activity，负责底部 Tab 和 Fragment 的切换。
 */
@Route(path = "/module_main/main")
public final class HomeActivity extends ViewBindingActivity<HomeViewModel, ActivityHomeBinding> {
    /**
     * Bundle key under which onSaveInstanceState writes currentPath and initView reads it back.
     */
    private static final String STATE_CURRENT_PATH = "state_current_path";
    /**
     * Handed to the news fragment as its skip_key_web_url argument in requireFragment.
     */
    private static final String NEWS_WEB_URL = "https://www.app-site.example/web/news?fromAndroid=1";

    private WindowStyleController windowStyleController;

    /**
     * As an ARGB int, -1 is opaque white; initView paints the bottom bar with it.
     */
    private static final int HOME_BOTTOM_BAR_COLOR = -1;

    /**
     * Fragment cache keyed by route path. It is not saved, so after recreation entries are
     * refilled from the FragmentManager by tag when needed.
     */
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();
    public static final HomeCompanion Companion = new HomeCompanion();
    /**
     * Read in initView before any inset listener runs; WindowStyleController receives it and uses
     * it as the padding that each style change restores.
     */
    private int homeContainerInitialTopPadding;

    private int bottomBarInitialBottomPadding;
    /**
     * Null until initView assigns it, which is why onResume checks for null.
     */
    private AppUpdateCoordinator appUpdateCoordinator;

    /**
     * Route of the tab on screen; null until the first switchTab, and saved across recreation.
     */
    private String currentPath;

    /**
     * Holds the manage path while the manage tab is not yet allowed; cleared when any other tab is
     * requested or when the deferred switch happens.
     */
    private String pendingTabPath;

    public HomeActivity() {
        super(HomeBindingFactory.INFLATER);
    }

    private final void applyWindowStyle(String path) {
        // The color is resolved once per path; both branches apply the same color, a white
        // navigation bar and light system-bar appearance, and differ only in who handles insets.
        final int statusBarColor = resolveStatusBarColor(path);
        if (shouldUseImmersiveStatusBar(path)) {
            // 内容延伸到状态栏下，底栏自行处理导航栏 insets
            WindowStyleController controller = windowStyleController;
            Window window = controller.window;
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(-1);
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.setAppearanceLightStatusBars(true);
            insetsController.setAppearanceLightNavigationBars(true);
            ActivityHomeBinding binding = controller.binding;
            View homeContainer = binding.homeContainer;
            LinearLayout bottomBar = binding.bottomBar;
            // The container's listener is removed and its top padding reset to the saved value, so
            // an offset left by an earlier style does not stay.
            ViewCompat.setOnApplyWindowInsetsListener(homeContainer, null);
            homeContainer.setPadding(homeContainer.getPaddingLeft(), controller.homeContainerTopPadding, homeContainer.getPaddingRight(), homeContainer.getPaddingBottom());
            // The bottom bar gets an inset listener built from the controller, and both views then
            // request a new inset pass so the current setup is applied.
            ViewCompat.setOnApplyWindowInsetsListener(bottomBar, new CallbackDispatcher(2, controller));
            ViewCompat.requestApplyInsets(homeContainer);
            ViewCompat.requestApplyInsets(bottomBar);
            return;
        }
        WindowStyleController controller = windowStyleController;
        Window window = controller.window;
        // Reached only for a path outside the four tabs, since shouldUseImmersiveStatusBar accepts
        // all four; the system fits the content, so both listeners go and both saved paddings
        // return.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(-1);
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        ActivityHomeBinding binding = controller.binding;
        View homeContainer = binding.homeContainer;
        View bottomBar = binding.bottomBar;
        ViewCompat.setOnApplyWindowInsetsListener(homeContainer, null);
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar, null);
        homeContainer.setPadding(homeContainer.getPaddingLeft(), controller.homeContainerTopPadding, homeContainer.getPaddingRight(), homeContainer.getPaddingBottom());
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), controller.bottomBarBottomPadding);
    }

    private final boolean canOpenManageTab() {
        // Needs a logged-in session and an explicit TRUE from showManageTab; a null LiveData value
        // counts as not allowed.
        return isLogin() && Intrinsics.areEqual(((HomeViewModel) getViewModel()).getShowManageTab().getValue(), Boolean.TRUE);
    }

    private final String defaultTabPath() {
        // Logged-in users start on manage and others on create; requestTab may still send manage
        // to create.
        return isLogin() ? "/fragment_manage/main" : "/fragment_create/main";
    }

    private static final void handleCreateTabClick(HomeActivity activity, View it) {
        activity.requestTab("/fragment_create/main");
    }

    /**
     * Body of the showManageTab observer: it shows or hides the manage tab, and when a manage
     * request was deferred and the tab becomes visible, it clears the deferral and opens manage.
     */
    private static final Unit handleManageTabChanged(HomeActivity activity, Boolean visible) {
        activity.updateManageTabVisibility(visible.booleanValue());
        if (visible.booleanValue() && Intrinsics.areEqual(activity.pendingTabPath, "/fragment_manage/main")) {
            activity.pendingTabPath = null;
            activity.switchTab("/fragment_manage/main");
        }
        return Unit.INSTANCE;
    }

    private static final void handleManageTabClick(HomeActivity activity, View it) {
        // A manage click skips requestTab. Without login it opens the login route and keeps the
        // current tab. With login it switches directly, without checking showManageTab.
        if (!activity.isLogin()) {
            ARouter.getInstance().getClass();
            ARouter.getInstance().build("/module_login/login").navigation();
        } else {
            activity.switchTab("/fragment_manage/main");
        }
    }

    private static final void handleMineTabClick(HomeActivity activity, View it) {
        activity.requestTab("/fragment_mine/main");
    }

    private static final void handleNewsTabClick(HomeActivity activity, View it) {
        activity.requestTab("/fragment_news/main");
    }

    private final boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    private final void refreshManageTabState() {
        // Logged in: asks the view model to recompute, and the answer arrives through the
        // showManageTab observer. Logged out: hides the tab at once, which also leaves manage if
        // it is current.
        if (isLogin()) {
            getViewModel().refreshManageTabVisibility();
        } else {
            updateManageTabVisibility(false);
        }
    }

    private final void requestTab(String path) {
        // Example: a logged-in user whose showManageTab is still null asks for manage; manage
        // becomes pending, create is shown, and a refresh is requested. When the observer later
        // receives true, handleManageTabChanged switches to manage.
        if (Intrinsics.areEqual(path, "/fragment_manage/main") && !canOpenManageTab()) {
            pendingTabPath = path;
            switchTab("/fragment_create/main");
            refreshManageTabState();
        } else {
            pendingTabPath = null;
            switchTab(path);
        }
    }

    private final Fragment requireFragment(String path) {
        ARouter.getInstance().getClass();

        // The router builds the fragment for the path, and the news route also receives its web
        // address argument before navigation.
        Postcard postcard = ARouter.getInstance().build(path);
        if (Intrinsics.areEqual(path, "/fragment_news/main")) {
            postcard.withString("skip_key_web_url", NEWS_WEB_URL);
        }
        Object result = postcard.navigation();
        // A non-Fragment result, including null, ends in IllegalStateException, so an unregistered
        // path fails instead of showing an empty container.
        if (!(result instanceof Fragment)) {
            result = null;
        }
        Fragment fragment = (Fragment) result;
        if (fragment != null) {
            return fragment;
        }
        throw new IllegalStateException(("No fragment registered for path: " + path).toString());
    }

    private final int resolveStatusBarColor(String path) {
        // Manage and create share one color resource and news has its own. Mine gets 0, fully
        // transparent as an ARGB int, and any other path gets -1, opaque white.
        switch (path) {
            case "/fragment_manage/main":
            case "/fragment_create/main":
                return ContextCompat.getColor(this, R.color.home_status_bar);
            case "/fragment_news/main":
                return ContextCompat.getColor(this, R.color.news_status_bar);
            case "/fragment_mine/main":
                return 0;
            default:
                return -1;
        }
    }

    private final boolean shouldUseImmersiveStatusBar(String path) {
        // All four tab routes use the immersive style, so only an unknown path falls back to
        // fitting system windows.
        switch (path) {
            case "/fragment_news/main":
            case "/fragment_manage/main":
            case "/fragment_mine/main":
            case "/fragment_create/main":
                return true;
            default:
                return false;
        }
    }

    /**
     * Public static forwarders to the private handlers, so code outside this class can invoke them
     * with the activity as argument.
     */
    public static void onCreateTabClick(HomeActivity homeActivity, View view) {
        handleCreateTabClick(homeActivity, view);
    }

    public static void onManageTabClick(HomeActivity homeActivity, View view) {
        handleManageTabClick(homeActivity, view);
    }

    public static void onMineTabClick(HomeActivity homeActivity, View view) {
        handleMineTabClick(homeActivity, view);
    }

    public static void onNewsTabClick(HomeActivity homeActivity, View view) {
        handleNewsTabClick(homeActivity, view);
    }

    public static Unit onShowManageTabChanged(HomeActivity homeActivity, Boolean bool) {
        return handleManageTabChanged(homeActivity, bool);
    }

    private final void switchTab(String newPath) {
        // Asking again for the current path does nothing, so no extra transaction or restyling
        // happens.
        if (Intrinsics.areEqual(newPath, currentPath)) {
            return;
        }

        // Lookup order is the local map, then a fragment restored under the same tag, then a new
        // router instance. Only a newly created fragment is stored in the map at this step.
        Fragment newFragment = fragments.get(newPath);
        if (newFragment == null) {
            Fragment existing = getSupportFragmentManager().findFragmentByTag(newPath);
            if (existing != null) {
                newFragment = existing;
            } else {
                newFragment = requireFragment(newPath);
                fragments.put(newPath, newFragment);
            }
        }

        Fragment oldFragment = null;
        // The outgoing fragment is resolved before currentPath changes. With no previous tab, any
        // other fragment restored in the container is hidden below.
        if (currentPath != null) {
            Fragment activeOldFragment = fragments.get(currentPath);
            if (activeOldFragment == null) {
                Fragment existing = getSupportFragmentManager().findFragmentByTag(currentPath);
                if (existing != null) {
                    fragments.put(currentPath, existing);
                    activeOldFragment = existing;
                }
            }
            oldFragment = activeOldFragment;
        }

        // The window style is switched for the incoming path before the transaction is built and
        // committed.
        applyWindowStyle(newPath);

        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        if (oldFragment != null) {
            transaction.hide(oldFragment);
        } else {
            // After recreation, currentPath is null but restored fragments may already sit in
            // home_container, so every one except the target is hidden to keep a single visible
            // tab.
            for (Fragment restored : manager.getFragments()) {
                if (restored != newFragment && restored.getId() == R.id.home_container) {
                    transaction.hide(restored);
                }
            }
        }

        // A fragment that is already added is shown. Otherwise it is added with its path as tag,
        // which later findFragmentByTag lookups depend on.
        if (newFragment.isAdded()) {
            transaction.show(newFragment);
        } else {
            transaction.add(R.id.home_container, newFragment, newPath);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState, at the cost that this change may be missing if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
        // currentPath changes only after the transaction is queued; tab styling and the bottom
        // decoration then follow the new path.
        currentPath = newPath;
        updateTabStyle(newPath);
        updateBottomDecorationVisibility(newPath);
    }

    private final void updateBottomDecorationVisibility(String path) {
        ActivityHomeBinding activityHomeBindingState = (ActivityHomeBinding) getBinding();

        View bottomDecoration = activityHomeBindingState.bottomDecoration;

        // 8 is View.GONE and 0 is View.VISIBLE, so the decoration disappears on the create tab and
        // shows on every other path.
        int visibility = Intrinsics.areEqual(path, "/fragment_create/main") ? 8 : 0;

        bottomDecoration.setVisibility(visibility);
    }

    private final void updateManageTabVisibility(boolean visible) {
        ActivityHomeBinding activityHomeBindingState = (ActivityHomeBinding) getBinding();

        // The manage tab uses GONE when hidden; if manage is on screen when it hides, the view
        // falls back to create.
        activityHomeBindingState.tabManage.setVisibility(visible ? 0 : 8);
        if (!visible && Intrinsics.areEqual(currentPath, "/fragment_manage/main")) {
            switchTab("/fragment_create/main");
        }
    }

    private final void updateTab(ImageView icon, TextView label, boolean selected, int selectedIcon, int unselectedIcon, int selectedColor, int unselectedColor) {
        // One flag picks both the icon resource and the label color, so the icon and text of a tab
        // always agree.
        int tintColor = selected ? selectedColor : unselectedColor;

        icon.setImageResource(selected ? selectedIcon : unselectedIcon);
        label.setTextColor(tintColor);
    }

    /**
     * All four tabs are restyled on each switch: exactly one is selected for a known route, and an
     * unknown path leaves all four unselected.
     */
    private final void updateTabStyle(String path) {
        int selectedColor = ContextCompat.getColor(this, R.color.tab_text_selected);
        int unselectedColor = ContextCompat.getColor(this, R.color.tab_text_normal);

        ActivityHomeBinding activityHomeBindingState = (ActivityHomeBinding) getBinding();

        ImageView tabManageIcon = activityHomeBindingState.tabManageIcon;

        TextView tabManageLabel = activityHomeBindingState.tabManageLabel;

        updateTab(tabManageIcon, tabManageLabel, Intrinsics.areEqual(path, "/fragment_manage/main"), R.mipmap.tab_manage_selected, R.mipmap.tab_manage_normal, selectedColor, unselectedColor);

        activityHomeBindingState = (ActivityHomeBinding) getBinding();

        ImageView tabCreateIcon = activityHomeBindingState.tabCreateIcon;

        TextView tabCreateLabel = activityHomeBindingState.tabCreateLabel;

        updateTab(tabCreateIcon, tabCreateLabel, Intrinsics.areEqual(path, "/fragment_create/main"), R.mipmap.tab_create_selected, R.mipmap.tab_create_normal, selectedColor, unselectedColor);

        activityHomeBindingState = (ActivityHomeBinding) getBinding();

        ImageView tabNewsIcon = activityHomeBindingState.tabNewsIcon;

        TextView tabNewsLabel = activityHomeBindingState.tabNewsLabel;

        updateTab(tabNewsIcon, tabNewsLabel, Intrinsics.areEqual(path, "/fragment_news/main"), R.mipmap.tab_news_selected, R.mipmap.tab_news_normal, selectedColor, unselectedColor);

        activityHomeBindingState = (ActivityHomeBinding) getBinding();

        ImageView tabMineIcon = activityHomeBindingState.tabMineIcon;

        TextView tabMineLabel = activityHomeBindingState.tabMineLabel;

        updateTab(tabMineIcon, tabMineLabel, Intrinsics.areEqual(path, "/fragment_mine/main"), R.mipmap.tab_mine_selected, R.mipmap.tab_mine_normal, selectedColor, unselectedColor);
    }

    /**
     * Static accessor returning the activity as a FragmentActivity for code outside this class.
     */
    public static FragmentActivity asFragmentHost(HomeActivity activity) {
        return provideFragmentHost(activity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        UserSession userSession = UserSession.getInstance();
        CZLoginPayMgr.getInstance().isAutoLogin();
        // Auto-login is attempted only when the login manager reports it enabled; its callback is
        // built around the current UserSession.
        if (CZLoginPayMgr.getInstance().isAutoLogin()) {
            CZLoginPayMgr.getInstance().autoLogin(new CallbackDispatcher(12, userSession));
        }

        // Paddings are read before WindowStyleController or any inset listener exists, so they are
        // the layout's own values and the base that every style change restores.
        homeContainerInitialTopPadding = ((ActivityHomeBinding) getBinding()).homeContainer.getPaddingTop();
        bottomBarInitialBottomPadding = ((ActivityHomeBinding) getBinding()).bottomBar.getPaddingBottom();
        ((ActivityHomeBinding) getBinding()).bottomBar.setBackgroundColor(HOME_BOTTOM_BAR_COLOR);
        Window window = getWindow();

        windowStyleController = new WindowStyleController(window, (ActivityHomeBinding) getBinding(), homeContainerInitialTopPadding, bottomBarInitialBottomPadding);

        HomeActivity actionFragmentHost = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewModelInitializer viewModelInitializer = new ViewModelInitializer(2, this);
        // Taken from this activity's ViewModelProvider, so the same AppUpdateViewModel instance
        // survives configuration changes.
        AppUpdateViewModel viewModel = new ViewModelProvider(actionFragmentHost).get(AppUpdateViewModel.class);
        AppUpdateCoordinator updateCoordinator = new AppUpdateCoordinator(this, actionFragmentHost, fragmentManager, viewModel, viewModelInitializer);
        appUpdateCoordinator = updateCoordinator;
        ((ActivityHomeBinding) getBinding()).tabManage.setOnClickListener(new TabClickListener(this, 0));
        ((ActivityHomeBinding) getBinding()).tabCreate.setOnClickListener(new TabClickListener(this, 1));
        ((ActivityHomeBinding) getBinding()).tabNews.setOnClickListener(new TabClickListener(this, 2));
        ((ActivityHomeBinding) getBinding()).tabMine.setOnClickListener(new TabClickListener(this, 3));
        ShowManageTabHandler showManageTabHandler = new ShowManageTabHandler(0, this);
        ((HomeViewModel) getViewModel()).getShowManageTab().observe(this, new TabObserver(showManageTabHandler, 0));
        // Only a recreated activity has a saved bundle, so a fresh launch skips straight to the
        // intent extra.
        String restoredPath = null;
        if (savedInstanceState != null) {
            restoredPath = savedInstanceState.getString(STATE_CURRENT_PATH);
        }

        String intentPath = getIntent().getStringExtra("initial_tab_path");
        // Runs before the first requestTab; for a logged-out user it hides the manage tab at once,
        // and with currentPath still null that causes no switch.
        refreshManageTabState();
        // Start tab priority is the saved path, then the initial_tab_path extra, then the login
        // default; e.g. after a rotation on news, news returns even if the intent asked for mine.
        String targetPath = restoredPath != null ? restoredPath : intentPath != null ? intentPath : defaultTabPath();
        requestTab(targetPath);
        AppUpdateCoordinator appUpdateCoordinator2 = appUpdateCoordinator;
        // 自动检查更新在进程内只触发一次
        if (UpdateCheckState.autoChecked) {
            return;
        }
        UpdateCheckState.autoChecked = true;
        // The flag and the coordinator's AUTO mode are both set before the request is launched, so
        // a recreated activity in the same process skips this block.
        appUpdateCoordinator2.mode = UpdateMode.AUTO;
        appUpdateCoordinator2.viewModel.requestCheckForUpdates();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent; a missing extra keeps the current
        // tab, and a present one goes through requestTab with the same manage gating.
        setIntent(intent);
        String intentPath = intent.getStringExtra("initial_tab_path");
        if (intentPath != null) {
            requestTab(intentPath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Manage visibility is re-checked on every resume, e.g. after returning from the login
        // route opened by a manage click.
        refreshManageTabState();
        AppUpdateCoordinator appUpdateCoordinator2 = appUpdateCoordinator;
        if (appUpdateCoordinator2 != null) {
            FragmentActivity host = (FragmentActivity) appUpdateCoordinator2.hostHolder.hostProvider.invoke();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentPath may be null if no switch has happened; initView then falls back to the
        // intent extra or the default.
        outState.putString(STATE_CURRENT_PATH, currentPath);
    }

    private static final FragmentActivity provideFragmentHost(HomeActivity activity) {
        return activity;
    }
}
