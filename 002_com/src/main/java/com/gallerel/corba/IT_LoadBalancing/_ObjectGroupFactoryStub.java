/*
 * Client proxy for the group factory; each of the seven operations runs in a retry loop that
 * either sends a request to a remote target or, when the ORB reports the target as in-process,
 * calls the servant directly. Remote calls write the GroupId argument through GroupIdHelper. They
 * read the reply through ObjectGroupHelper or GroupListHelper. A RemarshalException restarts the
 * loop, and a user exception is mapped to DuplicateGroup or NoSuchGroup by its repository id.
 * Local calls obtain the servant through _servant_preinvoke and release it in _servant_postinvoke.
 */
package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class :  ObjectGroupFactory Client Stub 
 *
 * interface ObjectGroupFactory
 *
 * { 
 * 
 * ObjectGroup create_round_robin (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_random (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_active (in GroupId group_id) raises (DuplicateGroup) ; 
 * ObjectGroup find_group (in GroupId group_id) raises (NoSuchGroup) ; 
 * 
 * GroupList rr_groups () ; 
 * 
 * GroupList random_groups () ; 
 * 
 * GroupList active_groups () ; }
 *
 */
public class _ObjectGroupFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements ObjectGroupFactory
{
    /**
     * Resolved once during class initialisation through classForName, and passed to
     * _servant_preinvoke as the type the local servant must implement.
     */
    public static final Class _opsClass = _ObjectGroupFactoryStub.cachedOpsClass == null 
        ? (_ObjectGroupFactoryStub.cachedOpsClass = classForName("com.gallerel.corba.IT_LoadBalancing.ObjectGroupFactoryOperations"))
        : _ObjectGroupFactoryStub.cachedOpsClass;

    /**
    * Repository Ids for interfaces implemented
    */
    public static final String[] _interfaces = {"IDL:iona.com/IT_LoadBalancing/ObjectGroupFactory:1.0"};
    /**
     * Starts null, so the first initialisation of _opsClass loads the class and stores it here.
     */
    static Class cachedOpsClass;

    /**
    * Return repository Ids
    */
    public String[] _ids()
    {
        // Returns the shared static array itself, not a copy; it holds the single repository id of
        // the factory interface.
        return _interfaces;
    }





    public ObjectGroup create_round_robin (java.lang.String group_id) throws DuplicateGroup
    {
        // Exits only by returning a result or throwing; both retry paths below use continue.
        while (true)
        {
            // _is_local asks the delegate whether the servant lives in this process; if not, the
            // call is marshalled and sent.
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    // true asks for a reply; the operation name must match the name the server
                    // dispatches on.
                    out$ = _request("create_round_robin", true);

                    // The only argument, written in its GroupId form.
                    GroupIdHelper.write(out$, group_id); 


                    // Sends the request and waits for the reply; a user exception arrives as
                    // ApplicationException, and a request that must be sent again arrives as
                    // RemarshalException.
                    in$ = _invoke(out$);

                    // The reply holds an object reference narrowed to ObjectGroup; a nil reference
                    // gives null.
                    return ObjectGroupHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    // Restarts the loop so that a fresh request stream is built.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    // The repository id selects the exception: DuplicateGroup is the only one
                    // declared, so any other id becomes UNKNOWN with the id appended to the
                    // message.
                    if (id$.equals(DuplicateGroupHelper.id()))
                    {
                        throw DuplicateGroupHelper.read(e$.getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                    }
                }
                finally 
                {

                    // Runs on every exit from the try, including continue; in$ is still null if
                    // _invoke threw.
                    _releaseReply(in$); 

                }

            }

            // Local path: a null result means the servant cannot be used directly, so the loop
            // runs again and re-checks _is_local.
            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("create_round_robin", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                // Plain Java call; a DuplicateGroup from the servant propagates unchanged.
                return servant$.create_round_robin(group_id); 

            }
            finally {

                // Pairs with the successful preinvoke above, even when the servant throws.
                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Same request, retry and release pattern as create_round_robin; only the operation name
     * differs.
     */
    public ObjectGroup create_random (java.lang.String group_id) throws DuplicateGroup
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("create_random", true);

                    GroupIdHelper.write(out$, group_id); 


                    // Blocks until the reply arrives, or throws for a user exception or a needed
                    // retry.
                    in$ = _invoke(out$);

                    return ObjectGroupHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    if (id$.equals(DuplicateGroupHelper.id()))
                    {
                        // Rebuilds the DuplicateGroup from the exception body in the reply.
                        throw DuplicateGroupHelper.read(e$.getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                    }
                }
                finally 
                {

                    _releaseReply(in$); 

                }

            }

            // Asks for the local servant under the name create_random; null leads to another pass
            // through the loop.
            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("create_random", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                return servant$.create_random(group_id); 

            }
            finally {

                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Same pattern again, sending the operation name create_active.
     */
    public ObjectGroup create_active (java.lang.String group_id) throws DuplicateGroup
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("create_active", true);

                    GroupIdHelper.write(out$, group_id); 


                    // A RemarshalException thrown here reaches the continue below, and the request
                    // is rebuilt from the start.
                    in$ = _invoke(out$);

                    return ObjectGroupHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    if (id$.equals(DuplicateGroupHelper.id()))
                    {
                        throw DuplicateGroupHelper.read(e$.getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                    }
                }
                finally 
                {

                    _releaseReply(in$); 

                }

            }

            // The local servant must implement the Operations type held in _opsClass.
            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("create_active", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                return servant$.create_active(group_id); 

            }
            finally {

                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Differs from the create operations only in its exception mapping: a missing group comes back
     * as NoSuchGroup.
     */
    public ObjectGroup find_group (java.lang.String group_id) throws NoSuchGroup
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("find_group", true);

                    GroupIdHelper.write(out$, group_id); 


                    in$ = _invoke(out$);

                    return ObjectGroupHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    // NoSuchGroup is the only user exception recognised here; any other id becomes
                    // UNKNOWN.
                    if (id$.equals(NoSuchGroupHelper.id()))
                    {
                        throw NoSuchGroupHelper.read(e$.getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                    }
                }
                finally 
                {

                    _releaseReply(in$); 

                }

            }

            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("find_group", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                // A NoSuchGroup from the local servant propagates directly.
                return servant$.find_group(group_id); 

            }
            finally {

                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Takes no argument, so the request carries only the operation name; the reply is a GroupList
     * read as a String array.
     */
    public java.lang.String[] rr_groups ()
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("rr_groups", true);



                    in$ = _invoke(out$);

                    // GroupListHelper decodes the returned sequence of group ids.
                    return GroupListHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    // No user exceptions are declared, so any ApplicationException becomes UNKNOWN
                    // carrying its id.
                    java.lang.String id$ = e$.getId();

                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                }
                finally 
                {

                    // Also runs after the UNKNOWN is thrown.
                    _releaseReply(in$); 

                }

            }

            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("rr_groups", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                return servant$.rr_groups(); 

            }
            finally {

                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Same argument-free pattern as rr_groups, sending random_groups.
     */
    public java.lang.String[] random_groups ()
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("random_groups", true);



                    in$ = _invoke(out$);

                    return GroupListHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    // No user exception is declared for this operation, so every one is reported
                    // as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                }
                finally 
                {

                    _releaseReply(in$); 

                }

            }

            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("random_groups", _opsClass);

            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                // Whatever array the local servant returns is handed back directly, without
                // marshalling.
                return servant$.random_groups(); 

            }
            finally {

                _servant_postinvoke(so$);

            }

        }

    }



    /**
     * Same argument-free pattern, sending active_groups.
     */
    public java.lang.String[] active_groups ()
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream in$ = null;
                org.omg.CORBA.portable.OutputStream out$ = null;
                try
                {
                    out$ = _request("active_groups", true);



                    in$ = _invoke(out$);

                    // Reads the group id sequence from the reply.
                    return GroupListHelper.read(in$);
                }
                catch (org.omg.CORBA.portable.RemarshalException e$) 
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException e$)
                {
                    java.lang.String id$ = e$.getId();

                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id$);
                }
                finally 
                {

                    _releaseReply(in$); 

                }

            }

            org.omg.CORBA.portable.ServantObject so$ = _servant_preinvoke("active_groups", _opsClass);

            // A null servant object means another pass through the loop.
            if (so$ == null)

                continue;

            ObjectGroupFactoryOperations servant$ = (ObjectGroupFactoryOperations)so$.servant;

            try {

                return servant$.active_groups(); 

            }
            finally {

                // Releases the servant whether active_groups returns or throws.
                _servant_postinvoke(so$);

            }

        }

    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used in the
     * static field initialiser; a missing Operations class then makes initialisation of the stub
     * fail.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
