/*
 * CORBA object type joining query operations with CORBA object and IDL entity roles.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public interface Query
	extends QueryOperations, org.omg.CORBA.Object, IDLEntity
{
}
