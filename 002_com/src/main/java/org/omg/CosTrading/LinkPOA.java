/*
 * Server-side skeleton for the Link interface, which also serves the operations of LinkAttributes,
 * SupportAttributes and TraderComponents. During class initialisation, the table-filling methods
 * of those skeletons and of this one all add name-to-method entries to one static map. _invoke
 * looks up the incoming operation name and calls the static dispatcher found there with the
 * request stream, the response handler and this servant. Each Link dispatcher reads its arguments
 * in declared order and calls the matching operation on the subclass. It then writes either a
 * normal reply with any result, or an exception reply for a declared user exception.
 */
package org.omg.CosTrading;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.LinkInfoHelper;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Because the class implements all four operations interfaces, this servant can be passed as the
 * third argument to any dispatcher in the merged table, whatever operations type that dispatcher
 * declares.
 */
public abstract class LinkPOA extends Servant
	implements InvokeHandler, LinkOperations, TraderComponentsOperations, 
			SupportAttributesOperations, LinkAttributesOperations
{
  /**
   * One map serves all four interfaces. A later put in the block below replaces an earlier entry
   * with the same name.
   */
  static private HashMap _Link_hashtable;

  static {
    // An Exception from any of the four calls skips the calls after it and is only printed.
    // Operations those later calls would have registered then fail with BAD_OPERATION.
    try {
	    _Link_hashtable = new HashMap();
	    LinkAttributesPOA._LinkAttributes_init_hash(_Link_hashtable);
	    SupportAttributesPOA._SupportAttributes_init_hash(_Link_hashtable);
	    _Link_init_hash(_Link_hashtable);
	    TraderComponentsPOA._TraderComponents_init_hash(_Link_hashtable);
    }
    catch (Exception excep){
	    excep.printStackTrace();
    }
  }

  public Link _this() { 
      return LinkHelper.narrow(_this_object()); 
  } 

  public Link _this(ORB orb) { 
      return LinkHelper.narrow(_this_object(orb)); 
  } 
  /**
   * Dispatch works as in LinkAttributesPOA._invoke: unknown names give BAD_OPERATION, and a
   * dispatcher's RuntimeException is rethrown unchanged. Any other throwable becomes a
   * RuntimeException carrying its stack trace text.
   */
  public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
	  Object[] _params = new Object[3];
	  _params[0] = input;
	  _params[1] = handler;
	  _params[2] = this;
	  Method _meth    = (Method)_Link_hashtable.get(opName);
	  if (_meth == null)
		  throw (new BAD_OPERATION());
	  Object return_value = null;
	  try {
		  return_value = _meth.invoke(this,_params);
	  }
	  catch (InvocationTargetException ite){
		  if (ite.getTargetException() instanceof RuntimeException)
			  throw(RuntimeException) (ite.getTargetException());
		  StringWriter sw = new StringWriter();
		  PrintWriter pw = new PrintWriter(sw);
		  ite.getTargetException().printStackTrace(pw);
		  throw new RuntimeException(sw.toString());
	  }
	  catch (IllegalAccessException iae){
		  throw (new BAD_OPERATION());
	  }
	  return (org.omg.CORBA.portable.OutputStream) return_value;
  }
  /**
   * Arguments must be read in the order the client wrote them: name, target reference, default
   * rule, limiting rule. Each declared user exception is written into the stream from
   * createExceptionReply so the client can rethrow it. Undeclared runtime exceptions pass up to
   * _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _add_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  try{
		  String name = LinkNameHelper.read(_input);
		  Lookup target = LookupHelper.read(_input);
		  FollowOption default_follow_rule = FollowOptionHelper.read(_input);
		  FollowOption limiting_follow_rule = FollowOptionHelper.read(_input);
		  _obj.add_link(name, target, default_follow_rule, limiting_follow_rule);
		  // add_link returns nothing, so the reply has no body.
		  _output = handler.createReply();
		  return _output;
	  }catch (IllegalLinkName e){
		  _output = handler.createExceptionReply();
		  IllegalLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (DuplicateLinkName e){
		  _output = handler.createExceptionReply();
		  DuplicateLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (InvalidLookupRef e){
		  _output = handler.createExceptionReply();
		  InvalidLookupRefHelper.write(_output, e);
		  return _output;
	  }catch (DefaultFollowTooPermissive e){
		  _output = handler.createExceptionReply();
		  DefaultFollowTooPermissiveHelper.write(_output, e);
		  return _output;
	  }catch (LimitingFollowTooPermissive e){
		  _output = handler.createExceptionReply();
		  LimitingFollowTooPermissiveHelper.write(_output, e);
		  return _output;
	  }
  }
  /**
   * Only the link name is read; IllegalLinkName and UnknownLinkName are the errors sent back as
   * exception replies.
   */
  public static org.omg.CORBA.portable.OutputStream _remove_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  try{
		  String name = LinkNameHelper.read(_input);
		  _obj.remove_link(name);
		  _output = handler.createReply();
		  return _output;
	  }catch (IllegalLinkName e){
		  _output = handler.createExceptionReply();
		  IllegalLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (UnknownLinkName e){
		  _output = handler.createExceptionReply();
		  UnknownLinkNameHelper.write(_output, e);
		  return _output;
	  }
  }
  /**
   * The result is written into the stream that createReply returns; if describe_link throws, no
   * normal reply is created.
   */
  public static org.omg.CORBA.portable.OutputStream _describe_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  try{
		  String name = LinkNameHelper.read(_input);
		  LinkInfo _result = _obj.describe_link(name);
		  _output = handler.createReply();
		  LinkInfoHelper.write(_output, _result);
		  return _output;
	  }catch (IllegalLinkName e){
		  _output = handler.createExceptionReply();
		  IllegalLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (UnknownLinkName e){
		  _output = handler.createExceptionReply();
		  UnknownLinkNameHelper.write(_output, e);
		  return _output;
	  }
  }
  /**
   * list_links takes no arguments, so _input is not read. It declares no user exceptions, so there
   * is no catch. A null result would fail in LinkNameSeqHelper.write.
   */
  public static org.omg.CORBA.portable.OutputStream _list_links_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  String[] _result = _obj.list_links();
	  _output = handler.createReply();
	  LinkNameSeqHelper.write(_output, _result);
	  return _output;
  }
  /**
   * The name is read first, then the two follow rules. Unlike add_link there is no target, and the
   * exceptions cover an unknown name instead of a duplicate name or an invalid target.
   */
  public static org.omg.CORBA.portable.OutputStream _modify_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  try{
		  String name = LinkNameHelper.read(_input);
		  FollowOption default_follow_rule = FollowOptionHelper.read(_input);
		  FollowOption limiting_follow_rule = FollowOptionHelper.read(_input);
		  _obj.modify_link(name, default_follow_rule, limiting_follow_rule);
		  _output = handler.createReply();
		  return _output;
	  }catch (IllegalLinkName e){
		  _output = handler.createExceptionReply();
		  IllegalLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (UnknownLinkName e){
		  _output = handler.createExceptionReply();
		  UnknownLinkNameHelper.write(_output, e);
		  return _output;
	  }catch (DefaultFollowTooPermissive e){
		  _output = handler.createExceptionReply();
		  DefaultFollowTooPermissiveHelper.write(_output, e);
		  return _output;
	  }catch (LimitingFollowTooPermissive e){
		  _output = handler.createExceptionReply();
		  LimitingFollowTooPermissiveHelper.write(_output, e);
		  return _output;
	  }
  }
  /**
   * Link's repository id comes first, then the three interfaces whose operations share the
   * dispatch table.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosTrading/Link:1.0", "IDL:omg.org/CosTrading/LinkAttributes:1.0", "IDL:omg.org/CosTrading/SupportAttributes:1.0", "IDL:omg.org/CosTrading/TraderComponents:1.0"};
    return __ids;
  }
  /**
   * Registers the five Link operations. All of them use the same parameter types, with
   * LinkOperations as the third, to match the dispatchers' signatures.
   */
  public static void _Link_init_hash(HashMap _hash){
  	Class  []    params = new Class[3];
	// These cached Class fields belong to LinkPOA and are separate from the ones in
	// LinkAttributesPOA.
	params[0]   = (inputStreamClass == null)?inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"):inputStreamClass;
	params[1]   = (responseHandlerClass == null)?responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"):responseHandlerClass;
	params[2]   = (linkOperationsClass == null)?linkOperationsClass = loadClass("org.omg.CosTrading.LinkOperations"):linkOperationsClass;
	try{
		// getDeclaredMethod finds the dispatcher by name and exact parameter types. A mismatch
		// raises BAD_OPERATION, which the static block catches.
		_hash.put("add_link", ((linkPOAClass == null)?linkPOAClass = loadClass("org.omg.CosTrading.LinkPOA"):linkPOAClass).getDeclaredMethod("_add_link_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
	try{
		_hash.put("remove_link", ((linkPOAClass == null)?linkPOAClass = loadClass("org.omg.CosTrading.LinkPOA"):linkPOAClass).getDeclaredMethod("_remove_link_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
	try{
		_hash.put("describe_link", ((linkPOAClass == null)?linkPOAClass = loadClass("org.omg.CosTrading.LinkPOA"):linkPOAClass).getDeclaredMethod("_describe_link_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
	try{
		_hash.put("list_links", ((linkPOAClass == null)?linkPOAClass = loadClass("org.omg.CosTrading.LinkPOA"):linkPOAClass).getDeclaredMethod("_list_links_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
	try{
		_hash.put("modify_link", ((linkPOAClass == null)?linkPOAClass = loadClass("org.omg.CosTrading.LinkPOA"):linkPOAClass).getDeclaredMethod("_modify_link_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
  }
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class linkOperationsClass;
  static Class linkPOAClass;
  /**
   * A class that cannot be found becomes NoClassDefFoundError, which the static block's catch of
   * Exception does not intercept.
   */
  static Class loadClass(String className){
  	try{
	   return Class.forName(className);
  	}catch(ClassNotFoundException e){
	   throw new NoClassDefFoundError(e.getMessage());
	}
}
} // class LinkPOA
