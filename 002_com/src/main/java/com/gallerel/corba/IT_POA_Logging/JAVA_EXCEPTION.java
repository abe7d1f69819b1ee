/*
 * Declares only the int constant value, set to 103.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface JAVA_EXCEPTION
{
        public final int value = 103;

}
