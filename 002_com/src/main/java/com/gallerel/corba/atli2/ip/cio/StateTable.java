package com.gallerel.corba.atli2.ip.cio;

/**
 * The transitions of a FiniteState: one row per state, one column per event.
 */
interface StateTable
{
    /**
     * There must be a row for every state and a column for every event FiniteState is given.
     */
    StateChange[][] getTable();
}
