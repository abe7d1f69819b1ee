package com.gallerel.corba.IT_CORBA;

public interface AlternateAddressingPolicy extends org.omg.CORBA.Policy
{
    /**
     * The name of the configuration scope this policy refers to.
     */
    String config_scope();
} // interface AlternateAddressingPolicy
