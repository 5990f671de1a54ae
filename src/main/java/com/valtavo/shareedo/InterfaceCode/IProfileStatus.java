/*
 * Declares the count of reminders in total and per status.
 */
package com.valtavo.shareedo.InterfaceCode;

public interface IProfileStatus {

    int getTotal();
    int getNewStatus();
    int getAbort();
    int getInprogress();
    int getCompleted();

}
