package com.ss.baselib.base.listener;

/**
 * Told when the rate prompt ends: true after the user acted on the dialog, false when it was not shown.
 */
public interface RateDialogListener {
    /**
     * shown false means the prompt was skipped, not that the user declined.
     */
    void finish(boolean shown);
}
