/*
 * Runs the start-up steps that wait for consent, in a fixed order. It stores the application in
 * AppHolder, starts the utility library and MMKV, and points PreferenceStore at the default MMKV
 * instance. It then registers route groups, starts ARouter and finally starts the account SDK.
 * initOnce is synchronized and checks a flag first, so repeated or concurrent calls return without
 * redoing any step. The flag is set before the steps run, so a step that throws is not retried on
 * a later call.
 */
package app.bootstrap

import android.app.Application
import app.ui.CallbackDispatcher
import app.util.AppHolder
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.ld.sdk.account.CZLoginPayMgr
import com.ld.sdk.account.entry.info.InitInfo
import com.tencent.mmkv.MMKV
import prefs.PreferenceStore

/**
 * Initialization that waits for privacy consent. Runs once per process, from LdClawApp.onCreate
 * when consent is already stored or from SplashActivity right after it is given.
 */
object AppInitializer {
    /** The route roots of ARouter itself and of the app's modules, as arouter-compiler names them. */
    private val ROUTE_ROOTS = listOf("arouterapi", "app", "modulecreate", "modulelogin", "modulemanage", "modulemine", "moduleweb")

    /** The account SDK's app secret is not in the sources; this placeholder stands in its place. */
    private const val APP_SECRET = "APP_SECRET_PLACEHOLDER"

    @Volatile
    private var initialized = false

    @Synchronized
    fun initOnce(app: Application) {
        if (initialized) return
        initialized = true
        AppHolder.context = app
        Utils.init(app)
        // MMKV must be initialized before defaultMMKV is asked for on the next line.
        MMKV.initialize(app)
        PreferenceStore.getInstance().mmkv = MMKV.defaultMMKV()
        registerRoutes()
        ARouter.init(app)
        // The account SDK reads its game and channel ids from the manifest's meta-data; when it
        // is ready, the dispatcher's callback sets up the one-key login.
        val initInfo = InitInfo()
        initInfo.appSecret = APP_SECRET
        CZLoginPayMgr.getInstance().init(app, initInfo, CallbackDispatcher(0, app))
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or through its Gradle plugin
     * at build time; here each module's root hands its groups to ARouter directly, before init,
     * which already looks up ARouter's own interceptor service.
     */
    private fun registerRoutes() {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        // Each root found puts its group names into the shared map; a later root with a duplicate
        // group name replaces the earlier entry.
        for (module in ROUTE_ROOTS) {
            val root = try {
                // For module "app" this loads
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            } catch (e: ClassNotFoundException) {
                continue // the module is not part of this build
            }
            (root.getConstructor().newInstance() as IRouteRoot).loadInto(groups)
        }
        for ((name, group) in groups) {
            // Each group class is instantiated here, and its routes are added under its name.
            LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance())
        }
    }
}
