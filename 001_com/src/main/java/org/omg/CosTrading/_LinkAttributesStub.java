/*
 * Client-side proxy for the LinkAttributes interface, exposing a read of max_link_follow_policy.
 * The call loops until it completes. For a remote object it sends a request for the attribute
 * getter and decodes the reply with FollowOptionHelper. For a colocated object it calls the
 * LinkAttributesOperations servant directly, between preinvoke and postinvoke.
 */
package org.omg.CosTrading;

//
// Stub for interface LinkAttributes
//
public class _LinkAttributesStub extends org.omg.CORBA.portable.ObjectImpl  implements org.omg.CosTrading.LinkAttributes     {
    public java.lang.String[] _ids () {
        return _interfaces;
    }
    // operation max_link_follow_policy
    public org.omg.CosTrading.FollowOption max_link_follow_policy (){
        while(true) {
        if(!_is_local()) {
        try {
            org.omg.CORBA.portable.InputStream  _in = null;
            try {
            // An attribute read travels as _get_ followed by the attribute name; true asks for a
            // reply.
            org.omg.CORBA.portable.OutputStream _out= _request("_get_max_link_follow_policy",true);
            _in=_invoke(_out);
            org.omg.CosTrading.FollowOption  _result=org.omg.CosTrading.FollowOptionHelper.read(_in);
            return _result;
            }
            catch(org.omg.CORBA.portable.ApplicationException _ex) {
                String _id=_ex.getId();
                // The attribute declares no user exceptions, so any application exception is
                // reported as CORBA UNKNOWN with its id.
                throw new  org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
        catch(org.omg.CORBA.portable.RemarshalException  _ex) {
            // A RemarshalException means the ORB wants the request sent again, so the loop retries
            // from the top.
            continue;
        }
        } else {
           org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke("max_link_follow_policy",_opsClass);
           // With no servant object available, the loop starts over and checks locality again.
           if (_so==null) continue;
           org.omg.CosTrading.LinkAttributesOperations _self=(org.omg.CosTrading.LinkAttributesOperations) _so.servant;
           try {
               return _self.max_link_follow_policy();
           }
           finally {
               _servant_postinvoke(_so);
           }
        }
        }
    }
    // Stub Constructor
    public _LinkAttributesStub () {
    }
    public static final java.lang.String[] _interfaces={"IDL:omg.org/CosTrading/LinkAttributes:1.0"};
    // part of stub for class org.omg.CosTrading.LinkAttributes
    public static final java.lang.Class _opsClass=(org.omg.CosTrading._LinkAttributesStub.linkAttributesOperationsClass!=null)?org.omg.CosTrading._LinkAttributesStub.linkAttributesOperationsClass: (org.omg.CosTrading._LinkAttributesStub.linkAttributesOperationsClass=org.omg.CosTrading._LinkAttributesStub.classForName("org.omg.CosTrading.LinkAttributesOperations"));
    static java.lang.Class linkAttributesOperationsClass;
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException cx) {
            throw new NoClassDefFoundError(cx.getMessage());
        }
    }
}
