/*
 * Copies the launching intent's extras into ManageSwitchModelActivity's routed fields, keeping
 * each field's current value whenever its extra is absent.
 */
package com.ld.module_manage.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ManageSwitchModelActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        // The serialization service is looked up again on every injection.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ManageSwitchModelActivity target = (ManageSwitchModelActivity) object;
        // getIntExtra falls back to the field's own value, -1 by default, when the extra is
        // missing.
        target.currentDeviceId =
                target.getIntent().getIntExtra("extra_device_id", target.currentDeviceId);
        // getExtras is checked for null first because the String lookup needs a Bundle; without
        // extras the alias stays as it was.
        target.instanceAlias = target.getIntent().getExtras() == null
                ? target.instanceAlias
                : target.getIntent().getExtras().getString("extra_instance_alias", target.instanceAlias);
    }
}
