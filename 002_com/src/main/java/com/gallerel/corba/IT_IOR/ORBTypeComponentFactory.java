package com.gallerel.corba.IT_IOR;

public interface ORBTypeComponentFactory extends ComponentFactory
{
    /**
     * Wraps an ORB type value as a TAG_ORB_TYPE component.
     */
    ORBTypeComponent get_orb_type_component(int orb_type);
} // interface ORBTypeComponentFactory
