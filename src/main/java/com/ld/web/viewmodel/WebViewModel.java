/*
 * Typed view model for WebViewFragment, adding nothing to BaseViewModel.
 */
package com.ld.web.viewmodel;

import cn.ld.common.arch.BaseViewModel;

import com.ld.web.model.WebModel;

public final class WebViewModel extends BaseViewModel<WebModel> {}
