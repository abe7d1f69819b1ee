/*
 * Holds the String constant "IT_CODESET" in value for code that refers to this interface.
 */
package com.gallerel.corba.IT_CodeSet_Logging;

public interface SUBSYSTEM
{

    //-----------------------------------------------------------------------
    // Public - Fields
    //-----------------------------------------------------------------------

    String value = "IT_CODESET";

}
