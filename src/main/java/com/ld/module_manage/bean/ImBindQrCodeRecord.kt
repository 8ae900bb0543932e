/*
 * Immutable holder carrying one non-null qrcode string.
 */
package com.ld.module_manage.bean

data class ImBindQrCodeRecord(
    val qrcode: String
)
