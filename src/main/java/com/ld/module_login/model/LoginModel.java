/*
 * Empty model type that gives the login view model its BaseModel parameter.
 */
package com.ld.module_login.model;

import cn.ld.common.arch.BaseModel;

public final class LoginModel extends BaseModel {
}
