/*
 * Fills the module_create group with three FRAGMENT routes for the flow screens: bind success,
 * payment success and purchase order. Each path starts with /module_create/, the group name under
 * which ARouter$$Root$$modulecreate registers this class. ARouter loads a whole group at the first
 * request for any of its paths, so that first request puts all three entries into the same map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.module_create.ui.flow.BindSuccessFragment;
import com.ld.module_create.ui.flow.PaymentSuccessFragment;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;

import java.util.Map;

public class ARouter$$Group$$module_create implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group stays module_create even though the path has the extra flow segment.
    atlas.put("/module_create/flow/bind_success", RouteMeta.build(RouteType.FRAGMENT, BindSuccessFragment.class, "/module_create/flow/bind_success", "module_create", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_create/flow/payment_success", RouteMeta.build(RouteType.FRAGMENT, PaymentSuccessFragment.class, "/module_create/flow/payment_success", "module_create", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_create/flow/purchase_order", RouteMeta.build(RouteType.FRAGMENT, PurchaseOrderFragment.class, "/module_create/flow/purchase_order", "module_create", null, -1, Integer.MIN_VALUE));
  }
}
