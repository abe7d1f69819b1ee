/*
 * Extends ToolkitIdentityImplementor with a getter and a setter, both named tls_credential, for a
 * GenericToolkitCredential.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface ToolkitIdentityWrapper extends com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor
{
    com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential tls_credential ();
    void tls_credential (com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential cred);
}
