/*
 * Tells ARouter which class fills each of three groups. For example, a request for /module_web/web
 * finds the module_web key, and ARouter then loads ARouter$$Group$$module_web to resolve the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleweb implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fragment_common", ARouter$$Group$$fragment_common.class);
    routes.put("fragment_news", ARouter$$Group$$fragment_news.class);
    routes.put("module_web", ARouter$$Group$$module_web.class);
  }
}
