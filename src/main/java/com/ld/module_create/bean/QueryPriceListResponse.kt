/*
 * Wraps a list of PriceItem records with three integer counters.
 */
package com.ld.module_create.bean

import androidx.annotation.Keep as ModelCallback

@ModelCallback
data class QueryPriceListResponse(
    val current: Int,
    val records: List<PriceItem>,
    val size: Int,
    val total: Int
)
