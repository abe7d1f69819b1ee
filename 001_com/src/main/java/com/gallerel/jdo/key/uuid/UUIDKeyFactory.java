/*
 * Key factory that returns the string form of a fresh UUID from the shared factory and ignores the
 * connection.
 */
package com.gallerel.jdo.key.uuid;

import com.gallerel.common.uuid.UUIDFactorySingleton;
import com.gallerel.jdo.key.KeyFactory;

public class UUIDKeyFactory
    implements KeyFactory
{
    public Object newKey(
        Object connection)
    {
        return UUIDFactorySingleton
            .getInstance()
            .newUUID()
            .toString();
    }
}
