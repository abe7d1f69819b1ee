package com.gallerel.html;

/**
 * Utilities is a set of common functions that are used
 * to proccess data that comes into or goes out from html
 * forms
 */

public final class Utils {

    // ==========================
    // VALUE chechers (aka filters)
    // ==========================


    /**
     * This special case of NVL(String[], String) filters
     * a String[] of incoming form data so that it can either
     * return the first value or a null.
     * Remember NVL == NULL_VAL_LOGIC
     */

    public static final String NVL(String[] formvals)
                           	{ return NVL(formvals, null); }


    /**
     * This is a special case of String constants determining
     * which way should a cell be rendered. If String contains
     * text then it is rendered as if it were. Otherwise NBSP
     * is rendered
     */

    public static final String 
    cellValue(String value) {
      // Whitespace-only text counts as empty and becomes &nbsp;.
      return nullOrEmpty(value)? "&nbsp;" : value;
    }


    public static final String 
    emptyValue(String value) {
      // Null or whitespace-only text becomes "".
      return nullOrEmpty(value)? "" : value;
    }

    public static final boolean 
    nullOrEmpty(String value) {
      // Surrounding whitespace is ignored when testing for emptiness.
      return (value == null || value.trim().equals("")); 
    }

    public static final String 
    NVL(String[] formvals, String nullValue) {
	if(formvals==null)
	    return nullValue;
	// Only the first value is used. An empty array throws ArrayIndexOutOfBoundsException.
	return formvals[0];
    } // NVL

    public static final String 
    NVL(String formvals, String nullValue) {
	if(formvals==null)
	    return nullValue;
	// A non-null string is returned unchanged, even if it is empty.
	return formvals;
    } // NVL


} // Utilities
