package com.gallerel.corba.IT_AppServices;

/**
* PushIOR specifies the interface that callback
* objects must support. Only one operation is provided
* and that is for the provider of the services to be
* "pushed at" the callbacks.
*
* @see com.gallerel.corba.IT_AppServices.ServiceControlManager
*/
public interface PushIOR 
extends PushIOROperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface PushIOR
