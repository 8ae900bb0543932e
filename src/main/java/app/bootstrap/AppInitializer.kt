package app.bootstrap

import android.app.Application
import app.util2.AppHolder
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import prefs.PreferenceStore

/**
 * Initialization that waits for privacy consent. Runs once per process, from LdClawApp.onCreate
 * when consent is already stored or from SplashActivity right after it is given.
 */
object AppInitializer {
    /** The route roots of ARouter itself and of the app's modules, as arouter-compiler names them. */
    private val ROUTE_ROOTS = listOf("arouterapi", "app", "modulecreate", "modulelogin", "modulemanage", "modulemine", "moduleweb")

    @Volatile
    private var initialized = false

    @Synchronized
    fun initOnce(app: Application) {
        if (initialized) return
        initialized = true
        AppHolder.context = app
        MMKV.initialize(app)
        PreferenceStore.getInstance().mmkv = MMKV.defaultMMKV()
        registerRoutes()
        ARouter.init(app)
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or through its Gradle plugin
     * at build time; here each module's root hands its groups to ARouter directly, before init,
     * which already looks up ARouter's own interceptor service.
     */
    private fun registerRoutes() {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        for (module in ROUTE_ROOTS) {
            val root = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            } catch (e: ClassNotFoundException) {
                continue // the module is not part of this build
            }
            (root.getConstructor().newInstance() as IRouteRoot).loadInto(groups)
        }
        for ((name, group) in groups) {
            LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance())
        }
    }
}
