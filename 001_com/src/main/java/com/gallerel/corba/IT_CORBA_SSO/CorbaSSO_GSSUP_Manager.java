/*
 * Combines the GSSUP manager operations with CORBA object and IDL entity typing.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.portable.IDLEntity;

public interface CorbaSSO_GSSUP_Manager extends CorbaSSO_GSSUP_ManagerOperations, org.omg.CORBA.Object, IDLEntity 
{
}
