/*
 * Declares an empty marker interface that only extends java.util.EventListener.
 */
package app.listener;

import java.util.EventListener;

public interface PageEventListener extends EventListener {
}
