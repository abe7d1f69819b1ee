package com.gallerel.corba.IT_IOR;

/**
 * A component of a tag that no factory knows, kept as its octets.
 */
public interface DefaultComponent extends Component
{
} // interface DefaultComponent
