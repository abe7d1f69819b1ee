/*
 * Typed CORBA reference combining SecurityControlOperations with CORBA object behavior.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.IDLEntity;

public interface SecurityControl extends SecurityControlOperations, org.omg.CORBA.Object, IDLEntity 
{
} // interface SecurityControl
