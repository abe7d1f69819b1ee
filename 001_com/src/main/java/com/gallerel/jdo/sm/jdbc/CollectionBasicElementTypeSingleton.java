/*
 * Returns one CollectionBasicElementType instance, created when the class loads, to every caller
 * of getInstance.
 */
package com.gallerel.jdo.sm.jdbc;

public class CollectionBasicElementTypeSingleton {
    static CollectionBasicElementType instance = new CollectionBasicElementType();

    public static CollectionBasicElementType getInstance() {
        return instance;
    }
}
