/*
 * Keeps one shared instance, created when the class loads, whose single check treats null and
 * empty strings alike as having no value.
 */
package com.valtavo.shareedo.constant;

public class CheckValue {
    private static CheckValue instance = new CheckValue();

    private CheckValue()
    {

    }

    public static synchronized CheckValue getInstance()
    {
        return instance;
    }

    /**
     * Returns true for any non-empty string, including one made only of spaces.
     */
    public boolean hasValue(String value){

        boolean hasValue = false;

        if(value == null)
        {
            hasValue = false;
        }else {

            if(value.isEmpty())
            {
                hasValue = false;
            }else {
                hasValue = true;
            }

        }

        return hasValue;

    }


}
