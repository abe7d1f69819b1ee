/*
 * Declares the two SecurityUpdate operations, each taking one string.
 */
package com.gallerel.management.IT_ManagementService;

public interface SecurityUpdateOperations {


     void update_role(java.lang.String rolename) ;

     void update_resource_permissions(java.lang.String resource) ;

}
