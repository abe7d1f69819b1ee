/*
 * Remote object type joining the GSSUP authentication operations with CORBA Object and IDLEntity.
 */
package com.gallerel.corba.IT_CSI;

public interface AuthenticateGSSUPCredentials
    extends AuthenticateGSSUPCredentialsOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{

}
