/*
 * Extends the JDO persistence-capable contract with get and set pairs for an object key and an
 * instance.
 */
package com.gallerel.jdo.pc;

import javax.jdo.spi.PersistenceCapable;

public interface PersistenceCapableInternal
    extends PersistenceCapable
{
    void jdoIonaSetObjectKey(Object objectKey);
    Object jdoIonaGetObjectKey();
    void jdoIonaSetInstance(Object instance);
    Object jdoIonaGetInstance();
}
