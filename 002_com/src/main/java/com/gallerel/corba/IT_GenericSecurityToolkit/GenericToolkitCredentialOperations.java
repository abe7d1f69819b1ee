/*
 * Operation a local credential servant implements; the stub casts servants to this type.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import com.gallerel.corba.IT_Certificate.X509Cert;

public interface GenericToolkitCredentialOperations
{
    X509Cert[] cert_chain();
}
