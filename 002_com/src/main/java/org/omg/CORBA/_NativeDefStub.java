/*
 * Client-side proxy for a native type definition, exposing its kind, id, name, version, container,
 * scoped name, repository and type, plus destroy, describe and move. Every method runs the same
 * loop. If the reference is not colocated, it writes the operation name and any arguments with the
 * matching helper, invokes the request and reads the reply. Otherwise it borrows the local servant
 * with _servant_preinvoke, calls the same method on it and hands the servant back with
 * _servant_postinvoke. A RemarshalException or a null servant restarts the loop, and the static
 * _opsClass fixes the servant type for local calls.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

/**
 * Implements both NativeDef and TypedefDef, so the stub fits wherever either is expected, while
 * local dispatch always casts to NativeDefOperations.
 */
public class _NativeDefStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CORBA.NativeDef, org.omg.CORBA.TypedefDef {


// Constructors

 public _NativeDefStub() {
 }

 // type-specific operations

 public org.omg.CORBA.DefinitionKind def_kind () {
 do {
   // Locality is checked again on every pass, so each retry chooses its branch afresh rather than
   // reusing the previous attempt's choice.
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         // Attribute reads go out as _get_ followed by the attribute name, and true asks for a
         // reply to wait on.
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
         // Runs on every exit from the try, including return, throw and continue, so each reply
         // stream is released before the next attempt; $in is still null when _invoke did not
         // complete.
         this._releaseReply($in);
       }
   }
   // Local dispatch uses the plain IDL name without the _get_ prefix used on the wire, and
   // _opsClass tells the ORB which servant type is required.
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("def_kind", _opsClass);
   // Null means no usable local servant, so the loop returns to the locality test and may take the
   // remote path instead.
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.def_kind();
   } finally {
     // Pairs with the preinvoke above and runs even when the servant throws or the return is
     // taken, so the borrowed servant is always handed back.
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
         // destroy is an ordinary operation, so it is sent under its own name; nothing is read
         // from the reply, but the stream is kept so it can be released.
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
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
                   // The return sits inside the try, so the finally below still calls postinvoke
                   // before the method exits.
                   servant.destroy();
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public String id () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_id",
                                                             true);
               $in = _invoke($out);
         // The id is decoded by RepositoryIdHelper, so reader and writer here follow the same
         // typedef encoding as the setter below.
         String _result = org.omg.CORBA.RepositoryIdHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("id", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.id();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public void id ( String value ) {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         // Setters use the _set_ prefix and marshal the new value before invoking; the reply is
         // only waited on, never read.
         org.omg.CORBA.portable.OutputStream $out = _request("_set_id",
                                                             true);
               org.omg.CORBA.RepositoryIdHelper.write($out, value);
               $in = _invoke($out);
         return;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   // The setter uses the same preinvoke name, id, as the getter; only the Java overload chosen on
   // the servant tells them apart.
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("id", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
                   servant.id(value);
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public String name () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_name",
                                                             true);
               $in = _invoke($out);
         // IdentifierHelper decodes the simple name, unlike absolute_name, which decodes a scoped
         // name.
         String _result = org.omg.CORBA.IdentifierHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("name", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.name();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public void name ( String value ) {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_set_name",
                                                             true);
               // The value is written after the request header is opened and before _invoke, since
               // the stream is sent as soon as it is invoked.
               org.omg.CORBA.IdentifierHelper.write($out, value);
               $in = _invoke($out);
         return;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("name", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
                   servant.name(value);
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public String version () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_version",
                                                             true);
               $in = _invoke($out);
         // VersionSpecHelper is also used by the version setter and by move, so all three share
         // one version encoding.
         String _result = org.omg.CORBA.VersionSpecHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("version", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.version();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public void version ( String value ) {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_set_version",
                                                             true);
               org.omg.CORBA.VersionSpecHelper.write($out, value);
               $in = _invoke($out);
         return;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("version", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
                   servant.version(value);
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public Container defined_in () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_defined_in",
                                                             true);
               $in = _invoke($out);
         // The container is read as an object reference by ContainerHelper; the caller gets
         // whatever reference the reply holds.
         org.omg.CORBA.Container _result = org.omg.CORBA.ContainerHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("defined_in", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.defined_in();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public String absolute_name () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_absolute_name",
                                                             true);
               $in = _invoke($out);
         // ScopedNameHelper decodes the full scoped name of the definition, as opposed to the bare
         // name from name().
         String _result = org.omg.CORBA.ScopedNameHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("absolute_name", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.absolute_name();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public Repository containing_repository () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("_get_containing_repository",
                                                             true);
               $in = _invoke($out);
         // The result is read as a Repository reference by RepositoryHelper.
         org.omg.CORBA.Repository _result = org.omg.CORBA.RepositoryHelper.read($in);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("containing_repository", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.containing_repository();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public Description describe () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("describe",
                                                             true);
               $in = _invoke($out);
         // The whole Description structure is unmarshalled by its helper, so this stub depends on
         // that helper's field order.
         org.omg.CORBA.ContainedPackage.Description _result = org.omg.CORBA.ContainedPackage.DescriptionHelper.read($in);
         return _result;
       } catch (org.omg.CORBA.portable.ApplicationException err) {
         String str = err.getId();
         throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + str);
       } catch (org.omg.CORBA.portable.RemarshalException rem) {
         continue;
       } finally {
         this._releaseReply($in);
       }
   }
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("describe", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.describe();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public void move ( Container _new_container, String new_name, String new_version ) {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         org.omg.CORBA.portable.OutputStream $out = _request("move",
                                                             true);
               // Arguments must be written in the order the server reads them: container, then
               // name, then version.
               org.omg.CORBA.ContainerHelper.write($out, _new_container);
               org.omg.CORBA.IdentifierHelper.write($out, new_name);
               org.omg.CORBA.VersionSpecHelper.write($out, new_version);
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("move", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
                   // On the local path the caller's container reference and strings are passed
                   // straight to the servant, with no marshalling step.
                   servant.move(_new_container, new_name, new_version);
                   return;
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}

 public TypeCode type () {
 do {
   if (!this._is_local()) {
                 org.omg.CORBA.ORB orb = null;
       org.omg.CORBA.portable.InputStream $in = null;
       try {
         // The type attribute is read through _get_type like every other attribute read.
         org.omg.CORBA.portable.OutputStream $out = _request("_get_type",
                                                             true);
               $in = _invoke($out);
         // TypeCode is a built-in CORBA type, so it is read directly from the stream rather than
         // through a helper.
         org.omg.CORBA.TypeCode _result = $in.read_TypeCode();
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
   org.omg.CORBA.portable.ServantObject $so= this._servant_preinvoke("type", _opsClass);
   if ($so == null) {
     continue; // retry remote invocation
   }
   try {
     // The cast relies on the servant implementing NativeDefOperations, the type given to
     // preinvoke; a servant of another type would fail here with ClassCastException.
     org.omg.CORBA.NativeDefOperations servant = (org.omg.CORBA.NativeDefOperations) $so.servant;
             return servant.type();
   } finally {
     _servant_postinvoke($so);
   }
 } while(true);
}
     /**
      * Declared before _opsClass, so it is still null when that initialiser runs; the ternary
      * therefore always loads the class by name once and stores it here as well.
      */
     static Class nativeDefOperationsClass = null;

 /**
  * Turns the checked ClassNotFoundException into an Error, which lets it be called from a static
  * field initialiser.
  */
 static Class classForName(String className) {
   try {
     return Class.forName(className);
   } catch( ClassNotFoundException cnfe ) {
     throw new NoClassDefFoundError(cnfe.getMessage());
   }
 }
 public static final Class _opsClass = (nativeDefOperationsClass == null)
     ? nativeDefOperationsClass = classForName("org.omg.CORBA.NativeDefOperations")
     : nativeDefOperationsClass;

 /**
  * Repository ids reported by _ids: the most derived interface first, then the inherited ones;
  * _ids hands out this same array rather than a new one.
  */
 public static final String[] _interfaces = {
   "IDL:omg.org/CORBA/NativeDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", 
   "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", 
   "IDL:omg.org/CORBA/IDLType:1.0"
 };

 public String[] _ids() { return _interfaces; }

} // class _NativeDefStub
