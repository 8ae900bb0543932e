/*
 * Tells ARouter which class fills each of two groups. The fragment_manage and module_manage keys
 * map to their group classes, which ARouter loads when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulemanage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fragment_manage", ARouter$$Group$$fragment_manage.class);
    routes.put("module_manage", ARouter$$Group$$module_manage.class);
  }
}
