package view.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * A target that receives load callbacks, size callbacks and the request bound to it.
 */
public interface RequestTarget extends LifecycleListener {

  void onLoadStarted(Drawable placeholder);

  void onResourceReady(Object resource);

  void onLoadFailed(Drawable errorDrawable);

  void onLoadCleared(Drawable placeholder);

  /**
   * Hands the target's size to cb; removeSizeCallback withdraws a callback that was passed here.
   */
  void getSize(SizeReadyCallback cb);

  void removeSizeCallback(SizeReadyCallback cb);

  Request getRequest();

  void setRequest(Request request);
}
