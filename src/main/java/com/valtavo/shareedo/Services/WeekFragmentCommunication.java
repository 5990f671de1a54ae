package com.valtavo.shareedo.Services;

public interface WeekFragmentCommunication {
    /**
     * Callback that passes a task count together with its date string.
     */
    public void respond(int taskCount, String date);


}
