/*
 * On each pre-draw pass of a tracked view, works out its width and height from the current size,
 * the layout params and the padding. Once both values are usable, it passes them to every waiting
 * callback, then unregisters the listener and empties the list so this work happens only once. If
 * the tracker has been collected, the listener does nothing. Every pass returns true, so drawing
 * is never cancelled.
 */
package view.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import p2.f_2;

/**
 * Pre-draw listener with two uses: kind 0 measures the view of a {@link ViewSizeTracker} and
 * notifies its pending size callbacks, kind 1 forwards the pre-draw pass to a
 * {@link CoordinatorLayout}.
 */
public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {

  public final int kind;

  public final Object target;

  public PreDrawCallback(ViewSizeTracker sizeDeterminer) {
    kind = 0;
    // The weak reference stops this listener, which the view tree observer holds, from keeping the
    // tracker and its view alive.
    target = new WeakReference<>(sizeDeterminer);
  }

  @Override
  public final boolean onPreDraw() {
    switch (kind) {
      case 0: {
        if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
          Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        ViewSizeTracker observer = (ViewSizeTracker) ((WeakReference) target).get();
        if (observer != null) {
          ArrayList cbs = observer.cbs;
          View view = observer.view;
          if (!cbs.isEmpty()) {
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            ViewGroup.LayoutParams widthParams = view.getLayoutParams();
            // Missing layout params count as a width of 0 when the dimension is resolved; the same
            // holds for the height below.
            int paramWidth = widthParams != null ? widthParams.width : 0;
            int width = observer.resolveDimension(view.getWidth(), paramWidth, horizontalPadding);
            int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
            ViewGroup.LayoutParams heightParams = view.getLayoutParams();
            int paramHeight = heightParams != null ? heightParams.height : 0;
            int height = observer.resolveDimension(view.getHeight(), paramHeight, verticalPadding);
            // Integer.MIN_VALUE is accepted as a valid size as well
            if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
              // Iterating over a copy means a callback that adds or removes callbacks during
              // notification cannot disturb the loop.
              ArrayList callbacks = new ArrayList<>(cbs);
              int size = callbacks.size();
              int index = 0;
              while (index < size) {
                Object cb = callbacks.get(index);
                index++;
                ((f_2) cb).l(width, height);
              }
              ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
              // Removing a listener from a dead observer throws, so the call is guarded; the
              // tracker's listener field is cleared in both cases.
              if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(observer.preDrawListener);
              }
              observer.preDrawListener = null;
              cbs.clear();
            }
          }
        }
        return true;
      }
      default:
        ((CoordinatorLayout) target).p(0);
        return true;
    }
  }

  public PreDrawCallback(CoordinatorLayout layout) {
    kind = 1;
    target = layout;
  }
}
