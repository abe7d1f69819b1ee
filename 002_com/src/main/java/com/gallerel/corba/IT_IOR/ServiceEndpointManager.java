/*
 * Declares the operations of the ServiceEndpointManager CORBA interface as a Java interface
 * extending org.omg.CORBA.Object. Each call takes a byte-array id and an EffectivePolicySet, and
 * results return through Holder parameters: ComponentSeqHolder pairs, a ProfileEndpointSeqHolder,
 * and an IOREndpointHolder.
 */
package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public abstract interface ServiceEndpointManager
    extends org.omg.CORBA.Object
{
    /**
     * Both holders are outputs; the caller reads their value fields after the call.
     */
    public abstract void add_components(byte id[], EffectivePolicySet effectivepolicyset, ComponentSeqHolder firstComponents, ComponentSeqHolder secondComponents);

    public abstract void add_profile_endpoints(byte id[], EffectivePolicySet effectivepolicyset, Component firstComponents[], Component secondComponents[], ProfileEndpointSeqHolder profileendpointseqholder);

    public abstract void proxify_ior_endpoint(byte id[], EffectivePolicySet effectivepolicyset, Component firstComponents[], Component secondComponents[], IOREndpoint iorendpoint, IOREndpointHolder iorendpointholder);

    public abstract void change_state(EndpointState endpointstate);

    public abstract void pend_completion();
}
