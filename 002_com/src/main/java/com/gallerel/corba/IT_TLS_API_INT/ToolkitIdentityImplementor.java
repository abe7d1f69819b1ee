/*
 * Adds a byte-array accessor and a String accessor to the inherited ToolkitIdentity operations.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface ToolkitIdentityImplementor extends com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity
{
    byte[] implementation_pointer_nc ();
    String unique_string_value ();
}
