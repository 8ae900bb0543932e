/*
 * Fills the fragment_mine group with one FRAGMENT route, from /fragment_mine/main to MineFragment,
 * with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_mine.ui.MineFragment;

import java.util.Map;

public class ARouter$$Group$$fragment_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This class is reached through the fragment_mine key in ARouter$$Root$$modulemine.
    atlas.put("/fragment_mine/main", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/fragment_mine/main", "fragment_mine", null, -1, Integer.MIN_VALUE));
  }
}
