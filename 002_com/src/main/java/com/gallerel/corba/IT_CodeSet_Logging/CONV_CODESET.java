/*
 * Holds the int constant 201 in value for any code that refers to this interface.
 */
package com.gallerel.corba.IT_CodeSet_Logging;

public interface CONV_CODESET
{

    //-----------------------------------------------------------------------
    // Public - Fields
    //-----------------------------------------------------------------------

    int value = 201;

}
