/*
 * Adds an int max_unsent_data attribute, with getter and setter, to Settings.
 */
package com.gallerel.corba.IT_ATLI2;

public interface ConnectionSettings
    extends Settings
{

    public abstract int max_unsent_data();

    public abstract void max_unsent_data(int value);
}
