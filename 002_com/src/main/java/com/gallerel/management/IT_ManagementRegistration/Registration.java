/*
 * Joins the registration operations to CORBA object typing, giving the reference type that clients
 * call.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.portable.IDLEntity;

public interface Registration
  extends RegistrationOperations, org.omg.CORBA.Object, IDLEntity {}
