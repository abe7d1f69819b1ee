/*
 * Client-side proxy for the NodeDaemon CORBA interface. Each method either marshals a request into
 * an ORB OutputStream, sends it with _invoke and unmarshals the reply, or, when the reference is
 * colocated, calls the servant directly through the ORB's preinvoke/postinvoke protocol. The nine
 * accessors read IDL attributes, using wire names with the _get_ prefix. ping, shutdown,
 * shutdown_complete, find_endpoint_replica and register_process are operations. Remote user
 * exceptions arrive as ApplicationException: their repository id is matched against the declared
 * exceptions and rethrown as typed Java exceptions, and any other id becomes CORBA UNKNOWN. A
 * RemarshalException makes a method call itself again with the same arguments.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class _NodeDaemonStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_NodeDaemon.NodeDaemon
{
    
    
    /**
     * Reads the name attribute. Every method below follows the same shape: the remote branch when
     * _is_local() is false, otherwise a direct call on the servant with no marshalling.
     */
    public String name()
    {
        
        
        // _is_local() asks the delegate whether the servant lives in this ORB, and the answer
        // decides between marshalling and a plain Java call.
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                // The second argument true makes this a two-way request, so _invoke blocks until a
                // reply comes back. The _get_ prefix is the CORBA wire name for reading an IDL
                // attribute.
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_name", true);
                
                
                // _invoke sends the request and returns the reply stream positioned at the result.
                // Server user exceptions surface as ApplicationException, and an ORB request to
                // resend, such as a location forward, surfaces as RemarshalException.
                _input = this._invoke(_output);
                
                // Reply values must be read in exactly the order and types the server wrote them;
                // here there is a single CDR string.
                String _arg0 = _input.read_string();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                // Re-enters the whole method, which builds a fresh request, so each
                // RemarshalException costs one more complete attempt.
                return this.name();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                // This attribute declares no user exceptions, so any repository id that comes back
                // is reported as UNKNOWN with the id appended to the message.
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                // Runs on success and on failure so the ORB can reclaim the reply. _input is still
                // null if the request failed before a reply arrived.
                this._releaseReply(_input);
            }
        }
        else
        {
            // Asks the ORB for the colocated servant, passing the operation name and the
            // operations interface the servant must implement. A null result means no direct call
            // can be made.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("name", _opsClass);
            if(_so == null)
            {
                // With no servant object the method starts again from the _is_local() check and
                // takes whichever branch then applies.
                return name();
            }
            
            // The cast relies on the servant implementing the interface named by _opsClass, which
            // preinvoke was given.
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.name();
            }
            finally
            {
                // Each successful preinvoke must be paired with postinvoke, even when the servant
                // throws, so the ORB can release what it held for this call.
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Reads the host attribute using the same remote and local split as name().
     */
    public String host()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                // The wire name is the _get_ form of the host attribute. The true flag requests a
                // reply.
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_host", true);
                
                
                _input = this._invoke(_output);
                
                String _arg0 = _input.read_string();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.host();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("host", _opsClass);
            if(_so == null)
            {
                return host();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.host();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Reads the user attribute, a plain string, with the same two-branch pattern.
     */
    public String user()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_user", true);
                
                
                _input = this._invoke(_output);
                
                String _arg0 = _input.read_string();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.user();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("user", _opsClass);
            if(_so == null)
            {
                return user();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.user();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Reads the group attribute, a plain string, with the same two-branch pattern.
     */
    public String group()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_group", true);
                
                
                _input = this._invoke(_output);
                
                String _arg0 = _input.read_string();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.group();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("group", _opsClass);
            if(_so == null)
            {
                return group();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.group();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Reads the domain_name attribute, a plain string, with the same two-branch pattern.
     */
    public String domain_name()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_domain_name", true);
                
                
                _input = this._invoke(_output);
                
                String _arg0 = _input.read_string();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.domain_name();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("domain_name", _opsClass);
            if(_so == null)
            {
                return domain_name();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.domain_name();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Reads the start_time attribute as an OMG TimeBase TimeT value held in a Java long.
     */
    public long start_time()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_start_time", true);
                
                
                _input = this._invoke(_output);
                
                // TimeT is an unsigned 64-bit value on the wire, so counts above Long.MAX_VALUE
                // appear as negative longs in Java.
                long _arg0 = org.omg.TimeBase.TimeTHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.start_time();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("start_time", _opsClass);
            if(_so == null)
            {
                return start_time();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.start_time();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Returns the daemon's process registry as an object reference taken from the reply.
     */
    public com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_process_registry", true);
                
                
                _input = this._invoke(_output);
                
                // The helper turns the object reference in the reply into a ProcessRegistry, so
                // callers get a typed reference rather than a bare CORBA Object.
                com.gallerel.corba.IT_NodeDaemon.ProcessRegistry _arg0 = com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.process_registry();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("process_registry", _opsClass);
            if(_so == null)
            {
                return process_registry();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.process_registry();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Returns the ORB state registry reference. The _ORBStateRegistryStub class below is the proxy
     * type for that interface.
     */
    public com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_orb_state_registry", true);
                
                
                _input = this._invoke(_output);
                
                com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry _arg0 = com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.orb_state_registry();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("orb_state_registry", _opsClass);
            if(_so == null)
            {
                return orb_state_registry();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.orb_state_registry();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Returns the endpoint registry reference, decoded from the reply by EndpointRegistryHelper.
     */
    public com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_endpoint_registry", true);
                
                
                _input = this._invoke(_output);
                
                com.gallerel.corba.IT_NodeDaemon.EndpointRegistry _arg0 = com.gallerel.corba.IT_NodeDaemon.EndpointRegistryHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.endpoint_registry();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("endpoint_registry", _opsClass);
            if(_so == null)
            {
                return endpoint_registry();
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                return _self.endpoint_registry();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * A two-way call with no arguments and no result, so a normal return only confirms that the
     * daemon answered.
     */
    public void ping()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("ping", true);
                
                
                _input = this._invoke(_output);
                
                // The reply carries no data, but it is still released in finally.
                return;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                // Once the retry returns, control leaves the catch block and the method ends with
                // nothing more to do.
                this.ping();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("ping", _opsClass);
            if(_so == null)
            {
                // The return after the re-entry keeps control from going on to the servant cast
                // with a null _so.
                ping();
                return;
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                _self.ping();
                return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Passes a single boolean flag to the daemon's shutdown operation and waits for the reply.
     */
    public void shutdown(boolean string_data)
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("shutdown", true);
                
                // Arguments are written after _request and before _invoke, in IDL parameter order;
                // here that is one CDR boolean.
                _output.write_boolean(string_data);
                _input = this._invoke(_output);
                
                return;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                // The retry re-sends the same flag as a new request.
                this.shutdown(string_data);
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("shutdown", _opsClass);
            if(_so == null)
            {
                shutdown(string_data);
                return;
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                // The colocated servant receives the flag unchanged, with no marshalling.
                _self.shutdown(string_data);
                return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * A two-way operation with no arguments or result. As with ping, a normal return only means
     * the reply arrived.
     */
    public void shutdown_complete()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("shutdown_complete", true);
                
                
                _input = this._invoke(_output);
                
                return;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                this.shutdown_complete();
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_name);
                
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("shutdown_complete", _opsClass);
            if(_so == null)
            {
                // Re-enters the method when no colocated servant is available, then returns.
                shutdown_complete();
                return;
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                _self.shutdown_complete();
                return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Sends an EndpointReplicaId, a string, start-up information and a flag. It returns a
     * FindEndpointStatus code as a short and stores a prototype IOR in the ior_data holder, which
     * must be non-null because the remote path assigns its value.
     */
    public short find_endpoint_replica(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id, String string_data1, com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_inf, boolean boolean_data, org.omg.CORBA.ObjectHolder ior_data) throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("find_endpoint_replica", true);
                
                // The four in-arguments go out in declaration order. ior_data is out-only, so its
                // current value is never sent.
                com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write(_output, id);
                _output.write_string(string_data1);
                com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_output, startup_inf);
                _output.write_boolean(boolean_data);
                _input = this._invoke(_output);
                
                // The result is read before the out parameter because a CDR reply carries the
                // return value first and then out values in parameter order.
                short _arg0 = com.gallerel.corba.IT_NodeDaemon.FindEndpointStatusHelper.read(_input);
                // Overwrites whatever object the caller left in the holder.
                ior_data.value = com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.read(_input);
                
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.find_endpoint_replica(id,string_data1,startup_inf,boolean_data,ior_data);
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                // Declared exceptions are matched by repository id. The helper rebuilds the
                // exception body from the exception's own input stream and the typed exception is
                // thrown; any other id becomes UNKNOWN.
                if(_exception_name.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))
                    throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_exception.getInputStream());
                else
                if(_exception_name.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id()))
                    throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_exception.getInputStream());
                else
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_name);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("find_endpoint_replica", _opsClass);
            if(_so == null)
            {
                return find_endpoint_replica(id,string_data1,startup_inf,boolean_data,ior_data);
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                // On the local path the servant fills ior_data itself, with no unmarshalling.
                return _self.find_endpoint_replica(id,string_data1,startup_inf,boolean_data,ior_data);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Registers a process with the daemon. Two strings, the dynamic state, an ORB number and the
     * current version_data go out. version_data, secret_data, exponent_data, daemon_servant and
     * replica_number come back through their holders, so all five holders must be non-null on the
     * remote path.
     */
    public void register_process(String string_data1, String string_data2, com.gallerel.corba.IT_PersistentServer.ProcessDynamicState pdstate, short orbnum, org.omg.CORBA.StringHolder version_data, org.omg.CORBA.StringHolder secret_data, org.omg.CORBA.StringHolder exponent_data, com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder daemon_servant, org.omg.CORBA.ShortHolder replica_number) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon, com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_PersistentServer.OrbNameExist
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("register_process", true);
                
                _output.write_string(string_data1);
                _output.write_string(string_data2);
                com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper.write(_output, pdstate);
                // orbnum is an IDL unsigned short held in a Java short, so values 32768 to 65535
                // are carried as negative Java values; for example, 40000 is held as 40000 - 65536
                // = -25536.
                _output.write_ushort(orbnum);
                // version_data is inout: its value is sent here and replaced from the reply. The
                // other holders are out-only and are not read.
                _output.write_string(version_data.value);
                _input = this._invoke(_output);
                
                // Reply values are read in parameter order: the inout string, the two out strings,
                // the registry reference, then the unsigned replica number.
                version_data.value = _input.read_string();
                secret_data.value = _input.read_string();
                exponent_data.value = _input.read_string();
                daemon_servant.value = com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHelper.read(_input);
                // read_ushort fills a Java short, so replica numbers above 32767 come back
                // negative.
                replica_number.value = _input.read_ushort();
                
                return;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                // A RemarshalException is raised by _invoke before any reply is read, so the retry
                // sends version_data with the caller's original value.
                this.register_process(string_data1,string_data2,pdstate,orbnum,version_data,secret_data,exponent_data,daemon_servant,replica_number);
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                // The five declared exceptions are checked by repository id one after another.
                // Each id is a distinct string, so at most one branch matches.
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read(_exception.getInputStream());
                else
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exception.getInputStream());
                else
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.read(_exception.getInputStream());
                else
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read(_exception.getInputStream());
                else
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.read(_exception.getInputStream());
                else
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_name);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("register_process", _opsClass);
            if(_so == null)
            {
                register_process(string_data1,string_data2,pdstate,orbnum,version_data,secret_data,exponent_data,daemon_servant,replica_number);
                return;
            }
            
            NodeDaemonOperations _self = (NodeDaemonOperations) _so.servant;
            try
            {
                // The servant fills the holders directly on the colocated path.
                _self.register_process(string_data1,string_data2,pdstate,orbnum,version_data,secret_data,exponent_data,daemon_servant,replica_number);
                return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Repository ids that this reference reports through _ids(). The ORB uses them for type checks
     * such as _is_a. Only one id is listed.
     */
    public final static String[] _interfaces =
            {
                    "IDL:IT_NodeDaemon/NodeDaemon:1.0"
            };
    
    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String[] _ids()
    
    {
        return _interfaces;
    }
    
    /**
     * Set once during class initialisation. nodeDaemonOperationsClass is still null at that point,
     * so NodeDaemonOperations is loaded by name, cached there and stored here. Every
     * _servant_preinvoke call passes it as the type the colocated servant must implement.
     */
    public final static Class _opsClass = com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub.nodeDaemonOperationsClass == null ? com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub.nodeDaemonOperationsClass = com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub.loadClassByName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations") : com.gallerel.corba.IT_NodeDaemon._NodeDaemonStub.nodeDaemonOperationsClass;
    
    /**
     * Declared after _opsClass and without an initialiser, so the value assigned while _opsClass
     * is initialised is kept. An explicit = null here would run afterwards and clear it.
     */
    static Class nodeDaemonOperationsClass;
    
    /**
     * Wraps Class.forName so a missing class becomes NoClassDefFoundError, an unchecked error that
     * a static field initialiser can throw. The original message is kept.
     */
    static Class loadClassByName( String name )
    {
        try
        {
            return Class.forName(name);
        }
        catch( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }
    
} // class _NodeDaemonStub
