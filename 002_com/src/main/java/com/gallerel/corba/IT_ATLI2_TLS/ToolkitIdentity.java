package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A key pair and certificate chain for an X509 identity.
 */
abstract public interface ToolkitIdentity extends ToolkitIdentityOperations, org.omg.CORBA.Object, IDLEntity {
}
