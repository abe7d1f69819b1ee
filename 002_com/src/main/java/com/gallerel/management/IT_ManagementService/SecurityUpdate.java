/*
 * CORBA reference type joining the SecurityUpdate operations with org.omg.CORBA.Object.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.IDLEntity;

public interface SecurityUpdate extends com.gallerel.management.IT_ManagementService.SecurityUpdateOperations, org.omg.CORBA.Object, IDLEntity {
}
