/*
 * Declares four remote operations, each returning a boolean and able to raise SecException;
 * authenticate and administer also pass back a string through a StringHolder out parameter.
 */
package com.gallerel.corba.IT_GSP;

public interface GSP extends org.omg.CORBA.Object
{
    boolean authenticate(String username, org.omg.CORBA.StringHolder token) throws com.gallerel.corba.IT_Security.SecException;

    boolean authorize(String username, String object_reference) throws com.gallerel.corba.IT_Security.SecException;

    boolean is_resource_protected(String object_reference) throws com.gallerel.corba.IT_Security.SecException;

    boolean administer(String request, org.omg.CORBA.StringHolder response) throws com.gallerel.corba.IT_Security.SecException;

}
