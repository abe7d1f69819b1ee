/*
 * Settings subtype with one int attribute, max_unsent_data, readable and writable.
 */
package com.gallerel.corba.IT_ATLI2;

public interface DatagramEndpointSettings
    extends Settings
{

    public abstract int max_unsent_data();

    public abstract void max_unsent_data(int value);
}
