/*
 * Fills the module_web group with one ACTIVITY route, from /module_web/web to WebActivity, with no
 * parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.web.ui.WebActivity;

import java.util.Map;

public class ARouter$$Group$$module_web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This class is reached through the module_web key in ARouter$$Root$$moduleweb.
    atlas.put("/module_web/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/module_web/web", "module_web", null, -1, Integer.MIN_VALUE));
  }
}
