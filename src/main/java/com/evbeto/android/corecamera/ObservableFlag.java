/*
 * Boolean flag, enabled from the start, with synchronized reads and writes. Each call that sets it
 * to true notifies the listener with stage 1, even if the flag was already true. Setting it to
 * false notifies nobody.
 */
package com.evbeto.android.corecamera;

/**
 * ObservableFlag.java
 */

public final class ObservableFlag {

    private StateListener listener = null;
    private boolean enabled = true;

    public final void setListener(StateListener l) {
        this.listener = l;
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(this.enabled && this.listener != null) {
            this.listener.onState(1);
        }
    }

}
