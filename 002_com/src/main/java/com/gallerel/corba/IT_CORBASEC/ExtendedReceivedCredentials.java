/*
 * Extends the security Credentials interface with getting and setting Any-valued attributes keyed
 * by an int type; both calls can throw ExtendedAttributeError.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface ExtendedReceivedCredentials extends org.omg.SecurityLevel2.Credentials
{

        org.omg.CORBA.Any get_extended_attribute (int _attribute_type)
	throws ExtendedAttributeError;

        void set_extended_attribute (int _attribute_type, org.omg.CORBA.Any _attribute)
	throws ExtendedAttributeError;

} // interface ExtendedReceivedCredentials
