/*
 * Declares a CORBA object interface with four boolean operations, each able to throw SecException;
 * authenticate and administer also return a string through a StringHolder.
 */
package com.gallerel.corba.IT_GSP;

public interface GSP extends org.omg.CORBA.Object
{
  boolean authenticate (String auth_data, org.omg.CORBA.StringHolder validated_info) throws com.gallerel.corba.IT_Security.SecException;
  boolean is_resource_protected (String attribute_type) throws com.gallerel.corba.IT_Security.SecException;
  boolean authorize (String required_right, String attribute_value) throws com.gallerel.corba.IT_Security.SecException;
  boolean administer (String operation_name, org.omg.CORBA.StringHolder result) throws com.gallerel.corba.IT_Security.SecException;
} // interface GSP
