/*
 * Contract for producing a new key object, given a connection argument.
 */
package com.gallerel.jdo.key;

public interface KeyFactory
{
    public Object newKey(
        Object connection);
}
