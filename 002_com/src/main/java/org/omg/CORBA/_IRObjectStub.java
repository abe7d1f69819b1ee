/*
 * Client-side proxy for the IRObject interface. Each call either sends a request through the ORB
 * or, when the reference is colocated, calls the local servant directly through the operations
 * interface. Both methods share one retry loop, so a remarshal signal or a missing local servant
 * sends control back to the locality check. The static _opsClass names the type that local
 * dispatch expects, and _ids reports the single repository id this stub supports.
 */
package org.omg.CORBA;

public class _IRObjectStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CORBA.IRObject {


// Constructors

 public _IRObjectStub() {
 }

 // type-specific operations

 public org.omg.CORBA.DefinitionKind def_kind ( ) {
 // Loops until a branch returns or throws; a remarshal request or a null servant continues, which
 // goes straight back to the locality test.
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         // The def_kind attribute read goes on the wire as the operation _get_def_kind, and true
         // means a reply is expected; that reply carries only the enum value.
         org.omg.CORBA.portable.OutputStream $out = _request("_get_def_kind",
                                                             true);
               $in = _invoke($out);
         org.omg.CORBA.DefinitionKind _result = org.omg.CORBA.DefinitionKindHelper.read($in);
         return _result;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("def_kind", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.IRObjectOperations servant = (org.omg.CORBA.IRObjectOperations) $so.servant;
             return servant.def_kind();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public void destroy () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("destroy",
                                                             true);
               $in = _invoke($out);
         return;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("destroy", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.IRObjectOperations servant = (org.omg.CORBA.IRObjectOperations) $so.servant;
                   servant.destroy();
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}
     static Class irObjectOperationsClass = null;

 static Class classForName(String className) {
   try {
     return Class.forName(className);
   } catch( ClassNotFoundException cnfe ) {
     throw new NoClassDefFoundError(cnfe.getMessage());
   }
 }
 /**
  * irObjectOperationsClass is declared just above and is still null here, so class initialisation
  * always loads the class by name once and caches it in both fields; a missing class surfaces as
  * NoClassDefFoundError.
  */
 public static final Class _opsClass = (irObjectOperationsClass == null)
     ? irObjectOperationsClass = classForName("org.omg.CORBA.IRObjectOperations")
     : irObjectOperationsClass;

 public static final String[] _interfaces = {
   "IDL:omg.org/CORBA/IRObject:1.0"
 };

 public String[] _ids() { return _interfaces; }

} // class _IRObjectStub
