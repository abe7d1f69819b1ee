package com.gallerel.corba.IT_ISF;

//  ServiceManager Interface.

public interface ServiceManager
    extends ServiceManagerOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
} // interface ServiceManager
