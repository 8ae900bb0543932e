/*
 * One object serves as both a fragment-result listener and a SmartRefreshLayout refresh listener
 * for a ManageFragment. It forwards each result's request key and Bundle to onRenameResult, and
 * each refresh, with its RefreshLayout, to onRefreshRequest.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.ld.module_manage.ui.ManageFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ManageResultListener implements FragmentResultListener, OnRefreshListener {
    public final ManageFragment fragment;

    public ManageResultListener(ManageFragment manageFragment) {
        this.fragment = manageFragment;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        ManageFragment.onRenameResult(this.fragment, str, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ManageFragment.onRefreshRequest(this.fragment, refreshLayout);
    }
}
