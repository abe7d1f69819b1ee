package com.gallerel.mgmt.configuration.newdeploy;

/**
 * <code>UnsupportedConstraint</code> defines an exception
 *  that can be thrown when the user defined a run-time constraint
 *   that is not implemented.
 */
public class UnsupportedConstraint extends RuntimeException
{
    /**
     * The constraint name becomes the exception message.
     */
    public UnsupportedConstraint(String constraint_name) {super(constraint_name);}
};
