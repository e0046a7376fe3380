/*
 * The wrapper that Camera2Utils.schedule posts on the main looper. It runs the task, then removes
 * its id from Camera2Utils.scheduledIds.
 */
package com.evbeto.android.camera.camera2.params;

final class ScheduledTask implements Runnable {
    final Integer id;
    final Runnable task;

    ScheduledTask(Runnable task, Integer id) {
        this.task = task;
        this.id = id;
    }

    @Override
    public final void run() {
        this.task.run();
        // id is an Integer, so this calls List.remove(Object) and removes that value, not the
        // element at an index.
        Camera2Utils.scheduledIds.remove(this.id);
    }
}
