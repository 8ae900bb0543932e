/*
 * Registers /module_main/main as an ACTIVITY route to HomeActivity, the only route in the
 * module_main group, with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import cn.ld.ldclaw.activity.HomeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$module_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string equals the first segment of the path.
    atlas.put("/module_main/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/module_main/main", "module_main", null, -1, Integer.MIN_VALUE));
  }
}
