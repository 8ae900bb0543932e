/*
 * Fills the module_login group with three ACTIVITY routes: phone binding, login and phone login.
 * Each passes null for parameter types and the same -1 and Integer.MIN_VALUE as its last two
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_login.activity.LoginActivity;
import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;

import java.util.Map;

public class ARouter$$Group$$module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's last segment is bind_phone, not the class's word order.
    atlas.put("/module_login/bind_phone", RouteMeta.build(RouteType.ACTIVITY, PhoneBindActivity.class, "/module_login/bind_phone", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_login/login", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/phone_login", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/module_login/phone_login", "module_login", null, -1, Integer.MIN_VALUE));
  }
}
