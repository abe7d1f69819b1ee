/*
 * Client-side proxy for the IT_ManagementService Information interface, covering domain and agent
 * lookup, MBean attributes and method invocation, event filters with severities and thresholds,
 * event retrieval, and listener registration. Each operation runs the same loop. If the target
 * object lives in another process, it writes the arguments into a two-way CORBA request, sends it
 * and decodes the typed reply. If the ORB reports the servant as collocated, it calls the servant
 * directly through InformationOperations. The static _opsClass, resolved once when the class
 * loads, is shared by every local call. Arguments are written in the exact order the server reads
 * them.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.AttributeTypeHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;
import com.gallerel.management.JMXRemote.NAVListHelper;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.NameAttrValueHelper;
import com.gallerel.management.JMXRemote.XMLstringHelper;
import com.gallerel.management.JMXRemote.seq_stringHelper;

import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl, so _request, _invoke, _releaseReply, _is_local and the servant pre/post
 * hooks all go through the ORB delegate attached to this object reference; a stub without a
 * delegate cannot make any call.
 */
public class _InformationStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.IT_ManagementService.Information
{

    
  /**
   * Reads the IDL attribute default_domain. The remote path sends the operation name
   * "_get_default_domain", which is how CORBA names an attribute read, while the local path calls
   * the Java accessor on the servant directly.
   */
  public String default_domain (
  ) {
    // The loop ends only by returning or throwing. A RemarshalException or a null servant each
    // cause one more full attempt, and every attempt decides again whether the object is local or
    // remote.
    while (true) {
      // When the ORB reports a collocated servant, the whole marshaling block is skipped and
      // execution falls through to the in-process call below.
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          // The second argument true marks a two-way request, so _invoke waits for a reply and
          // returns the stream holding the result.
          _output = _request("_get_default_domain", true);
          // _invoke sends the request and returns the reply stream. A user exception raised by the
          // server arrives as ApplicationException, and system exceptions propagate to the caller
          // unchanged.
          _input = _invoke(_output);
          // Nothing but the result string is read; the reply carries no out parameters for this
          // operation.
          java.lang.String _result = _input.read_string();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          // This operation declares no user exceptions, so any exception id from the server is
          // reported as CORBA UNKNOWN with the id in the message text.
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _exception_id);
        }catch (RemarshalException e) {
          // RemarshalException means the ORB wants the request sent again, for example after a
          // location forward; the built buffers are dropped and the loop starts a fresh attempt.
          continue;
        }finally {
          // Runs on every exit from the try (return, throw or continue), so the reply stream is
          // handed back to the ORB before the method leaves or retries.
          _releaseReply(_input);
        }
      }
      // Asks the ORB for the collocated servant, checked against InformationOperations. Null means
      // the servant cannot be used for this call, so the loop retries and may then take the remote
      // path.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("default_domain", _opsClass);
      if (_so == null) continue;
      // The servant is called with the caller's own argument objects, with no marshaling step in
      // between.
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.default_domain(
          );
      }finally {
        // Each non-null _servant_preinvoke is matched by exactly one _servant_postinvoke, and the
        // finally keeps that pairing even when the servant throws.
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Takes no arguments. The reply is decoded as a string sequence by seq_stringHelper into a
   * String array, with the same retry and local-call handling as default_domain.
   */
  public String[] list_registered_agents (
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("list_registered_agents", true);
          _input = _invoke(_output);
          String[] _result = seq_stringHelper.read(_input);
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_registered_agents", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.list_registered_agents(
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Looks up one agent by name. agent_name is written as a CORBA string before the request is
   * sent, and the reply is decoded by AgentHelper into an Agent object.
   */
  public com.gallerel.management.JMXRemote.Agent get_agent (
    String agent_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_agent", true);
          // Arguments must be written after _request and before _invoke; anything written after
          // _invoke would not be part of the sent request.
          _output.write_string(agent_name);
          _input = _invoke(_output);
          com.gallerel.management.JMXRemote.Agent _result = com.gallerel.management.JMXRemote.AgentHelper.read(_input);
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_agent", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_agent(
          agent_name);
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Returns the domain description as a string read with XMLstringHelper. From here on the UNKNOWN
   * message text reads "Unexpected User Exception;" but the handling is the same as above.
   */
  public String get_domain_info (
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_domain_info", true);
          _input = _invoke(_output);
          // XMLstringHelper decodes the reply into a plain Java String; no parsing of its content
          // happens here.
          String _result = XMLstringHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_domain_info", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_domain_info(
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and returns the server's description of that MBean, decoded by XMLstringHelper
   * as a string.
   */
  public String get_mbean_info (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_mbean_info", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          String _result = XMLstringHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_mbean_info", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_mbean_info(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Same request shape as get_mbean_info, under the operation name "get_meta_data": obj_name out,
   * an XMLstring back.
   */
  public String get_meta_data (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_meta_data", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          String _result = XMLstringHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_meta_data", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_meta_data(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Returns the names of the MBeans below obj_name. The reply is read with ObjectNamesHelper
   * rather than seq_stringHelper, but both yield a Java String array.
   */
  public String[] get_child_mbeans (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_child_mbeans", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          java.lang.String[] _result = ObjectNamesHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_child_mbeans", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_child_mbeans(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and reads a single CORBA boolean from the reply, so no helper class is
   * involved.
   */
  public boolean has_child_mbeans (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("has_child_mbeans", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("has_child_mbeans", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.has_child_mbeans(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and decodes the reply with NAVListHelper into an array of NameAttrValue
   * entries.
   */
  public NameAttrValue[] get_attributes (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_attributes", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          NameAttrValue[] _result = NAVListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_attributes", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_attributes(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and then the whole attribute_values array, and returns a NameAttrValue array
   * decoded by the same helper. The two writes must stay in this order to match the server's read
   * order.
   */
  public NameAttrValue[] set_attributes (
    String obj_name,
    NameAttrValue[] attribute_values
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("set_attributes", true);
          _output.write_string(obj_name);
          // NAVListHelper.write marshals the sequence, elements included, into the request stream
          // after obj_name.
          NAVListHelper.write(_output,attribute_values);
          _input = _invoke(_output);
          NameAttrValue[] _result = NAVListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("set_attributes", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.set_attributes(
        obj_name, attribute_values
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Two strings go out in order, obj_name then attribute_name; one NameAttrValue comes back,
   * decoded by NameAttrValueHelper.
   */
  public NameAttrValue get_attribute (
    String obj_name,
    String attribute_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_attribute", true);
          _output.write_string(obj_name);
          _output.write_string(attribute_name);
          _input = _invoke(_output);
          // A single struct is read here, not a list, so NameAttrValueHelper is used rather than
          // NAVListHelper.
          NameAttrValue _result = NameAttrValueHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_attribute", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_attribute(
        obj_name, attribute_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and one NameAttrValue. The operation returns nothing, so once _invoke succeeds
   * no reply data is read.
   */
  public void set_attribute (
    String obj_name,
    NameAttrValue attribute_value
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("set_attribute", true);
          _output.write_string(obj_name);
          NameAttrValueHelper.write(_output,attribute_value);
          _input = _invoke(_output);
          // Returning right after _invoke still releases the reply through the finally block.
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("set_attribute", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.set_attribute(
        obj_name, attribute_value
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name, method_name and the in_parameters list, in that order. The result is decoded
   * by AttributeTypeHelper into an AttributeType.
   */
  public AttributeType invoke (
    String obj_name,
    String method_name,
    NameAttrValue[] in_parameters
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("invoke", true);
          _output.write_string(obj_name);
          _output.write_string(method_name);
          // The parameters are marshaled as the same NameAttrValue sequence used by get_attributes
          // and set_attributes.
          NAVListHelper.write(_output,in_parameters);
          _input = _invoke(_output);
          AttributeType _result = AttributeTypeHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("invoke", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.invoke(
        obj_name, method_name, in_parameters
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and the query string, and returns the matching names as a string sequence read
   * with seq_stringHelper.
   */
  public String[] query_names (
    String obj_name,
    String query
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("query_names", true);
          _output.write_string(obj_name);
          _output.write_string(query);
          _input = _invoke(_output);
          String[] _result = seq_stringHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("query_names", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.query_names(
        obj_name, query
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends obj_name and returns the boolean read from the reply, via the remote or the local path
   * like every operation here.
   */
  public boolean is_registered (
    String obj_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("is_registered", true);
          _output.write_string(obj_name);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("is_registered", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.is_registered(
        obj_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Takes no arguments. The reply is decoded with the standard org.omg.CORBA.StringSeqHelper, not
   * the JMXRemote sequence helpers used elsewhere.
   */
  public String[] get_filter_names (
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_filter_names", true);
          _input = _invoke(_output);
          java.lang.String[] _result = org.omg.CORBA.StringSeqHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_filter_names", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_filter_names(
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Takes no arguments and returns the single string read from the reply.
   */
  public String create_filter_name (
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("create_filter_name", true);
          _input = _invoke(_output);
          java.lang.String _result = _input.read_string();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("create_filter_name", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.create_filter_name(
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name and reads a CORBA unsigned short into a Java short. Values from 32768 to
   * 65535 come back negative: a wire value of 40000 reads as -25536, and value & 0xFFFF gives back
   * 40000.
   */
  public short get_default_event_severity (
    String filter_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_default_event_severity", true);
          _output.write_string(filter_name);
          _input = _invoke(_output);
          // read_ushort keeps all 16 bits, so no value is lost, only its sign interpretation
          // changes.
          short _result = _input.read_ushort();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_default_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_default_event_severity(
        filter_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name, then new_severity as an unsigned short; nothing is read back.
   */
  public void set_default_event_severity (
    String filter_name,
    short new_severity
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("set_default_event_severity", true);
          _output.write_string(filter_name);
          // write_ushort sends the 16 bits as they are, so a Java value of -1 arrives at the
          // server as 65535.
          _output.write_ushort(new_severity);
          _input = _invoke(_output);
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("set_default_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.set_default_event_severity(
        filter_name, new_severity
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Same shape as get_default_event_severity: filter_name out, one unsigned short back, held in a
   * Java short.
   */
  public short get_filter_threshold (
    String filter_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_filter_threshold", true);
          _output.write_string(filter_name);
          _input = _invoke(_output);
          short _result = _input.read_ushort();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_filter_threshold", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_filter_threshold(
        filter_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name and then new_threshold as an unsigned short; the operation returns nothing.
   */
  public void set_filter_threshold (
    String filter_name,
    short new_threshold
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("set_filter_threshold", true);
          _output.write_string(filter_name);
          _output.write_ushort(new_threshold);
          _input = _invoke(_output);
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("set_filter_threshold", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.set_filter_threshold(
        filter_name, new_threshold
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name and decodes the reply with FilterDescListHelper into a FilterDesc array.
   */
  public FilterDesc[] list_event_severity (
    String filter_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("list_event_severity", true);
          _output.write_string(filter_name);
          _input = _invoke(_output);
          FilterDesc[] _result = FilterDescListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.list_event_severity(
        filter_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name then event_name and returns one unsigned short severity. Values of 32768 and
   * above appear negative, as in get_default_event_severity.
   */
  public short get_event_severity (
    String filter_name,
    String event_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_event_severity", true);
          _output.write_string(filter_name);
          _output.write_string(event_name);
          _input = _invoke(_output);
          short _result = _input.read_ushort();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_event_severity(
        filter_name, event_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name, event_name and severity in that order, the last as an unsigned short; no
   * reply data is read.
   */
  public void set_event_severity (
    String filter_name,
    String event_name,
    short severity
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("set_event_severity", true);
          _output.write_string(filter_name);
          _output.write_string(event_name);
          _output.write_ushort(severity);
          _input = _invoke(_output);
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("set_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.set_event_severity(
        filter_name, event_name, severity
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Sends filter_name and event_name and returns the boolean read from the reply.
   */
  public boolean remove_event_severity (
    String filter_name,
    String event_name
  ) {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("remove_event_severity", true);
          _output.write_string(filter_name);
          _output.write_string(event_name);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("remove_event_severity", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.remove_event_severity(
        filter_name, event_name
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 
 
  /**
   * Declares ManagementException. When the server raises it, it is decoded from the exception
   * stream and rethrown, and any other user exception id becomes UNKNOWN. number_of_events travels
   * as an unsigned short.
   */
  public EventWrapper[] get_first_events (
    String filter_name,
    short number_of_events
  )
  throws ManagementException
   {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_first_events", true);
          _output.write_string(filter_name);
          _output.write_ushort(number_of_events);
          _input = _invoke(_output);
          EventWrapper[] _result = EventWrapperListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          // Only an exact repository id match against ManagementExceptionHelper.id() selects the
          // typed exception; any other id falls through to UNKNOWN.
          String _exception_id = e.getId();
          if(_exception_id.equals(ManagementExceptionHelper.id()))
            throw ManagementExceptionHelper.read(e.getInputStream());
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_first_events", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_first_events(
        filter_name, number_of_events
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  }  // get_first_events 
 
  /**
   * Same request and exception handling as get_first_events under the operation name
   * "get_last_events": filter name and unsigned count out, an EventWrapper array back.
   */
  public EventWrapper[] get_last_events (
    String filter_name,
    short number_of_events
  )
  throws ManagementException
   {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_last_events", true);
          _output.write_string(filter_name);
          _output.write_ushort(number_of_events);
          _input = _invoke(_output);
          EventWrapper[] _result = EventWrapperListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          if(_exception_id.equals(ManagementExceptionHelper.id()))
            throw ManagementExceptionHelper.read(e.getInputStream());
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_last_events", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_last_events(
        filter_name, number_of_events
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  }  // get_last_events 
 
  /**
   * Sends four values in fixed order: filter_name, sequence_base, sequence_number and
   * number_of_events. A ManagementException from the server is rethrown as that type.
   */
  public EventWrapper[] get_events_since (
    String filter_name,
    String sequence_base,
    long sequence_number,
    short number_of_events
  )
  throws ManagementException
   {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("get_events_since", true);
          _output.write_string(filter_name);
          _output.write_string(sequence_base);
          // sequence_number is a Java long written as a CORBA long long, so the full 64-bit range
          // is carried unchanged.
          _output.write_longlong(sequence_number);
          _output.write_ushort(number_of_events);
          _input = _invoke(_output);
          EventWrapper[] _result = EventWrapperListHelper.read(_input);;
          return _result;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          if(_exception_id.equals(ManagementExceptionHelper.id()))
            throw ManagementExceptionHelper.read(e.getInputStream());
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_events_since", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        return _self.get_events_since(
        filter_name, sequence_base, sequence_number, number_of_events
          );
      }finally {
        _servant_postinvoke(_so);
      }
    }
  }  // get_events_since 
 
  /**
   * Sends filter_name and the event_listener; nothing is read back. A ManagementException raised
   * by the server is decoded and rethrown to the caller.
   */
  public void register_listener (
    String filter_name,
    EventListener event_listener
  )
  throws ManagementException
   {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("register_listener", true);
          _output.write_string(filter_name);
          // EventListenerHelper.write puts the listener into the request as an object reference,
          // not as a copy of its state.
          EventListenerHelper.write(_output,event_listener);
          _input = _invoke(_output);
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          if(_exception_id.equals(ManagementExceptionHelper.id()))
            throw ManagementExceptionHelper.read(e.getInputStream());
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("register_listener", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.register_listener(
        filter_name, event_listener
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  }  // register_listener 
 
  /**
   * Sends only filter_name and returns no data; a ManagementException reply is rethrown as that
   * type, as in register_listener.
   */
  public void unregister_listener (
    String filter_name
  )
  throws ManagementException
   {
    while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request("unregister_listener", true);
          _output.write_string(filter_name);
          _input = _invoke(_output);
          return;
        }catch (org.omg.CORBA.portable.ApplicationException e) {
          String _exception_id = e.getId();
          if(_exception_id.equals(ManagementExceptionHelper.id()))
            throw ManagementExceptionHelper.read(e.getInputStream());
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }catch (RemarshalException e) {
          continue;
        }finally {
          _releaseReply(_input);
        }
      }
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("unregister_listener", _opsClass);
      if (_so == null) continue;
      InformationOperations _self = (InformationOperations) _so.servant;
      try {
        _self.unregister_listener(
        filter_name
          );
        return;
      }finally {
        _servant_postinvoke(_so);
      }
    }
  } 

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = { 
    "IDL:IT_ManagementService/Information:1.0"};

  /**
   * Returns the static _interfaces array itself rather than a copy, so every stub instance reports
   * the same single repository id.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  // Operations interface used for local (collocated) calls
  static Class _opsClassCache;
  /**
   * Evaluated once when the class initializes. The conditional stores the result of classForName
   * in _opsClassCache and uses it, and every _servant_preinvoke call passes this value so the ORB
   * can check the servant's type.
   */
  public static final Class _opsClass = _InformationStub._opsClassCache == null
      ? _InformationStub._opsClassCache 
      = _InformationStub.classForName("com.gallerel.management.IT_ManagementService.InformationOperations")
      : _InformationStub._opsClassCache;
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can run
   * inside a static field initializer. If InformationOperations is missing, loading this stub
   * fails with that error.
   */
  static Class classForName(String className) 
  {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
  } 
  }
