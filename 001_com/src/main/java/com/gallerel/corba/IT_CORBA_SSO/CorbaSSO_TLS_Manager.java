/*
 * Combines the TLS manager operations with CORBA object and IDL entity typing.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.portable.IDLEntity;

public interface CorbaSSO_TLS_Manager extends CorbaSSO_TLS_ManagerOperations, org.omg.CORBA.Object, IDLEntity 
{
}
