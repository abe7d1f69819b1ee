package com.gallerel.management.logging;

import java.util.Map;

/**
 * This class defines an interface which stores statistics data.
 * It reads it back and returns it, in a map (aka dictionary).
 */
public interface StatisticsProvider
{

    /**
     * Return a map of the current set of statistics.  Note that the use
     * of the word current indicates that the return value contains a copy
     * of the current statics not the quandry that if no copy is made the set of 
     * quantities may be changing when the caller processes the content
     */
    public Map getStatistics();

}
