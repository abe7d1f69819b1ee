package com.gallerel.common.flyweight;

/**
 * Creates the flyweight stored by a <code>FlyweightMap</code> when a
 * lookup finds no equal value in the map.
 */
public interface FlyweightFactory
{
    /**
     * Builds the canonical value for the given lookup key. The result must
     * be equal to the key, so that later lookups with an equal key find it.
     */
    Object create(Object key);
}
