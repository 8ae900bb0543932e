/*
 * Shows a loading view whose image plays a frame animation. onCreateView inflates the layout and
 * builds the binding, setupViews reads the image's drawable and starts it, and onDestroyView stops
 * it and drops the binding. The binding and animation fields are shared between these methods, so
 * setupViews depends on onCreateView having set the binding first.
 */
package app.dialog

import cn.ld.ldclaw.R

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ruffian.library.widget.RLinearLayout
import androidx.viewbinding.ViewBindings
import itembindings.DialogAnimatedLoadingBinding

class AnimatedLoadingFragment : BaseFragment() {
    private var binding: DialogAnimatedLoadingBinding? = null
    private var animation: AnimationDrawable? = null

    companion object {
        @JvmField
        var instance: AnimatedLoadingFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_animated_loading, container, false)
        // viewId always holds the ID that was looked up last, so the exception below names the
        // child view that was not found.
        var viewId = R.id.ivLoadingImage
        val loadingImage = ViewBindings.findChildViewById<ImageView>(view, viewId)
        if (loadingImage != null) {
            viewId = R.id.tvLoadingMessage
            val messageText = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (messageText != null) {
                val root = view as RLinearLayout
                binding = DialogAnimatedLoadingBinding(root, loadingImage, 3)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val anim = animation
        if (anim != null && anim.isRunning) {
            animation!!.stop()
        }
        // Cleared after the animation is stopped so the fragment holds no reference to the
        // destroyed view hierarchy.
        binding = null
    }

    override fun setupViews() {
        val dialogAnimatedLoadingBinding = binding
        val imageDrawable = if (dialogAnimatedLoadingBinding != null) dialogAnimatedLoadingBinding.loadingImage.drawable else null
        animation = imageDrawable as AnimationDrawable
        val anim = animation
        // Starts only when not already running, so a repeated call leaves a running animation
        // untouched.
        if (anim != null && !anim.isRunning) {
            animation!!.start()
        }
    }
}
