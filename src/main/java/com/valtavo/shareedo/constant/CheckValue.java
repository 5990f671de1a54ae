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
     * Returns true only for a non-null, non-empty string. Both null and "" give false.
     */
    public boolean isNullValue(String value){

        boolean isNull = false;

        if(value == null)
        {
            isNull = false;
        }else {

            if(value.isEmpty())
            {
                isNull = false;
            }else {
                isNull = true;
            }

        }

        return isNull;

    }


}
