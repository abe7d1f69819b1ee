/*
 * Client-side proxy for DynamicPropEval. evalDP either sends a remote request, writing the name,
 * type code and Any and reading an Any back, or calls the servant directly when it lives in the
 * same process. A DPEvalFailure reply is rebuilt from the stream and rethrown.
 */
package org.omg.CosTradingDynamic;

public class _DynamicPropEvalStub extends org.omg.CORBA.portable.ObjectImpl implements DynamicPropEval {

  public org.omg.CORBA.Any evalDP(String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info)
    throws DPEvalFailure {
    org.omg.CORBA.portable.ServantObject _so = null;
    // The loop retries the whole call when the ORB asks for remarshalling, or when a local servant
    // cannot be obtained.
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          org.omg.CORBA.portable.OutputStream _output = _request("evalDP", true);
          org.omg.CosTrading.PropertyNameHelper.write(_output,name);
          _output.write_TypeCode(returned_type);
          _output.write_any(extra_info);
          _input = _invoke(_output);
          org.omg.CORBA.Any _result = _input.read_any();
          return _result;
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          // A user exception whose id matches DPEvalFailure is read back from the reply stream;
          // any other id becomes UNKNOWN with the id in its message.
          String _exception_id = _exception.getId();
          if (_exception_id.equals(org.omg.CosTradingDynamic.DPEvalFailureHelper.id()))
            throw org.omg.CosTradingDynamic.DPEvalFailureHelper.read(_exception.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
        }
        finally { _releaseReply(_input); }
        continue;
      }
      _so = _servant_preinvoke("evalDP", _opsClass);
      if (_so != null) break;
    }
    // On the local path the servant is cast to the operations interface and called directly, and
    // _servant_postinvoke runs even if evalDP throws.
    DynamicPropEvalOperations _self = (DynamicPropEvalOperations) _so.servant;
    try {
      return _self.evalDP(name,returned_type,extra_info);
    } finally {
      _servant_postinvoke(_so);
    }
  }
  
  public String[] _ids() {
    return _interfaces;
  }
  
   public static final Class _opsClass = (_DynamicPropEvalStub.dynamicPropEvalOperationsClass == null) ? (_DynamicPropEvalStub.dynamicPropEvalOperationsClass = classForName("org.omg.CosTradingDynamic.DynamicPropEvalOperations")) : _DynamicPropEvalStub.dynamicPropEvalOperationsClass;
  public static final String[] _interfaces = {"IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0" };

    static Class dynamicPropEvalOperationsClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
