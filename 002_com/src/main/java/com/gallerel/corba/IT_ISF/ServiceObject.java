package com.gallerel.corba.IT_ISF;

//  ServiceObject Interface.

public interface ServiceObject
    extends ServiceObjectOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
} // interface ServiceObject
