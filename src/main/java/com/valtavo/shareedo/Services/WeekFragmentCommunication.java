package com.valtavo.shareedo.Services;

public interface WeekFragmentCommunication {
    /**
     * Callback that passes the adapter position of a day together with its date string.
     */
    public void respond(int position, String date);


}
