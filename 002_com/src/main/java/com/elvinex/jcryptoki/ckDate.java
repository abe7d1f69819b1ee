package com.elvinex.jcryptoki;

import java.io.Serializable;

/**
 * Baltimore KeyTools client side ckDate implementation.
 *
 * <p>
 * This is a class that handles the well defined PKCS#11 datatype
 * CK_Date, held as an eight character string as below.
 *
 * <p>Note the current implementation does not specify that NULL should
 * be added to the end of the string.</p>
 *
 * {@code  0..3 year
 *        4..5 month
 *        6..7 day}
 *
 * <p>Currently, the syntax of a date string is not validated.</p>
 */
public class ckDate
implements Serializable {

    // CONSTRUCTION METHODS ****************************************

    /**
     * Default constructor
     * All elements are initialised to class dependent values.
     */
    public ckDate() {
        // Zero is out of range for every part, so the defaults become day 01, month 01 and year
        // 1900.
        this(0,0,0);
    }


    /**
     * Constructor
     */
    public ckDate(int _day, int _month, int _year) {
        // Each setter edits one slice of the 8-character buffer, so the order of these calls does
        // not matter.
        setDay(_day);
        setMonth(_month);
        setYear(_year);
    }


    public ckDate(String dateString) {
        // This input is read as DDMMYYYY, while the buffer stores YYYYMMDD. For "25121999" the
        // stored value is "19991225".
        this (Integer.parseInt(dateString.substring(0,2),10),
             Integer.parseInt(dateString.substring(2,4),10),
             Integer.parseInt(dateString.substring(4,8),10));
    }


    // GETTER METHODS **********************************************

    /**
     * return the day value.
     */
    public int getDay() {
        // The buffer holds YYYYMMDD, so the day is characters 6 to 7.
        return Integer.parseInt(JNI_DateBuffer.substring(6,8),10);
    }


    /**
     * return the month value.
     */
    public int getMonth() {
        // _Month is 2, so this reads characters 4 to 5, the MM slice.
        return Integer.parseInt(JNI_DateBuffer.substring(_Month*2,(_Month*2)+2),10);
    }


    /**
     * return the year value.
     */
    public int getYear() {
        return Integer.parseInt(JNI_DateBuffer.substring(0,4),10);
    }


    /**
     * checks to see if the two ckDate(s) are equal to one another.
     *
     * @return  true if equal, otherwise false.
     */
    public boolean isEqual(ckDate aDate) {

        // A null argument throws a NullPointerException.
        if (this.JNI_DateBuffer.equals(aDate.JNI_DateBuffer)) {
            return true;
        }
        else {
            return false;
        }
    }


    // SETTER METHODS **********************************************

    /**
     * define day, month and year
     */
    public void setDate(int _day, int _month, int _year) {
        setDay(_day);
        setMonth(_month);
        setYear(_year);
    }


    /**
     * define the day value
     */
    public void setDay(int value) {
        setLimitsAndPad(1,31,value,_Day);
    }


    /**
     * define limits for the date elements.
     */
    private void setLimitsAndPad(int minVal, int maxVal, int checkValue, int part) {
        String newValue = new String();
        String DD;
        String MM;
        String YYYY;

        // check the user values against the limits defined by the
        // parameters passed to this method and reset if invalid.
        if (checkValue < minVal || checkValue > maxVal) {
            // An out-of-range value is silently replaced by the minimum and is not rejected.
            checkValue = minVal;
        }

        // make sure the value is padded with '0' if needed.
        if (checkValue < 10) {
            // One digit is padded to two. A year is at least 1900 here, so it is always four
            // digits.
            newValue = new StringBuffer("0").append(checkValue).toString();
        }
        else {
            newValue = String.valueOf(checkValue);
        }

        // divide the ckDate into DD/MM/YYYY elements.
        YYYY = JNI_DateBuffer.substring(0,4);
        MM   = JNI_DateBuffer.substring(4,6);
        DD   = JNI_DateBuffer.substring(6,8);

        // A selector other than the three constants leaves every slice unchanged.
        switch (part) {
            case _Day:   DD   = newValue; break;
            case _Month: MM   = newValue; break;
            case _Year:  YYYY = newValue; break;
        }

        // re-assemble ckDate component.
        JNI_DateBuffer = new StringBuffer(YYYY)
                         .append(MM)
                         .append(DD)
                         .toString();
    }


    /**
     * define the month value
     */
    public void setMonth(int value) {
        setLimitsAndPad(1,12,value,_Month);
    }


    /**
     * Randomise a date
     */
    public void setRndDate() {
        // Math.random() times 31 gives 0 to 30, and 0 becomes 1, so day 31 never appears and day 1
        // is twice as likely as others. The month and year behave the same way, and any year below
        // 1900 becomes 1900.
        this.setDay((int) (Math.random() * 31));
        this.setMonth((int) (Math.random() * 12));
        this.setYear((int) (Math.random() * 9999));
    }


    /**
     * define the year value
     */
    public void setYear(int value) {
        setLimitsAndPad(1900,9999,value,_Year);
    }


    // UTILITY METHODS *********************************************

    /**
     * return the size of the ckDate component as measured in bytes.
     *
     * @return an <code>int</code> containing the size of
     * <code>ckDate</code> in bytes.
     */
    public int size() {
        // This is a fixed 8 bytes: four for the year, two for the month and two for the day, with
        // no terminator.
        return 8;
    }


    /**
     * return the contents of the ckDate in String format.
     */
    public String valueOf() {
        return JNI_DateBuffer;
    }



    // PRIVATE DATA ************************************************

    /**
     *
     * Internal representaion of the CK_DATE
     */
    private String  JNI_DateBuffer = new String("00000000");


    // CONSTANTS **************************************************

    /**
     * Selectors for each of the date components.
     */
    private static final int _Day=1;
    private static final int _Month=2;
    private static final int _Year=3;
}
