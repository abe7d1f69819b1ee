/*
 * Client-side proxy for an observer that receives add, remove and modify notifications. Each
 * method loops until one attempt completes. For a remote target it marshals a request, sends it
 * and waits for the reply; for a servant in the same process it obtains the servant from the ORB
 * and calls it directly through ORBObserverOperations. _is_local picks the path on every pass, and
 * a RemarshalException or an unavailable local servant starts the loop again.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class _ORBObserverStub extends org.omg.CORBA.portable.ObjectImpl
    implements ORBObserver
{

    public void add_notify( ORB server_info )
    {
        while(true)
        {
            if(!_is_local())
            {

// Remote servant

                org.omg.CORBA.portable.InputStream _input = null;

                try
                {
                    // The true flag asks for a response, so the call waits for the server even
                    // though the operation returns nothing.
                    org.omg.CORBA.portable.OutputStream _output = _request("add_notify", true);

                    // write in arguments
                    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write(_output, server_info);

                    _input = _invoke(_output);

                    return;
                }

                // retry the request
                catch(org.omg.CORBA.portable.RemarshalException $rx)
                {
                    // A RemarshalException means the ORB wants the request sent again; the loop
                    // restarts from the local-or-remote check.
                    continue;
                }

                // otherwise, try user exceptions
                catch(org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId();
                    // The operation declares no user exceptions, so any that arrives is reported
                    // as the system exception UNKNOWN with its repository ID in the message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id );
                }

                finally
                {
                    // Runs on every exit, including when _invoke threw and _input is still null,
                    // so the reply is always handed back to the ORB.
                    _releaseReply(_input);
                }
            }

// Local servant
            org.omg.CORBA.portable.ServantObject _so =
                _servant_preinvoke("add_notify", _opsClass);

            // _servant_preinvoke checks the servant against _opsClass; a null result means it
            // cannot be used for this call, so the loop starts again and may take the remote path.
            if(_so == null)
                continue;

            com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _servant =
                (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations) _so.servant;

            try
            {
                _servant.add_notify( server_info
                );

                 return;
            }

            finally
            {
                // Pairs with the successful _servant_preinvoke above and runs even if the servant
                // throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public void remove_notify( java.lang.String server_id )
    {
        while(true)
        {
            if(!_is_local())
            {

// Remote servant

                org.omg.CORBA.portable.InputStream _input = null;

                try
                {
                    // remove_notify sends only the server id string, while the other two
                    // notifications marshal a whole ORB record through ORBHelper.
                    org.omg.CORBA.portable.OutputStream _output = _request("remove_notify", true);

                    // write in arguments
                    _output.write_string(server_id);

                    _input = _invoke(_output);

                    return;
                }

                // retry the request
                catch(org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }

                // otherwise, try user exceptions
                catch(org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id );
                }

                finally
                {
                    _releaseReply(_input);
                }
            }

// Local servant
            org.omg.CORBA.portable.ServantObject _so =
                _servant_preinvoke("remove_notify", _opsClass);

            if(_so == null)
                continue;

            com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _servant =
                (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations) _so.servant;

            try
            {
                _servant.remove_notify( server_id
                );

                 return;
            }

            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void modify_notify( ORB server_info )
    {
        while(true)
        {
            if(!_is_local())
            {

// Remote servant

                org.omg.CORBA.portable.InputStream _input = null;

                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("modify_notify", true);

                    // write in arguments
                    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write(_output, server_info);

                    _input = _invoke(_output);

                    return;
                }

                // retry the request
                catch(org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }

                // otherwise, try user exceptions
                catch(org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id );
                }

                finally
                {
                    _releaseReply(_input);
                }
            }

// Local servant
            org.omg.CORBA.portable.ServantObject _so =
                _servant_preinvoke("modify_notify", _opsClass);

            if(_so == null)
                continue;

            com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _servant =
                (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations) _so.servant;

            try
            {
                _servant.modify_notify( server_info
                );

                 return;
            }

            finally
            {
                // The same preinvoke and postinvoke pairing as the other notifications, so the ORB
                // regains the servant after each direct call.
                _servant_postinvoke(_so);
            }
        }
    }


    //
    // Ops class
    //

    public final static Class _opsClass =
        com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations.class;

    
    //
    // Repository IDs
    //

    public final static String[] _interfaces = new String[]
    {
        "IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0"
    };

    public String[] _ids()
    {
        // Returns the shared static array itself; ObjectImpl uses these repository IDs to answer
        // type queries on this reference.
        return _interfaces;
    }

}
