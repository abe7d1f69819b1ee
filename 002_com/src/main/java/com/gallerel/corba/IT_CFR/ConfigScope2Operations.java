/*
 * Server operations for ConfigScope2: ConfigScope's operations plus get_scope_contents.
 */
package com.gallerel.corba.IT_CFR;

public abstract interface ConfigScope2Operations
    extends com.gallerel.corba.IT_CFR.ConfigScopeOperations
{
    public abstract com.gallerel.corba.IT_CFR.ScopeContents get_scope_contents();
}
