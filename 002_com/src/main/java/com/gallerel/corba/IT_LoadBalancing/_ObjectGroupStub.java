/*
 * Client-side proxy for a remote object group that holds members keyed by string id, picks one
 * member object on request, and keeps a load value and an integer timeout for each member. Each
 * public method first checks whether the target servant lives in this process. If it does, the
 * call goes straight to the servant through the ObjectGroupOperations interface, bracketed by
 * _servant_preinvoke and _servant_postinvoke. Otherwise the arguments are marshalled into a
 * request, sent with _invoke, and the reply is unmarshalled. The static _opsClass and _interfaces
 * arrays are shared by every instance of this stub.
 */
package com.gallerel.corba.IT_LoadBalancing;

import org.omg.CORBA.UNKNOWN;

/**
 * Extends ObjectImpl, so every remote call, locality test and reply release goes through the
 * delegate that the ORB attaches to this stub. The stub holds no per-call state of its own.
 */
public class
  _ObjectGroupStub
  extends
    org.omg.CORBA.portable.ObjectImpl
  implements
    com.gallerel.corba.IT_LoadBalancing.ObjectGroup
{

    /**
     * Passed to every _servant_preinvoke call as the type a colocated servant must implement
     * before the cast in each method can succeed. It is resolved once, while this class loads, so
     * a missing operations interface makes the stub class itself unusable rather than failing on
     * the first call.
     */
    public static final Class _opsClass =
        classForName("com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations");
    
    /**
     * Reads the group's id attribute. It has no setter here and declares no user exceptions.
     */
    public String
    id() 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                // The first argument is the operation name the ORB sees for the local call. For
                // attribute reads it is the plain attribute name, whereas the remote path uses the
                // _get_ form.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("id", _opsClass);
                // A null ServantObject sends control back to the top of the loop, which re-tests
                // _is_local. If the object is no longer colocated, the loop exits to the remote
                // path below.
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        // The cast relies on the ORB having checked the servant against _opsClass
                        // during preinvoke.
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.id();
                    }
                    finally
                    {
                        // Runs whether the servant returns or throws, so each successful preinvoke
                        // is matched by exactly one postinvoke.
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // Attribute reads travel under the standard _get_<name> operation name. The true flag
            // asks for a reply, which _invoke then returns as an input stream.
            org.omg.CORBA.portable.OutputStream _os = _request("_get_id", true);
            _is = _invoke(_os);
            // The reply body is just the attribute value, so a single string read consumes it all.
            return _is.read_string();
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            // The id attribute declares no user exceptions, so whatever user exception comes back
            // is reported as an UNKNOWN system exception whose message carries the repository id.
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected UserException : " + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            // A RemarshalException means the ORB wants the request sent again. The recursive call
            // restarts from the locality check, so a forwarded target that turns out to be local
            // is served directly.
            return id();
        }
        finally
        {
            // Releases the reply stream on every exit path. If _invoke threw before assigning it,
            // _is is still null here.
            _releaseReply(_is);
        }
    } // id


    /**
     * Reads the selection_method attribute, which the setter below can change.
     */
    public com.gallerel.corba.IT_LoadBalancing.SelectionMethod
    selection_method() 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("selection_method", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.selection_method();
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // Same accessor naming as id: _get_ followed by the attribute name.
            org.omg.CORBA.portable.OutputStream _os = _request("_get_selection_method", true);
            _is = _invoke(_os);
            // SelectionMethodHelper turns the wire value back into a SelectionMethod object.
            return com.gallerel.corba.IT_LoadBalancing.SelectionMethodHelper.read(_is);
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected UserException : " + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return selection_method();
        }
        finally
        {
            _releaseReply(_is);
        }
    } // selection_method


    /**
     * Writes the selection_method attribute. Java overloading puts the setter under the same name
     * as the getter, and the local path passes "selection_method" for both.
     */
    public void
    selection_method(com.gallerel.corba.IT_LoadBalancing.SelectionMethod newSelectionMethod) 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                // The local setter is reported under the bare attribute name, while the remote
                // request uses _set_selection_method.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("selection_method", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        // The explicit return keeps control from falling out of the try and
                        // re-entering the while loop after the servant call.
                        obj.selection_method(newSelectionMethod);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // _set_<name> is the standard operation name for writing an attribute.
            org.omg.CORBA.portable.OutputStream _os = _request("_set_selection_method", true);
            // The argument must be written after _request creates the stream and before _invoke
            // sends it. Writing it afterwards would send an empty request body.
            com.gallerel.corba.IT_LoadBalancing.SelectionMethodHelper.write(_os, newSelectionMethod);
            _is = _invoke(_os);

            // The reply carries no value for a setter. _is is kept only so the finally block can
            // release it.
            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected UserException : " + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            // After the retry returns, control leaves the catch, runs the finally for this
            // attempt's null _is, and the void method ends.
            selection_method(newSelectionMethod);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // selection_method


    /**
     * Asks the group to choose one member and returns that member's object reference.
     */
    public org.omg.CORBA.Object
    pick() 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("pick", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.pick();
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // pick is a real operation, not an attribute, so the name goes on the wire unchanged.
            org.omg.CORBA.portable.OutputStream _os = _request("pick", true);
            _is = _invoke(_os);
            // read_Object yields a generic org.omg.CORBA.Object. Callers must narrow it to the
            // member's own interface themselves.
            org.omg.CORBA.Object _res = _is.read_Object();
            return _res;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // pick declares no user exceptions, so every ApplicationException is turned into
            // UNKNOWN with the id appended after a semicolon. id() and selection_method() use a
            // different message format.
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return pick();
        }
        finally
        {
            _releaseReply(_is);
        }
    } // pick


    /**
     * Adds a member to the group. A DuplicateMember raised by the servant or received in the reply
     * is passed to the caller unchanged.
     */
    public void
    add_member(com.gallerel.corba.IT_LoadBalancing.Member newMember) throws com.gallerel.corba.IT_LoadBalancing.DuplicateMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("add_member", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        // On the local path a DuplicateMember thrown by the servant propagates
                        // straight through the finally, with no marshalling involved.
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        obj.add_member(newMember);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("add_member", true);
            // MemberHelper writes the whole Member value into the request. The remote side must
            // read it with the matching helper.
            com.gallerel.corba.IT_LoadBalancing.MemberHelper.write(_os, newMember);
            _is = _invoke(_os);

            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // The repository id in the reply is compared with DuplicateMemberHelper.id(). Only a
            // match is rebuilt as the typed exception; any other id becomes UNKNOWN.
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.id()))
            {
                // The exception body is read from the ApplicationException's own stream, not from
                // _is, which stays null on this path.
                throw com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            // Retries the whole add. If the first send had already reached the group, the retry
            // may come back as DuplicateMember.
            add_member(newMember);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // add_member


    /**
     * Removes the member with the given id, or raises NoSuchMember when the group does not know
     * that id.
     */
    public void
    remove_member(String memberId) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove_member", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        obj.remove_member(memberId);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("remove_member", true);
            // The id goes through MemberIdHelper rather than write_string, because the wire type
            // is the MemberId alias that the other member-id operations also use.
            com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.write(_os, memberId);
            _is = _invoke(_os);

            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // NoSuchMember is the only user exception this operation declares. Any other
            // repository id is reported as UNKNOWN.
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            remove_member(memberId);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // remove_member


    /**
     * Looks up one member by id and returns its object reference. An unknown id raises
     * NoSuchMember.
     */
    public org.omg.CORBA.Object
    get_member(String memberId) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_member", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.get_member(memberId);
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("get_member", true);
            com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.write(_os, memberId);
            _is = _invoke(_os);
            // As with pick, the result comes back untyped and must be narrowed by the caller.
            org.omg.CORBA.Object _res = _is.read_Object();
            return _res;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return get_member(memberId);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // get_member


    /**
     * Returns the ids of all current members as an array.
     */
    public String []
    members() 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("members", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        // The local path returns whatever array the servant hands back. The remote
                        // path always builds a new array from the reply.
                        return obj.members();
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("members", true);
            _is = _invoke(_os);
            // MemberIdListHelper reads the id sequence. It is the same helper the bulk update
            // methods below use to write their id lists.
            String _res[] = com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.read(_is);
            return _res;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return members();
        }
        finally
        {
            _releaseReply(_is);
        }
    } // members


    /**
     * Sets one load value on every member listed in memberIds. A NoSuchMember is raised for an id
     * the group does not know.
     */
    public void
    update_member_load(String memberIds[], double load) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("update_member_load", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        obj.update_member_load(memberIds, load);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("update_member_load", true);
            // The argument order on the wire is the order of the IDL parameters: the id list
            // first, then the load. For ids {"a","b"} and load 0.75, the list is written by the
            // helper and then one IDL double holding 0.75.
            com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.write(_os, memberIds);
            // write_double sends the Java double as an IDL double, with no rounding on the way.
            _os.write_double(load);
            _is = _invoke(_os);

            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            // A retry sends the same ids and load again, so setting the value twice leaves the
            // same result.
            update_member_load(memberIds, load);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // update_member_load


    /**
     * Returns the load currently recorded for one member.
     */
    public double
    get_member_load(String memberId) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_member_load", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.get_member_load(memberId);
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("get_member_load", true);
            com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.write(_os, memberId);
            _is = _invoke(_os);
            // The reply holds a single IDL double, read straight into the result.
            double _res = _is.read_double();
            return _res;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return get_member_load(memberId);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // get_member_load


    /**
     * Sets the same timeout on every member in memberIds. Unknown ids are reported through
     * NoSuchMember.
     */
    public void
    set_member_timeout(String memberIds[], int timeout) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("set_member_timeout", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        obj.set_member_timeout(memberIds, timeout);
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("set_member_timeout", true);
            // The id list must be written before the timeout, matching the parameter order the
            // receiver reads.
            com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.write(_os, memberIds);
            // A Java int maps to the 32-bit IDL long, so write_long carries the full int range.
            // For example, 30 goes out as 30 and -1 as -1.
            _os.write_long(timeout);
            _is = _invoke(_os);

            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            set_member_timeout(memberIds, timeout);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // set_member_timeout


    /**
     * Returns the timeout recorded for one member.
     */
    public int
    get_member_timeout(String memberId) throws com.gallerel.corba.IT_LoadBalancing.NoSuchMember
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_member_timeout", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        return obj.get_member_timeout(memberId);
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("get_member_timeout", true);
            com.gallerel.corba.IT_LoadBalancing.MemberIdHelper.write(_os, memberId);
            _is = _invoke(_os);
            // read_long reads the 32-bit IDL long back into a Java int. It pairs with the
            // write_long used by set_member_timeout.
            int _res = _is.read_long();
            return _res;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            if(_id.equals(com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.id()))
            {
                throw com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(_ex.getInputStream());
            }
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            return get_member_timeout(memberId);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // get_member_timeout


    /**
     * Asks the group to destroy itself. Afterwards the stub still exists, but the calls it
     * forwards reach whatever the ORB and servant then do with the destroyed group.
     */
    public void
    destroy() 
    {
        org.omg.CORBA.Object temp = null;
        // try local call first
        while(true)
            if(!_is_local())
                break;
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("destroy", _opsClass);
                if(so == null) {  // no local servant; check again
                    continue;
                }
                else
                    try
                    {
                        com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations obj = (com.gallerel.corba.IT_LoadBalancing.ObjectGroupOperations) so.servant;
                        // The local destroy runs inside the preinvoke and postinvoke bracket like
                        // every other call, so postinvoke still follows it.
                        obj.destroy();
                        return;
                    }
                    finally
                    {
                        _servant_postinvoke(so);
                    }
            }
        // object is not local: invoke remotely
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            org.omg.CORBA.portable.OutputStream _os = _request("destroy", true);
            _is = _invoke(_os);

            return;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
        {
            // If the ORB requests a remarshal, destroy is sent again from the start, including a
            // fresh locality check.
            destroy();
        }
        finally
        {
            _releaseReply(_is);
        }
    } // destroy


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_LoadBalancing/ObjectGroup:1.0"};

    /**
     * Gives the delegate this stub's single repository id for type checks. It returns the shared
     * static array itself, so changing an element would affect every instance.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked Error, so it can initialize a
     * static final field without a try block at the declaration.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex) {
            // Only the message of the original exception is kept. The cause itself is not attached
            // to the new Error.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
