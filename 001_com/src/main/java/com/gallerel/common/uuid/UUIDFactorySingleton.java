/*
 * Hands every caller of getInstance the same UUIDFactory, built once when the class loads.
 */
package com.gallerel.common.uuid;

public class UUIDFactorySingleton {
    static UUIDFactory instance = new UUIDFactory();
    public static UUIDFactory getInstance()
    {
        return instance;
    }
}
