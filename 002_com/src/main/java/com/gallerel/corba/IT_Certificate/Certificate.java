package com.gallerel.corba.IT_Certificate;

/**
 * Object reference type for Certificate, joining CertificateOperations with the CORBA object base.
 */
public interface Certificate extends CertificateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Certificate
