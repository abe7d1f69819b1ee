/*
 * Holds the int constant 200 in value for any code that refers to this interface.
 */
package com.gallerel.corba.IT_CodeSet_Logging;

public interface NATIVE_CODESET
{

    //-----------------------------------------------------------------------
    // Public - Fields
    //-----------------------------------------------------------------------

    int value = 200;

}
