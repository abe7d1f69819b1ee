package com.gallerel.corba.IT_ISF;

//  Operations for ServiceObject Interface.

public interface ServiceObjectOperations
{
    // _get_service_id Attribute.
    java.lang.String service_id();
}
