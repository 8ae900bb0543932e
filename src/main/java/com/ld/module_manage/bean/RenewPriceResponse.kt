/*
 * Wraps a list of renewal price options with current, size and total counts.
 */
package com.ld.module_manage.bean

import annotation.ModelCallback

@ModelCallback
data class RenewPriceResponse(
    val current: Int,
    val records: MutableList<RenewPriceItem>,
    val size: Int,
    val total: Int
)
