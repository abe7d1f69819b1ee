/*
 * Declares the CORBA object type for certificate-chain validators by combining
 * CertValidatorOperations with org.omg.CORBA.Object.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.portable.IDLEntity;

public interface CertValidator
    extends CertValidatorOperations, org.omg.CORBA.Object, IDLEntity
{
}
