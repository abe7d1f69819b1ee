/*
 * Joins the factory operations with CORBA object and IDL entity typing so the factory can be
 * passed as a remote reference.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.portable.IDLEntity;

public interface X509CertificateFactory extends X509CertificateFactoryOperations, org.omg.CORBA.Object, IDLEntity {
}
