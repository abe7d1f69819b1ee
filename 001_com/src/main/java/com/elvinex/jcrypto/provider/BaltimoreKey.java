package com.elvinex.jcrypto.provider;

import java.security.Key;

/**
 * A key with the identifier the toolkit keeps beside the key material.
 */
public abstract class BaltimoreKey implements Key {

    /**
     * The identifier the toolkit stores with this key, apart from the key material.
     */
    public abstract byte[] getID();
}
