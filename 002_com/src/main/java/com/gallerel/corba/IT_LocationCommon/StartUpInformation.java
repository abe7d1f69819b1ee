/*
 * Holds ten public launch fields as a CORBA value type and marshals them itself. _write emits the
 * fields in a fixed order and _read consumes them in that same order. String fields go straight to
 * the stream, while the list and byte-array fields go through their helpers. Construction is left
 * to a registered StartUpInformationValueFactory, and _type returns the TypeCode built by
 * StartUpInformationHelper, whose member list follows the same order.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class StartUpInformation implements StreamableValue
{
	// instance variables - DO NOT UPDATE
	public String node_daemon;
	public String pathname;
	public String[] arguments;
	public String[] env_variables;
	public String user;
	public String group;
	public String file_creation_permissions;
	public String current_directory;
	public String resource_limits;
	public byte[][] security_details;
	private static String[] __ids = {
		"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0"};

	/**
	 * This write order, _read's order and the member order in StartUpInformationHelper.type() must
	 * stay identical; swapping any two would make the peer fill each later field from the wrong
	 * bytes.
	 */
	public void _write(OutputStream _out)
	{
		_out.write_string(this.node_daemon);
		_out.write_string(this.pathname);
		ArgumentListHelper.write(_out,this.arguments);
		EnvVariableListHelper.write(_out,this.env_variables);
		_out.write_string(this.user);
		_out.write_string(this.group);
		_out.write_string(this.file_creation_permissions);
		_out.write_string(this.current_directory);
		_out.write_string(this.resource_limits);
		SecurityDetailsHelper.write(_out,this.security_details);
	}

	public void _read(InputStream _in)
	{
		this.node_daemon = _in.read_string();
		this.pathname = _in.read_string();
		this.arguments = ArgumentListHelper.read(_in);
		this.env_variables = EnvVariableListHelper.read(_in);
		this.user = _in.read_string();
		this.group = _in.read_string();
		this.file_creation_permissions = _in.read_string();
		this.current_directory = _in.read_string();
		this.resource_limits = _in.read_string();
		this.security_details = SecurityDetailsHelper.read(_in);
	}

	public TypeCode _type()
	{
		return StartUpInformationHelper.type();
	}

	/**
	 * Returns the static single-entry array itself, not a copy, so the type lists only its own
	 * repository ID as truncatable.
	 */
	public String[] _truncatable_ids()
	{
		return __ids;
	}

}
