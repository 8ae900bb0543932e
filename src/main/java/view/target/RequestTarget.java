package view.target;

import android.graphics.drawable.Drawable;

import m2.g_2;

import p2.c_2;
import p2.f_2;

/**
 * A target that receives load callbacks, size callbacks and the request bound to it.
 */
public interface RequestTarget extends g_2 {

  void onLoadStarted(Drawable placeholder);

  void onResourceReady(Object resource);

  void onLoadFailed(Drawable errorDrawable);

  void onLoadCleared(Drawable placeholder);

  /**
   * Hands the target's size to cb; removeSizeCallback withdraws a callback that was passed here.
   */
  void getSize(f_2 cb);

  void removeSizeCallback(f_2 cb);

  c_2 getRequest();

  void setRequest(c_2 request);
}
