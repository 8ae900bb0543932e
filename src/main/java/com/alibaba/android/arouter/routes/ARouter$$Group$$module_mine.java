/*
 * Fills the module_mine group with one ACTIVITY route, from /module_mine/page_order to
 * MyOrdersActivity, with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_mine.ui.MyOrdersActivity;

import java.util.Map;

public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This class is reached through the module_mine key in ARouter$$Root$$modulemine.
    atlas.put("/module_mine/page_order", RouteMeta.build(RouteType.ACTIVITY, MyOrdersActivity.class, "/module_mine/page_order", "module_mine", null, -1, Integer.MIN_VALUE));
  }
}
