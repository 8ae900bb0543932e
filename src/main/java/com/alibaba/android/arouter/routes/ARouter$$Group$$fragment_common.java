/*
 * Registers the fragment_common group's only route: the path /fragment_common/web resolves to
 * WebViewFragment as a FRAGMENT route with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.web.ui.WebViewFragment;

import java.util.Map;

public class ARouter$$Group$$fragment_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string.
    atlas.put("/fragment_common/web", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/fragment_common/web", "fragment_common", null, -1, Integer.MIN_VALUE));
  }
}
