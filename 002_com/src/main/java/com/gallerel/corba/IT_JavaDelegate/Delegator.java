package com.gallerel.corba.IT_JavaDelegate;

/**
 * Knows how to set the ORB delegate of one kind of object.
 */
public interface Delegator extends org.omg.CORBA.LocalInterface
{
    /** Sets the delegate of the wrapped object; returns false when the object is not its kind. */
    boolean set_delegate(java.lang.Object wrapper);
} // interface Delegator
