/*
 * Immutable support settings; every field has a default, and showWechatPay starts true.
 */
package cn.ld.common.ui

data class CommonSupportConfigRecord(
    val iosQQGroupKey: String? = null,
    val qrcode: String? = null,
    val appQQGroupKey: String? = null,
    val androidPrice: String? = "",
    val showWechatPay: Boolean = true
)
