package app.bootstrap

import android.app.Application
import app.util2.AppHolder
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
    /** The route roots of the app's modules, as arouter-compiler names them. */
    private val ROUTE_ROOTS = listOf("app", "modulecreate", "modulelogin", "modulemanage", "modulemine", "moduleweb")

    @Volatile
    private var initialized = false

    @Synchronized
    fun initOnce(app: Application) {
        if (initialized) return
        initialized = true
        AppHolder.context = app
        MMKV.initialize(app)
        PreferenceStore.getInstance().mmkv = MMKV.defaultMMKV()
        ARouter.init(app)
        registerRoutes()
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or through its Gradle plugin
     * at build time; here each module's root hands its groups to ARouter directly.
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
        for (group in groups.values) {
            ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance())
        }
    }
}
