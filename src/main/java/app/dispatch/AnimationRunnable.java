/*
 * Runs a posted action chosen by kind on target; target must be the type that its kind casts to,
 * or run throws ClassCastException.
 */
package app.dispatch;

import account.UserSession;

/**
 * A posted task, by kind. Kind 6: the settle runnable of UserSession's side-sheet role (material's
 * SideSheetBehavior.StateSettlingTracker); running it clears the "posted" flag, the sheet's own
 * tracker moves the sheet.
 */
public final class AnimationRunnable implements Runnable {
    public final int kind;
    /**
     * Typed Object, so a type mismatch surfaces only when run executes.
     */
    public final Object target;

    public AnimationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((UserSession) target).ready = false;
                return;
            default:
                throw new IllegalStateException("AnimationRunnable kind " + kind + " is not written yet");
        }
    }
}
