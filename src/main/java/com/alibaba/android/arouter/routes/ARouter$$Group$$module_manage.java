/*
 * Registers /module_manage/switch_model as an ACTIVITY route to ManageSwitchModelActivity, under
 * the module_manage key of ARouter$$Root$$modulemanage.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_manage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call builds a new map from extra names to integer type codes and passes it to
    // RouteMeta. It is the only non-null parameter map among these routes.
    AbstractMap paramsType = new HashMap();
    paramsType.put("extra_instance_alias", 8);
    paramsType.put("extra_device_id", 3);
    atlas.put("/module_manage/switch_model", RouteMeta.build(RouteType.ACTIVITY, ManageSwitchModelActivity.class, "/module_manage/switch_model", "module_manage", paramsType, -1, Integer.MIN_VALUE));
  }
}
