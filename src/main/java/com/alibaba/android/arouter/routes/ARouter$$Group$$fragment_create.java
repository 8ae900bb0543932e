/*
 * Fills the fragment_create group with one FRAGMENT route, from /fragment_create/main to
 * CreateFragment, with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_create.ui.CreateFragment;

import java.util.Map;

public class ARouter$$Group$$fragment_create implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument equals the key under which ARouter$$Root$$modulecreate registers this
    // class.
    atlas.put("/fragment_create/main", RouteMeta.build(RouteType.FRAGMENT, CreateFragment.class, "/fragment_create/main", "fragment_create", null, -1, Integer.MIN_VALUE));
  }
}
