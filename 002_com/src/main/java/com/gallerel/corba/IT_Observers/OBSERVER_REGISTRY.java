/*
 * Holds one String constant, value, naming the observer registry in IDL scoped form.
 */
package com.gallerel.corba.IT_Observers;

public interface OBSERVER_REGISTRY
{

    public static final String value = "IT_Observers::ObserverRegistry";
}
