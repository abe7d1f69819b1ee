package com.gallerel.corba.IT_CORBA;

public interface BindingEstablishmentPolicy extends org.omg.CORBA.Policy
{
    /**
     * The settings applied while a binding is being established.
     */
    BindingEstablishmentPolicyValue value();
} // interface BindingEstablishmentPolicy
