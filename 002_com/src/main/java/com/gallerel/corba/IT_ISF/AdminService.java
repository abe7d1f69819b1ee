/*
 * Remote admin service type: its own operations plus the shared ServiceObject base, with a fixed
 * name.
 */
package com.gallerel.corba.IT_ISF;

public interface AdminService
    extends AdminServiceOperations,
            com.gallerel.corba.IT_ISF.ServiceObject {
    String id = "ISF_Admin";
}
