/*
 * Immutable model record that implements Serializable, so any field added to it must be
 * serializable too; only companyName and icon accept null.
 */
package com.ld.module_manage.bean

import java.io.Serializable

data class ModelRecord(
    val apiKey: String,
    val companyId: Int,
    val companyName: String?,
    val deviceId: Int,
    val icon: String?,
    val id: Int,
    val isDefault: Int,
    val modelName: String,
    val provider: String,
    val status: Int,
    val systemModelId: Int,
    val type: Int,
    val uid: String
) : Serializable
