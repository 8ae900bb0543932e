/*
 * Routes taps in the model edit dialog by an action code fixed when the listener is built, so
 * several listeners can share one ModelEditFragment. Codes 1 and 2 hand the tap to the vendor or
 * model row. Codes 3 and 4 open child pickers seeded with the current selection, and code 5 opens
 * a web page through ARouter. Code 6 and the default branch check the device id, API key and model
 * before calling the fragment's view model. Each failed check shows a short Toast and stops there.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * action：0 关闭，1/2 转发点击，3 选择厂商，4 选择模型，5 开通教程，6 测试连接，其他保存。
 */
class CompanyModelClickListener(
    val dialog: ModelEditFragment,
    val action: Int
) : View.OnClickListener {
    /**
     * The dialog's fields are read at tap time, not at construction, so a listener built before
     * the user picks a vendor or model still sees the latest selection.
     */
    public override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            // The row's own click listener runs, so the label and the row behave the same; with no
            // binding the safe calls make this a no-op.
            1 -> dialog.binding?.vendorRow?.performClick()

            2 -> dialog.binding?.modelRow?.performClick()

            // An empty company list blocks the picker before any fragment is created.
            3 -> if (dialog.companies.isEmpty()) {
                Toast.makeText(dialog.requireContext(), "厂商模型为空！", Toast.LENGTH_SHORT).show()
            } else {
                val deviceId = dialog.deviceId
                // Falls back to an empty code when no company is selected or its code is null; the
                // whole selected company is also passed as a Serializable.
                val selectedCode = if (dialog.selectedCompany?.code != null)
                    dialog.selectedCompany?.code
                else
                    ""
                val picker = VendorPickerFragment()
                val args = Bundle()
                args.putInt("arg_device_id", deviceId)
                args.putString("arg_vendor_code", selectedCode)
                args.putSerializable("arg_selected_company", dialog.selectedCompany)
                picker.setArguments(args)
                // Shown through the dialog's child fragment manager, so the picker is owned by
                // this dialog.
                picker.show(dialog.childFragmentManager)
            }

            4 -> {
                val company = dialog.selectedCompany
                // The model picker needs a chosen company with at least one model; either one
                // missing gives the same Toast.
                if (company == null || company.models.isEmpty()) {
                    Toast.makeText(dialog.requireContext(), "模型名称为空！", Toast.LENGTH_SHORT).show()
                } else {
                    // -1 means no model selected; a selected model with id 7 passes 7.
                    val modelId = if (dialog.selectedModel != null)
                        dialog.selectedModel!!.id
                    else
                        -1
                    val fragment = ModelSelectDialog()
                    val args = Bundle()
                    args.putInt("arg_model_id", modelId)
                    fragment.setArguments(args)
                    fragment.show(dialog.childFragmentManager)
                }
            }

            5 -> {
                val officialUrl = dialog.selectedCompany?.officialUrl.toString()
                // Navigation happens only when there is a top activity. Otherwise the
                // tap does nothing.
                if (ActivityUtils.getTopActivity() != null) {
                    // Navigates to the web route with a fixed page title and the selected
                    // company's URL as string extras.
                    ARouter.getInstance()
                        .build("/module_web/web")
                        .withString("skip_key_page_title", "开通教程")
                        .withString("skip_key_web_url", officialUrl)
                        .navigation()
                }
            }

            6 -> {
                // Checks run in order (device id, API key, model) and only the first failure is
                // reported.
                if (dialog.deviceId <= 0) {
                    Toast.makeText(dialog.requireContext(), "缺少设备ID！", Toast.LENGTH_SHORT).show()
                } else {
                    // The key is trimmed first, so input of only spaces counts as blank; a missing
                    // binding also yields an empty key.
                    val apiKey = dialog.binding?.apiKeyInput?.getText()?.toString()?.trim() ?: ""
                    if (apiKey.isBlank()) {
                        Toast.makeText(dialog.requireContext(), "请输入 API Key", Toast.LENGTH_SHORT).show()
                    } else {
                        val liveModelId = if (dialog.selectedModel != null)
                            dialog.selectedModel!!.id
                        else
                            -1
                        // Ids of 0 or less count as no selection, which also covers the -1
                        // fallback.
                        if (liveModelId <= 0) {
                            Toast.makeText(dialog.requireContext(), "请选择大模型", Toast.LENGTH_SHORT).show()
                        } else {
                            val fm = dialog.childFragmentManager
                            val loading = LoadingDialogFragment()
                            // The loading dialog goes into the static instance first and is then
                            // read back into pickerHost, so both refer to the same dialog; it is
                            // shown before the request starts.
                            LoadingDialogFragment.instance = loading
                            loading.show(fm)
                            dialog.pickerHost = LoadingDialogFragment.instance
                            // Starts the connection test with the checked key and model id;
                            // nothing here waits for or reads the outcome.
                            dialog.getViewModel().testSystemModelConnection(
                                1,
                                dialog.deviceId,
                                apiKey,
                                liveModelId
                            )
                        }
                    }
                }
            }

            else -> if (dialog.binding != null && dialog.binding!!.confirmButton.isEnabled()) {
                // This branch runs only while confirmButton is enabled and the binding exists. Taps
                // otherwise fall through silently.
                if (dialog.deviceId <= 0) {
                    Toast.makeText(dialog.requireContext(), "缺少设备ID！", Toast.LENGTH_SHORT).show()
                } else {
                    val apiKey = dialog.binding?.apiKeyInput?.getText()?.toString()?.trim() ?: ""
                    if (apiKey.isBlank()) {
                        Toast.makeText(dialog.requireContext(), "请输入 API Key", Toast.LENGTH_SHORT).show()
                    } else {
                        val modelId = if (dialog.selectedModel != null)
                            dialog.selectedModel!!.id
                        else
                            -1
                        if (modelId <= 0) {
                            Toast.makeText(dialog.requireContext(), "请选择模型！", Toast.LENGTH_SHORT).show()
                        } else {
                            // Guarded by the same three checks as action 6, but this branch saves
                            // instead of testing and shows no loading dialog.
                            dialog.getViewModel().saveSystemModel(
                                dialog.deviceId,
                                apiKey,
                                modelId
                            )
                        }
                    }
                }
            }
        }
    }
}
