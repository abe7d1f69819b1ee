/*
 * Lets an object that implements ProcessRegistryOperations serve requests without extending the
 * skeleton: the skeleton dispatches each call here, and each method forwards it unchanged to the
 * held delegate. The delegate can be swapped at run time, and a POA given at construction
 * overrides the default one.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ProcessRegistryPOATie
    extends ProcessRegistryPOA
{

    // Constructors


    public ProcessRegistryPOATie( ProcessRegistryOperations _delegate )
    {
        // Only the delegate is set, so _poa stays null and _default_POA falls back to the
        // inherited choice.
        this._delegate = _delegate;
    }

    public ProcessRegistryPOATie(ProcessRegistryOperations _delegate, org.omg.PortableServer.POA _poa )
    {
        this._delegate = _delegate;
        this._poa = _poa;
    }

    public ProcessRegistryOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(ProcessRegistryOperations _delegate)
    {
        // Replacing the delegate affects every later call; nothing checks for null, so a null
        // delegate makes each forwarded operation throw NullPointerException.
        this._delegate = _delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public int register_observer( com.gallerel.corba.IT_IMRAdmin.ProcessObserver observer )
    {
        return _delegate.register_observer( observer);
    }

    public void unregister_observer( int observer_id )
        throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered
    {
// Declared user exceptions from the delegate pass straight through, and the skeleton turns them
// into exception replies.
_delegate.unregister_observer( observer_id);
    }

    public com.gallerel.corba.IT_IMRAdmin.Process add( java.lang.String display_name, java.lang.String location, com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode startup, java.lang.String args, com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_info )
        throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists
    {
        return _delegate.add( display_name, location, startup, args, startup_info);
    }

    public com.gallerel.corba.IT_IMRAdmin.Process find( java.lang.String display_name )
    {
        return _delegate.find( display_name);
    }

    public int number_of_entries()
    {
        return _delegate.number_of_entries();
    }

    public com.gallerel.corba.IT_IMRAdmin.Process[] list()
    {
        return _delegate.list();
    }

    public com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] list_entries()
    {
        return _delegate.list_entries();
    }

    public void start_transient_process( java.lang.String process_name, com.gallerel.corba.IT_LocationCommon.StartUpInformation init_data, java.lang.String app_args )
        throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        _delegate.start_transient_process( process_name, init_data, app_args);
    }

    private ProcessRegistryOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
