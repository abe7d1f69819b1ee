/*
 * Extends TLSCredentials with a getter for the underlying ToolkitIdentity.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;

public interface InternalTLSCredentials extends com.gallerel.corba.IT_TLS_API.TLSCredentials
{
	ToolkitIdentity get_toolkit_identity();
}
