/*
 * Forwards each activator operation to a delegate object, so an implementation need not extend the
 * POA base class, and optionally pins the POA this servant reports as its default.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

import org.omg.PortableServer.POA;

public class ActivatorPOATie
    extends ActivatorPOA
{
    /**
     * Target of every forwarded call; the field is read on each call, so a replacement set through
     * _delegate(...) applies to later requests.
     */
    private ActivatorOperations _delegate;

    private POA _poa;

    public ActivatorPOATie(ActivatorOperations delegate)
    {
        this._delegate = delegate;
    }

    public ActivatorPOATie(ActivatorOperations delegate, POA poa)
    {
        this._delegate = delegate;

        this._poa = poa;

    }

    public ActivatorOperations _delegate()
    {
        return this._delegate;
    }

    public void _delegate(ActivatorOperations delegate)
    {
        this._delegate = delegate;
    }

    /**
     * The one-argument constructor leaves _poa null, in which case the superclass default POA is
     * used.
     */
    public POA _default_POA()
    {
        if (_poa != null)
        {
            return this._poa;
        }
        else
        {
            return super._default_POA();
        }

    }

    public String[] secure_directories ()
    {
        return this._delegate.secure_directories ( );

    }

    public boolean is_local_only ()
    {
        return this._delegate.is_local_only ( );

    }

    public void shutdown ()
    {
        this._delegate.shutdown ( );

    }

    public void init_complete ( )
    {
        this._delegate.init_complete ( );

    }

    /**
     * Declared exceptions from the delegate pass through unchanged; the POA handler turns them
     * into exception replies.
     */
    public Process create_process (String _process_name, String _command_line, long _timeout, StartUpInformation _start_up_info, ProcessMonitor _pm, boolean _restart_flag) throws CreateProcessFailed, StartProcessFailed
    {
        return this._delegate.create_process (_process_name,_command_line,_timeout,_start_up_info,_pm,_restart_flag);

    }



}
