/*
 * Fills the fragment_manage group with one FRAGMENT route, from /fragment_manage/main to
 * ManageFragment, with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_manage.ui.ManageFragment;

import java.util.Map;

public class ARouter$$Group$$fragment_manage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This class is reached through the fragment_manage key in ARouter$$Root$$modulemanage.
    atlas.put("/fragment_manage/main", RouteMeta.build(RouteType.FRAGMENT, ManageFragment.class, "/fragment_manage/main", "fragment_manage", null, -1, Integer.MIN_VALUE));
  }
}
