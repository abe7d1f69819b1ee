/*
 * Reads the eleven attributes of a CosTrading ImportAttributes object, remote or colocated,
 * through a CORBA client stub. Each getter loops. When the object is not local, it sends a two-way
 * request named "_get_" plus the attribute name, decodes the reply and releases the reply stream.
 * When the object is local, it borrows the servant from the ORB, calls the matching
 * ImportAttributesOperations method directly and hands the servant back. A RemarshalException or a
 * null servant starts the loop again, and a user exception becomes CORBA UNKNOWN. The only shared
 * state is two static fields fixed at class load: the operations Class and the repository id
 * array.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Every request, invoke and servant call goes through the delegate that ObjectImpl holds, so the
 * stub must have a delegate attached before any getter is called. Without one, ObjectImpl throws
 * BAD_OPERATION.
 */
public class _ImportAttributesStub extends ObjectImpl
  implements ImportAttributes
{
  /**
   * Runs during static initialization, before the cache field below has any value, so the null
   * test is true and the interface is loaded by name and stored in both fields. _servant_preinvoke
   * receives this Class so the ORB can check that a local servant implements the operations
   * interface before it is cast.
   */
  public static final java.lang.Class _opsClass = 
    _ImportAttributesStub.importAttributesOperationsClass != null ? _ImportAttributesStub.importAttributesOperationsClass : 
      (_ImportAttributesStub.importAttributesOperationsClass = classForName("org.omg.CosTrading.ImportAttributesOperations"));
  /**
   * Repository id of the single interface this stub supports. The ORB uses it for type checks such
   * as _is_a.
   */
  public static final String[] _interfaces = { "IDL:omg.org/CosTrading/ImportAttributes:1.0" };
  /**
   * Cache filled as a side effect of the _opsClass initializer; nothing else in this class writes
   * it.
   */
  static Class importAttributesOperationsClass;


  /**
   * Returns the shared static array itself, so a caller that changed an element would change the
   * ids reported by every stub of this type.
   */
  public String[] _ids() { return _interfaces; }


  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
   * called from a field initializer. A missing operations interface therefore makes loading this
   * stub fail instead of returning null.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className); } catch (ClassNotFoundException notFound) { throw new NoClassDefFoundError(notFound.getMessage()); }
  }

  /**
   * Returns the default follow policy. Remote calls decode it with FollowOptionHelper, local calls
   * ask the servant, and the loop runs until one path returns or throws.
   */
  public FollowOption def_follow_policy() {
    while (true) {
      // Checked again on every pass, so a retry after a remarshal or a refused servant can take
      // the other path.
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          // Attribute reads travel as operations named "_get_<attribute>" under the IDL mapping.
          // Passing true asks for a reply, which the result needs.
          localOutputStream = _request("_get_def_follow_policy", responseExpected);
          // Sends the request and waits for the reply. RemarshalException means the ORB wants the
          // request marshalled and sent again, and ApplicationException carries a user exception
          // raised by the target.
          localInputStream = _invoke(localOutputStream);
          // The follow option is an IDL enum, so the helper reads its encoded value and maps it to
          // the Java enum object.
          FollowOption result = FollowOptionHelper.read(localInputStream);
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          // The attribute declares no user exceptions, so any one reported here is unexpected.
          // Only its repository id is kept, in the UNKNOWN message.
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          // Runs on return, on retry and on throw. When _request or _invoke failed before a reply
          // arrived, the stream passed here is still null.
          _releaseReply(localInputStream);
        }
      }

      // The local path uses the plain attribute name, without the "_get_" prefix. A null result
      // means the servant cannot be used in process, so the loop goes back and retries.
      ServantObject localServantObject = _servant_preinvoke("def_follow_policy", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      // Safe to cast only because _opsClass was passed to the preinvoke call above.
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.def_follow_policy();
      } finally {
        // Must follow every non-null preinvoke, even when the servant throws, so the ORB can end
        // the local call.
        _servant_postinvoke(localServantObject);
      }
    }
  }

  /**
   * Returns the default hop count, following the same remote-or-local loop as def_follow_policy.
   */
  public int def_hop_count()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_def_hop_count", responseExpected);
          localInputStream = _invoke(localOutputStream);
          // An IDL unsigned long fills a Java int bit for bit, so values above 2147483647 come
          // back negative; for example, 4294967295 reads as -1.
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          // A user exception on an attribute read is reported as a system exception, which callers
          // do not need to declare.
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      // Null here, as in every getter, sends control back to the top of the loop rather than
      // failing.
      ServantObject localServantObject = _servant_preinvoke("def_hop_count", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.def_hop_count();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the default match cardinality, using the same request name pattern and unsigned read
   * as def_hop_count.
   */
  public int def_match_card()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_def_match_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          // Same unsigned-to-int mapping as def_hop_count.
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      // Servant lookup is keyed by the operation name "def_match_card".
      ServantObject localServantObject = _servant_preinvoke("def_match_card", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.def_match_card();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the default return cardinality, following the same loop.
   */
  public int def_return_card()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_def_return_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          // The reply holds only the attribute value, so one read_ulong consumes the whole body.
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("def_return_card", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        // The servant's own value is returned unchanged, with none of the encoding done on the
        // remote path.
        return localImportAttributesOperations.def_return_card();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the default search cardinality, following the same loop.
   */
  public int def_search_card()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_def_search_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          // Releases the reply whether the read succeeded or not.
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("def_search_card", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.def_search_card();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum follow policy and decodes it like def_follow_policy, through
   * FollowOptionHelper.
   */
  public FollowOption max_follow_policy()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_follow_policy", responseExpected);
          localInputStream = _invoke(localOutputStream);
          // An enum value that the helper cannot map surfaces as whatever exception the helper
          // throws, and no retry is made.
          FollowOption result = FollowOptionHelper.read(localInputStream);
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_follow_policy", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        // The local path returns the servant's enum object directly, without any encoding or
        // decoding.
        return localImportAttributesOperations.max_follow_policy();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum hop count, an unsigned value read into an int.
   */
  public int max_hop_count()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_hop_count", responseExpected);
          localInputStream = _invoke(localOutputStream);
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          // The exception id is kept in the message, so the original user exception can still be
          // identified from UNKNOWN.
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_hop_count", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.max_hop_count();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum list size, following the same loop as the other unsigned attributes.
   */
  public int max_list()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_list", responseExpected);
          localInputStream = _invoke(localOutputStream);
          // A value of 0 is returned as is; this stub applies no range check to any attribute.
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_list", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.max_list();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum match cardinality, following the same loop.
   */
  public int max_match_card()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_match_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          // Runs before any retry, so each pass starts with no reply still held.
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_match_card", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.max_match_card();
      } finally {
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum return cardinality, following the same loop.
   */
  public int max_return_card()
  {
    while (true) {
      if (!_is_local()) {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_return_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          int result = localInputStream.read_ulong();
          return result;
        } catch (RemarshalException localRemarshalException) {
          // the request has to be sent again
          continue;
        } catch (ApplicationException localApplicationException) {
          String exceptionId = localApplicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_return_card", _opsClass);
      if (localServantObject == null) {
        continue;
      }
      ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
      try
      {
        return localImportAttributesOperations.max_return_card();
      } finally {
        // Pairs with the preinvoke call in this pass only; a pass that got a null servant never
        // reaches this finally.
        _servant_postinvoke(localServantObject); } 
    }
  }

  /**
   * Returns the maximum search cardinality. The local branch is written as a guarded block with no
   * explicit continue, but it behaves as in the other getters.
   */
  public int max_search_card()
  {
    while (true) {
      if (!_is_local())
      {
        OutputStream localOutputStream = null;
        InputStream localInputStream = null;
        try {
          boolean responseExpected = true;
          localOutputStream = _request("_get_max_search_card", responseExpected);
          localInputStream = _invoke(localOutputStream);
          int result = localInputStream.read_ulong();
          return result;
        }
        catch (RemarshalException localRemarshalException)
        {
          // the request has to be sent again
          continue;
        }
        catch (ApplicationException localApplicationException)
        {
          String exceptionId = localApplicationException.getId();
          // As in the other getters, a RemarshalException restarts the loop, while this conversion
          // ends it.
          throw new UNKNOWN("Unexpected UserException : " + exceptionId);
        } finally {
          _releaseReply(localInputStream);
        }
      }

      ServantObject localServantObject = _servant_preinvoke("max_search_card", _opsClass);
      // When the servant is null, the block is skipped, the loop body ends and the next pass
      // checks _is_local again, just as an explicit continue would.
      if (localServantObject != null)
      {
        ImportAttributesOperations localImportAttributesOperations = (ImportAttributesOperations)localServantObject.servant;
        try {
          return localImportAttributesOperations.max_search_card(); } finally {
          // Runs after the servant call returns or throws, so the ORB always learns that the local
          // call is over.
          _servant_postinvoke(localServantObject);
        }
      }
    }
  }
}
