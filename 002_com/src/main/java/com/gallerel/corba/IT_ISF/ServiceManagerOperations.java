package com.gallerel.corba.IT_ISF;

//  Operations for ServiceManager Interface.

public interface ServiceManagerOperations
{
    // (get_service_object) Operation.
    com.gallerel.corba.IT_ISF.ServiceObject get_service_object(java.lang.String service_id) throws BasicException;
}
