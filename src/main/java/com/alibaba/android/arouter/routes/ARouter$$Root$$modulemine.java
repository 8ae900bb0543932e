/*
 * Tells ARouter which class fills each of two groups. The fragment_mine and module_mine keys map
 * to their group classes, which ARouter loads when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulemine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fragment_mine", ARouter$$Group$$fragment_mine.class);
    routes.put("module_mine", ARouter$$Group$$module_mine.class);
  }
}
