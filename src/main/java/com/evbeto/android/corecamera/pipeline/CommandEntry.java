package com.evbeto.android.corecamera.pipeline;

/**
 * One name=value command of a CommandSequence.
 */
public final class CommandEntry {
    public String name;
    public String value;
}
