/*
 * Tells ARouter which class fills each of two groups. The fragment_create and module_create keys
 * map to their group classes, which ARouter loads when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulecreate implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fragment_create", ARouter$$Group$$fragment_create.class);
    routes.put("module_create", ARouter$$Group$$module_create.class);
  }
}
