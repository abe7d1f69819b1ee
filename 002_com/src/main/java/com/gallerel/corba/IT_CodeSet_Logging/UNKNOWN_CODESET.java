/*
 * Holds the int constant 1 in value for any code that refers to this interface.
 */
package com.gallerel.corba.IT_CodeSet_Logging;

public interface UNKNOWN_CODESET
{

    //-----------------------------------------------------------------------
    // Public - Fields
    //-----------------------------------------------------------------------

    int value = 1;

}
