package com.gallerel.corba.IT_PlugIn;

/**
 * Iterator over the registered plug-ins.
 */
public interface PlugInIterator extends org.omg.CORBA.LocalInterface
{
} // interface PlugInIterator
