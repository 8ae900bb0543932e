/*
 * Fills the fragment_news group with one FRAGMENT route, from /fragment_news/main to NewsFragment,
 * with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.web.ui.NewsFragment;

import java.util.Map;

public class ARouter$$Group$$fragment_news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This class is reached through the fragment_news key in ARouter$$Root$$moduleweb.
    atlas.put("/fragment_news/main", RouteMeta.build(RouteType.FRAGMENT, NewsFragment.class, "/fragment_news/main", "fragment_news", null, -1, Integer.MIN_VALUE));
  }
}
