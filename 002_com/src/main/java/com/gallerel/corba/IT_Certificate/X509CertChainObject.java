package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.portable.IDLEntity;

//
//  X509CertChainObject interface:
//
//  This interface provides the cert_chain attribute, which is a sequence
//  of X.509 certificates representing a certificate chain.
//
public interface X509CertChainObject extends X509CertChainObjectOperations, org.omg.CORBA.Object, IDLEntity {}
