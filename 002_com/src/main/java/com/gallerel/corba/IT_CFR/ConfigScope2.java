/*
 * Object-reference type for ConfigScope2, joining its operations with ConfigScope's.
 */
package com.gallerel.corba.IT_CFR;

public abstract interface ConfigScope2
    extends com.gallerel.corba.IT_CFR.ConfigScope2Operations,
    com.gallerel.corba.IT_CFR.ConfigScope
{
}
