/*
 * Holds one status summary entry as three strings: a title, a progress percentage and a count.
 * Numbers must be formatted by the caller before they are stored. Build it complete with the
 * three-argument constructor, or start empty and use the setters.
 */
package com.valtavo.shareedo.models;

public class StatusVM {
    private String mStatusTitle;
    private String mProgressPercentage;
    private String mStatusCount;
    public StatusVM() {
    }

    public StatusVM(String mStatusTitle, String mProgressPercentage, String mStatusCount) {
        this.mStatusTitle = mStatusTitle;
        this.mProgressPercentage = mProgressPercentage;
        this.mStatusCount = mStatusCount;
    }

    public String getmStatusTitle() {
        return mStatusTitle;
    }

    public void setmStatusTitle(String mStatusTitle) {
        this.mStatusTitle = mStatusTitle;
    }

    public String getmProgressPercentage() {
        return mProgressPercentage;
    }

    public void setmProgressPercentage(String mProgressPercentage) {
        this.mProgressPercentage = mProgressPercentage;
    }

    public String getmStatusCount() {
        return mStatusCount;
    }

    public void setmStatusCount(String mStatusCount) {
        this.mStatusCount = mStatusCount;
    }
}
