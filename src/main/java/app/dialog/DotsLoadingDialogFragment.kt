/*
 * Shows a loading dialog without dimming, animates dots after a message, then shows a success
 * message with an icon and closes itself. onCreateView builds the binding. setupViews, which the
 * base onViewCreated runs, reads both texts from the arguments and starts one coroutine.
 * onDestroyView clears the binding, which the coroutine checks before each write.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import bindings.CreateLoadingDotsBinding
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import cn.ld.ldclaw.R

/**
 * 带点跳动的加载窗口
 */
class DotsLoadingDialogFragment : BaseFragment() {
    companion object {
        var instance: DotsLoadingDialogFragment? = null

        @JvmStatic
        suspend fun animateLoadingDots(
            dialog: DotsLoadingDialogFragment,
            text: String
        ) {
            // Runs ten ticks of 500 ms, about 5 s in all. index % 6 walks the frames, so the
            // suffix goes ., .., ..., .., ., .. and then ., .., ..., ..
            val frames = listOf(".", "..", "...", "..", ".", "..")
            repeat(10) { index ->
                val b = dialog.binding
                // The binding is read again on each tick because the view may be destroyed during
                // a delay.
                if (b != null) {
                    b.messageText.text = text + frames[index % frames.size]
                }
                delay(500L)
            }
        }
    }
    private var binding: CreateLoadingDotsBinding? = null
    /**
     * Returns WRAP_CONTENT directly and skips the getHeight and getLayoutHeight hooks; the width
     * still comes from the base, MATCH_PARENT.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onStart() {
        // super.onStart sets gravity, size and the transparent background first, and the dim is
        // removed after that.
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // Removes the dimming so the screen behind the dialog stays fully visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val itemView = inflater.inflate(R.layout.create_loading_dots, container, false)
        // viewId always names the view being looked up, so the exception below reports the first
        // one not found.
        var viewId = R.id.loading_icon
        val loadingIcon = ViewBindings.findChildViewById<ImageView>(itemView, viewId)
        if (loadingIcon != null) {
            viewId = R.id.message_text
            val messageText = ViewBindings.findChildViewById<RTextView>(itemView, viewId)
            if (messageText != null) {
                // The layout's root must be a FrameLayout, or this cast throws.
                val root = itemView as FrameLayout
                binding = CreateLoadingDotsBinding(root, loadingIcon, messageText, 3)
                return root
            }
        }
        val idName: String = itemView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $idName")
    }

    override fun setupViews() {
        // Missing arguments fall back to empty strings.
        val loadingText = arguments?.getString("key_loading_text") ?: ""
        val successText = arguments?.getString("key_success_text") ?: ""
        // The icon stays hidden while the dots run and appears only with the success text.
        binding?.loadingIcon?.visibility = View.GONE
        // Runs on the fragment's lifecycleScope, so the sequence is cancelled when the fragment is
        // destroyed. It shows about 5 s of dots, then the success text for 1 s, then dismisses.
        lifecycleScope.launch(Dispatchers.Main) {
            animateLoadingDots(this@DotsLoadingDialogFragment, loadingText)
            // The binding is null here if the view was destroyed; then the success text is
            // skipped, but the delay and the dismiss still run while the scope is alive.
            binding?.apply {
                loadingIcon.visibility = View.VISIBLE
                messageText.text = successText
            }
            delay(1000L)
            // dismissDialog allows state loss, so the close still works if the host saved its
            // state during the wait.
            dismissDialog()
        }
    }

    override fun onDestroyView() {
        // With binding cleared, any later update in the sequence skips its writes.
        binding = null
        super.onDestroyView()
    }
}
