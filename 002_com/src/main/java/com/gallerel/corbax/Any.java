package com.gallerel.corbax;

/**
 * Base class of the ORB's Any implementation.
 */
public abstract class Any extends org.omg.CORBA.Any {
}
