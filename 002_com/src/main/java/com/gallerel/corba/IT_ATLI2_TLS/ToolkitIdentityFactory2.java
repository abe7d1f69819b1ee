/*
 * Adds two more ToolkitIdentity sources to ToolkitIdentityFactory: a GenericToolkitCredential, and
 * a Java key store named by file, password and entry id; both may throw Failure.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential;

abstract public interface ToolkitIdentityFactory2 extends ToolkitIdentityFactory {
    ToolkitIdentity create_identity_from_generic_toolkit_credential(GenericToolkitCredential generic_toolkit_credential )
        throws Failure;

    /**
     * Create an identity backed by a Java Key Store.
     */
    ToolkitIdentity create_identity_from_keystore(
        String key_store_file_name,
        String key_store_password,
        String key_store_id
    ) throws Failure;
}
