package com.gallerel.corba.IT_CFR;

/**
 * Signature interface of the interface ConfigScope; its operations are declared in ConfigScopeOperations.
 */
public interface ConfigScope extends ConfigScopeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ConfigScope
