package com.gallerel.servlet.security;

/**
 * Thrown when a UserDataConstraint is "invalid", i.e. when the value
 * of the attribute is not valid.
 */
public class InvalidUserDataConstraintException extends Exception
{
}
