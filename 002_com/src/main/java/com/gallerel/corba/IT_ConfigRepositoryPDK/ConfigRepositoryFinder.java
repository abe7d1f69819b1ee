package com.gallerel.corba.IT_ConfigRepositoryPDK;

import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.StringHolder;

/**
 * Registered as the initial reference "IT_ConfigRepositoryFinder".
 */
public interface ConfigRepositoryFinder extends org.omg.CORBA.LocalInterface
{
    /**
     * Returns the root scope of the named repository (the ORB's own domain for an empty name),
     * telling whether it is writeable and of which domain type.
     */
    RootConfigScope find_repository(String name, BooleanHolder is_writeable, StringHolder domain_type);
} // interface ConfigRepositoryFinder
