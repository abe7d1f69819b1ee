package com.gallerel.corba.IT_PortableServer;

/**
 * Its helper's read and write always throw MARSHAL, so it is only used as a local object.
 */
public interface ColocParameterPassingPolicy extends org.omg.CORBA.Policy
{
    ColocParameterPassingPolicyValue value();
} // interface ColocParameterPassingPolicy
