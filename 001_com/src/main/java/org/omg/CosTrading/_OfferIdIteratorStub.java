/*
 * Client-side proxy for the OfferIdIterator interface, with three operations: max_left, next_n and
 * destroy. Each operation runs the same loop. For a remote object it marshals arguments into a
 * request, invokes it, decodes the reply and releases the reply stream in a finally block; a
 * RemarshalException restarts the loop. For a colocated object it gets the servant through
 * preinvoke, casts it to OfferIdIteratorOperations, calls it directly and calls postinvoke in a
 * finally block.
 */
package org.omg.CosTrading;

//
// Stub for interface OfferIdIterator
//
public class _OfferIdIteratorStub extends org.omg.CORBA.portable.ObjectImpl  implements org.omg.CosTrading.OfferIdIterator     {
    public java.lang.String[] _ids () {
        return _interfaces;
    }
    // operation max_left
    public int max_left () throws org.omg.CosTrading.UnknownMaxLeft {
        while(true) {
        if(!_is_local()) {
        try {
            org.omg.CORBA.portable.InputStream  _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out= _request("max_left",true);
            _in=_invoke(_out);
            // read_ulong yields the 32-bit pattern as a Java int, so counts above 2147483647
            // appear negative.
            int  _result=_in.read_ulong();
            return _result;
            }
            catch(org.omg.CORBA.portable.ApplicationException _ex) {
                String _id=_ex.getId();
                // UnknownMaxLeft is the only user exception max_left declares; it is decoded from
                // the exception stream and rethrown, and any other id becomes CORBA UNKNOWN.
                if(_id.equals(org.omg.CosTrading.UnknownMaxLeftHelper.id())){
                throw org.omg.CosTrading.UnknownMaxLeftHelper.read(_ex.getInputStream());
                } else throw new  org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
        catch(org.omg.CORBA.portable.RemarshalException  _ex) {
            continue;
        }
        } else {
           org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke("max_left",_opsClass);
           if (_so==null) continue;
           org.omg.CosTrading.OfferIdIteratorOperations _self=(org.omg.CosTrading.OfferIdIteratorOperations) _so.servant;
           try {
               return _self.max_left();
           }
           finally {
               _servant_postinvoke(_so);
           }
        }
        }
    }
    // operation next_n
    public boolean next_n (int n,org.omg.CosTrading.OfferIdSeqHolder ids){
        while(true) {
        if(!_is_local()) {
        try {
            org.omg.CORBA.portable.InputStream  _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out= _request("next_n",true);
            // n is the only in-argument and is sent as an unsigned long; ids is out-only, so
            // nothing is written for it.
            _out.write_ulong(n);
            _in=_invoke(_out);
            // Reply order matters: the boolean result comes first, then the offer id sequence that
            // fills the caller's holder.
            boolean _result=_in.read_boolean();
            ids.value=org.omg.CosTrading.OfferIdSeqHelper.read(_in);
            return _result;
            }
            catch(org.omg.CORBA.portable.ApplicationException _ex) {
                String _id=_ex.getId();
                throw new  org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
        catch(org.omg.CORBA.portable.RemarshalException  _ex) {
            continue;
        }
        } else {
           org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke("next_n",_opsClass);
           // With no servant object available, the loop starts over and checks locality again.
           if (_so==null) continue;
           org.omg.CosTrading.OfferIdIteratorOperations _self=(org.omg.CosTrading.OfferIdIteratorOperations) _so.servant;
           try {
               // The caller's holder object is handed to the servant directly instead of being
               // filled from a reply stream.
               return _self.next_n(n,ids);
           }
           finally {
               _servant_postinvoke(_so);
           }
        }
        }
    }
    // operation destroy
    public void destroy (){
        while(true) {
        if(!_is_local()) {
        try {
            org.omg.CORBA.portable.InputStream  _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out= _request("destroy",true);
            // destroy returns nothing, but the reply is still awaited because the request asked
            // for a response.
            _in=_invoke(_out);
            return     ;
            }
            catch(org.omg.CORBA.portable.ApplicationException _ex) {
                String _id=_ex.getId();
                throw new  org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                // Runs on success and on exception; _in is still null here if _invoke threw.
                _releaseReply(_in);
            }
        }
        catch(org.omg.CORBA.portable.RemarshalException  _ex) {
            continue;
        }
        } else {
           org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke("destroy",_opsClass);
           if (_so==null) continue;
           org.omg.CosTrading.OfferIdIteratorOperations _self=(org.omg.CosTrading.OfferIdIteratorOperations) _so.servant;
           try {
               _self.destroy();
               return;
           }
           finally {
               _servant_postinvoke(_so);
           }
        }
        }
    }
    // Stub Constructor
    public _OfferIdIteratorStub () {
    }
    public static final java.lang.String[] _interfaces={"IDL:omg.org/CosTrading/OfferIdIterator:1.0"};
    // part of stub for class org.omg.CosTrading.OfferIdIterator
    public static final java.lang.Class _opsClass=(org.omg.CosTrading._OfferIdIteratorStub.offerIdIteratorOperationsClass!=null)?org.omg.CosTrading._OfferIdIteratorStub.offerIdIteratorOperationsClass: (org.omg.CosTrading._OfferIdIteratorStub.offerIdIteratorOperationsClass=org.omg.CosTrading._OfferIdIteratorStub.classForName("org.omg.CosTrading.OfferIdIteratorOperations"));
    static java.lang.Class offerIdIteratorOperationsClass;
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException cx) {
            // A missing operations class becomes an Error, so initialisation of the stub class
            // fails.
            throw new NoClassDefFoundError(cx.getMessage());
        }
    }
}
