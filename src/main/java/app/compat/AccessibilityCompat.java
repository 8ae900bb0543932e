/*
 * Marks an accessibility node to be traversed after a given view, by direct forwarding.
 */
package app.compat;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat
{
    public static void setTraversalAfter(View view, AccessibilityNodeInfo infoChild )
    {
        infoChild.setTraversalAfter( view );
    }
}
