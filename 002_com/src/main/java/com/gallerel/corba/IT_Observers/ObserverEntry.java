/*
 * Carries one observer's ulong id together with its object reference; ObserverEntryHelper marshals
 * observer_id first, then observer.
 */
package com.gallerel.corba.IT_Observers;

public final class ObserverEntry
    implements org.omg.CORBA.portable.IDLEntity
{

    public int observer_id;
    public org.omg.CORBA.Object observer;

    public ObserverEntry()
    {
    }

    public ObserverEntry(int _observer_id, org.omg.CORBA.Object _observer)
    {
        observer_id = _observer_id;
        observer = _observer;
    }
}
