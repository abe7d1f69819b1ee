/*
 * Chooses one platform helper when the class loads, and hands it out through getInstance for
 * property loading and SHA hashing.
 */
package com.gallerel.sequelink.compat;

import com.gallerel.sequelink.SequeLinkProperties;
import com.gallerel.sequelink.util.JDKVersionChecker;

import java.sql.SQLException;

public abstract class Jdk
{
    private static Jdk instance;

    static {
        // Class initialisation fails with InternalError on a non-Java 2 runtime, so no caller ever
        // gets a null instance.
        if (!JDKVersionChecker.isJava2()) {
            throw new InternalError("JDK 1.2 required");
        }
        instance = new Jdk12();
    }

    public static final Jdk getInstance()
    {
        return instance;
    }

    public abstract void initProperties(SequeLinkProperties sp, String resourceName)
        throws SQLException;

    public abstract byte[] shash(byte []bytes)
        throws SQLException;
}
