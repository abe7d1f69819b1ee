package com.gallerel.management.provider.common;

/**
 * Interface for accepting <code>LogEntry</code> values to be combined
 * in some way in order to represent a summary view over a subset of entries.
 * <p>
 * The order of method calling must be <code>addEntry</code> for each entry
 * to be considered,
 * followed by one call to <code>computeFinalSum(int)</code>.
 */
interface Computer {

    /**
     * Adds an entry to the values being combined.
     */
    public void addEntry(LogEntry entry)
    throws ParsingException;


    /**
     * Computes the combined value over the given number of added entries.
     */
    public int computeFinalSum(int numEntries);
}
