/*
 * Declares only the int constant value, set to 22.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface LOCATION_DOMAIN_NOT_CONFIGURED
{
        public final int value = 22;

}
