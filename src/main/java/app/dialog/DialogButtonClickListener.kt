/*
 * Turns taps on the custom-model dialog's buttons into one of three outcomes: dismiss the dialog,
 * run a connection test, or save. The test and save paths both read the same five text fields from
 * the fragment's binding and trim each one. They then hand the values, with the fragment's device
 * id, to the fragment's view model. Only the test path also shows a loading dialog and shares it
 * through LoadingDialogFragment.instance and the fragment's stateHolder.
 */
package app.dialog

import android.view.View
import android.widget.Toast

/**
 * action：0 关闭，1 测试连接，2 保存，其他关闭。
 */
class DialogButtonClickListener(
    val dialog: ModelManageFragment, val action: Int
) : View.OnClickListener {
    /**
     * Test (1) and save (2) check inputs in the same order: device id, API key, baseUrl, modelId.
     * The first failure shows a toast and stops. Name, remark and type may be blank.
     */
    public override fun onClick(v: View?) {
        // action is fixed when the listener is built, so each instance always does the same job.
        // Any value other than 1 or 2 dismisses the dialog, just as 0 does.
        when (action) {
            0 -> dialog.dismiss()
            1 -> {
                // A device id of zero or below counts as missing. This check runs before any field
                // is read.
                if (dialog.deviceId <= 0) {
                    Toast.makeText(dialog.requireContext(), "缺少设备ID", Toast.LENGTH_SHORT).show()
                } else {
                    // A null binding or an empty field gives "". Input made only of spaces trims
                    // to blank and is rejected.
                    val apiKey = dialog.binding?.apiKeyInput?.getText()?.toString()?.trim() ?: ""
                    if (apiKey.isBlank()) {
                        Toast.makeText(dialog.requireContext(), "请输入API Key", Toast.LENGTH_SHORT).show()
                    } else {
                        val alias = dialog.binding?.nameInput?.getText()?.toString()?.trim() ?: ""
                        val baseUrl = dialog.binding?.baseUrlInput?.getText()?.toString()?.trim() ?: ""
                        // baseUrl is only checked for blankness. A non-blank string in any format
                        // is passed on unchanged.
                        if (baseUrl.isBlank()) {
                            Toast.makeText(dialog.requireContext(), "请输入baseUrl", Toast.LENGTH_SHORT).show()
                        } else {
                            val path = dialog.binding?.remarkInput?.getText()?.toString()?.trim() ?: ""
                            val extension = dialog.binding?.typeInput?.getText()?.toString()?.trim() ?: ""
                            // The model id stays the trimmed text from the field. It is not parsed
                            // into a number before it is sent.
                            val code = dialog.binding?.modelIdInput?.getText()?.toString()?.trim() ?: ""
                            if (code.isBlank()) {
                                Toast.makeText(dialog.requireContext(), "请输入modelId", Toast.LENGTH_SHORT).show()
                            } else {
                                // The loading dialog is stored in stateHolder so
                                // ShowSystemResultJob can dismiss it when the result arrives.
                                val fm = dialog.childFragmentManager
                                val loading = LoadingDialogFragment()
                                // The new loading dialog replaces any earlier shared instance
                                // before it is shown, so stateHolder gets this one.
                                LoadingDialogFragment.instance = loading
                                loading.show(fm)
                                dialog.stateHolder = LoadingDialogFragment.instance
                                // This passes type 2 with a null fourth argument.
                                // CompanyModelClickListener passes 1 and a model id to the same
                                // method.
                                dialog.getViewModel().testSystemModelConnection(
                                    2,
                                    dialog.deviceId,
                                    apiKey,
                                    null,
                                    alias,
                                    baseUrl,
                                    path,
                                    extension,
                                    code
                                )
                            }
                        }
                    }
                }
            }

            // Save repeats the test branch's checks in the same order with the same messages, so
            // any change to the validation must be made in both branches.
            2 -> {
                if (dialog.deviceId <= 0) {
                    Toast.makeText(dialog.requireContext(), "缺少设备ID", Toast.LENGTH_SHORT).show()
                } else {
                    val apiKey = dialog.binding?.apiKeyInput?.getText()?.toString()?.trim() ?: ""
                    if (apiKey.isBlank()) {
                        Toast.makeText(dialog.requireContext(), "请输入API Key", Toast.LENGTH_SHORT).show()
                    } else {
                        // The values go to saveCustomModel in the same order as the test call's
                        // last five arguments, but with no type and no model id.
                        val alias = dialog.binding?.nameInput?.getText()?.toString()?.trim() ?: ""
                        val baseUrl = dialog.binding?.baseUrlInput?.getText()?.toString()?.trim() ?: ""
                        if (baseUrl.isBlank()) {
                            Toast.makeText(dialog.requireContext(), "请输入baseUrl", Toast.LENGTH_SHORT).show()
                        } else {
                            val path = dialog.binding?.remarkInput?.getText()?.toString()?.trim() ?: ""
                            val extension = dialog.binding?.typeInput?.getText()?.toString()?.trim() ?: ""
                            val code = dialog.binding?.modelIdInput?.getText()?.toString()?.trim() ?: ""
                            if (code.isBlank()) {
                                Toast.makeText(dialog.requireContext(), "请输入modelId", Toast.LENGTH_SHORT).show()
                            } else {
                                // Saving shows no loading dialog, unlike the connection test.
                                dialog.getViewModel().saveCustomModel(
                                    dialog.deviceId,
                                    apiKey,
                                    alias,
                                    baseUrl,
                                    path,
                                    extension,
                                    code
                                )
                            }
                        }
                    }
                }
            }

            else -> dialog.dismiss()
        }
    }
}
