/*
 * Operations of the admin service: shutdown, plus those inherited from ServiceObject.
 */
package com.gallerel.corba.IT_ISF;

public interface AdminServiceOperations extends com.gallerel.corba.IT_ISF.ServiceObjectOperations{
    
    void shutdown(
    );
    
}
