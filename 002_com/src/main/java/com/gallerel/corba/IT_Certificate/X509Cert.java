package com.gallerel.corba.IT_Certificate;

//
//  X.509 Certificate interface:
//
//  This interface provides operations on an X.509 format certificate.
//
public interface X509Cert extends X509CertOperations, Certificate {}
