/*
 * Pairs two strings, weekDates and weekDays, with no parsing or checks. The two-argument
 * constructor sets both; the empty one leaves both null until the setters are used.
 */
package com.valtavo.shareedo.models;

public class WeekHeadDTO {
    String weekDates;
    String weekDays;

    public WeekHeadDTO(String weekDates, String weekDays) {
        this.weekDates = weekDates;
        this.weekDays = weekDays;
    }
    public WeekHeadDTO() {
    }
    public String getWeekDates() {
        return weekDates;
    }

    public void setWeekDates(String weekDates) {
        this.weekDates = weekDates;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }
}
