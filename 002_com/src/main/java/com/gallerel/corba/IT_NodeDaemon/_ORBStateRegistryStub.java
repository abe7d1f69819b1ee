/*
 * Client-side proxy for the ORBStateRegistry interface, which answers queries about ORB names:
 * whether a name is known, all known names, the state of one ORB, and the names inside a process
 * chosen by a tag. Each method uses the same split as the NodeDaemon proxy: a two-way request
 * through _request and _invoke when the servant is remote, or a direct call bracketed by
 * _servant_preinvoke and _servant_postinvoke when it is colocated. Declared user exceptions are
 * rebuilt from their repository id and other ids become CORBA UNKNOWN. A RemarshalException
 * re-runs the whole call.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class _ORBStateRegistryStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry
{
    
    
    /**
     * Sends one ORB name and reads back a single boolean. No user exceptions are declared, so
     * every ApplicationException id ends as UNKNOWN.
     */
    public boolean find(String orb)
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("find", true);
                
                _output.write_string(orb);
                _input = this._invoke(_output);
                
                boolean _arg0 = _input.read_boolean();
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                // Each remarshal re-sends the same name as a fresh request.
                return this.find(orb);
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
            // A null servant object sends control back to the start of find, which checks locality
            // again.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("find", _opsClass);
            if(_so == null)
            {
                return find(orb);
            }
            
            ORBStateRegistryOperations _self = (ORBStateRegistryOperations) _so.servant;
            try
            {
                return _self.find(orb);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Takes no arguments. The reply is an ORBNameList sequence, decoded into a String array.
     */
    public String[] list_names()
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("list_names", true);
                
                
                _input = this._invoke(_output);
                
                // ORBNameListHelper decodes the whole sequence from the reply stream into the
                // returned array.
                String[] _arg0 = com.gallerel.corba.IT_PersistentServer.ORBNameListHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.list_names();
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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_names", _opsClass);
            if(_so == null)
            {
                return list_names();
            }
            
            ORBStateRegistryOperations _self = (ORBStateRegistryOperations) _so.servant;
            try
            {
                return _self.list_names();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Looks up one ORB by name and returns its IT_PersistentServer ORB record. An unknown name
     * comes back as OrbNameNotExist.
     */
    public com.gallerel.corba.IT_PersistentServer.ORB get_orb_state(String orb) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("get_orb_state", true);
                
                _output.write_string(orb);
                _input = this._invoke(_output);
                
                com.gallerel.corba.IT_PersistentServer.ORB _arg0 = com.gallerel.corba.IT_PersistentServer.ORBHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.get_orb_state(orb);
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                // OrbNameNotExist is the only exception declared for this operation, so it is the
                // only id mapped to a typed exception.
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read(_exception.getInputStream());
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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_orb_state", _opsClass);
            if(_so == null)
            {
                return get_orb_state(orb);
            }
            
            ORBStateRegistryOperations _self = (ORBStateRegistryOperations) _so.servant;
            try
            {
                return _self.get_orb_state(orb);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * Lists the ORB names in the process given by tag. It throws ProcessNotExist when the servant
     * raises that exception.
     */
    public String[] list_names_in_process(String tag) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist
    {
        
        
        if(!(this._is_local()))
        {
            org.omg.CORBA.portable.InputStream _input = null;
            
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("list_names_in_process", true);
                
                _output.write_string(tag);
                _input = this._invoke(_output);
                
                String[] _arg0 = com.gallerel.corba.IT_PersistentServer.ORBNameListHelper.read(_input);
                return _arg0;
            }  catch(org.omg.CORBA.portable.RemarshalException _exception) {
                return this.list_names_in_process(tag);
            } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                String _exception_name = _exception.getId();
                // ProcessNotExist is the only declared id here; anything else becomes UNKNOWN.
                if(_exception_name.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id()))
                    throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exception.getInputStream());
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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_names_in_process", _opsClass);
            if(_so == null)
            {
                return list_names_in_process(tag);
            }
            
            ORBStateRegistryOperations _self = (ORBStateRegistryOperations) _so.servant;
            try
            {
                return _self.list_names_in_process(tag);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
    
    
    /**
     * The repository id returned by _ids(), which the ORB uses to check that a reference supports
     * ORBStateRegistry.
     */
    public final static String[] _interfaces =
            {
                    "IDL:IT_NodeDaemon/ORBStateRegistry:1.0"
            };
    
    public String[] _ids()
    
    {
        return _interfaces;
    }
    
    /**
     * Loaded once during class initialisation and cached in orbStateRegistryOperationsClass.
     * Preinvoke uses it as the operations interface the colocated servant must implement.
     */
    public final static Class _opsClass = com.gallerel.corba.IT_NodeDaemon._ORBStateRegistryStub.orbStateRegistryOperationsClass == null ? com.gallerel.corba.IT_NodeDaemon._ORBStateRegistryStub.orbStateRegistryOperationsClass = com.gallerel.corba.IT_NodeDaemon._ORBStateRegistryStub.loadClassByName("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryOperations") : com.gallerel.corba.IT_NodeDaemon._ORBStateRegistryStub.orbStateRegistryOperationsClass;
    
    /**
     * Must stay without an initialiser, because an explicit null would run after _opsClass and
     * clear the cached class.
     */
    static Class orbStateRegistryOperationsClass;
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so the static initialiser needs no
     * checked-exception handling.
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
    
} // class _ORBStateRegistryStub
