/*
 * Turns job event callbacks into rows of a ProgressWin: each started event adds a timed row,
 * updates overwrite that row's text, and an error fails the whole window. Only an end with result
 * 2 completes the window and calls the Success callback.
 */
package com.lorrilio.faas.upgrade.client.uicomps.progress.events;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;

public class LogEventAdapter implements OnEventChange {
    private ProgressWin progressWin;
    private Progress progress;
    private String msg;
    private LogEventAdapter.Success callback;

    public LogEventAdapter(ProgressWin progressWin, LogEventAdapter.Success callback) {
        this.progressWin = progressWin;
        this.callback = callback;
    }


    @Override
    public void onEventStart(String name) {
        progress = progressWin.addEvent(name);
        msg = name;
    }

    @Override
    public void onEventEnd(int result, long elapsed) {
        // progress is set only by onEventStart, so end and update must follow a start; the row is
        // marked as succeeded whatever the result value.
        progress.setState(String.format("%s成功!!", msg));
        if (result == 2) {
            progressWin.success("操作成功完成。");
            callback.onSuccess();
        }
    }

    @Override
    public void onEventUpdate(String state) {
        progress.setState(state);
    }

    @Override
    public void onEventError(String msg) {
        progressWin.fail(msg);
    }


    public interface Success {
        void onSuccess();
    }
}
