package com.gallerel.corba.IT_IOR;

/**
 * The TAG_ORB_TYPE component.
 */
public interface ORBTypeComponent extends Component
{
    /**
     * The ORB type value this TAG_ORB_TYPE component carries.
     */
    int orb_type();
} // interface ORBTypeComponent
