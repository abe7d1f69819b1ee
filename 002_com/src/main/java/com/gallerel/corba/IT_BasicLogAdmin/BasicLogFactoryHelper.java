/*
 * Moves BasicLogFactory object references across CORBA. write and read pass them as object
 * references, and insert and extract wrap these with the interface TypeCode from type(). narrow
 * turns a plain CORBA object into the typed reference.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class BasicLogFactoryHelper {

	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, BasicLogFactory value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static BasicLogFactory extract(org.omg.CORBA.Any any) {
		// An Any holding any other type is rejected before its stream is read.
		if (!any.type().equal(type())) {
				throw new org.omg.CORBA.BAD_TYPECODE (
					"Error inserting/extracting value from typecode.");  
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "BasicLogFactory");
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_BasicLogAdmin/BasicLogFactory:1.0";
	}

	public static BasicLogFactory read(org.omg.CORBA.portable.InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, BasicLogFactory value) {
		_stream.write_Object(value);
	}

	/**
	 * Returns null for null and casts an object that already has the type. Otherwise it asks the
	 * object whether it supports id(); if so, it wraps the same delegate in a new stub so calls
	 * reach the same target, and if not it throws BAD_PARAM.
	 */
	public static BasicLogFactory narrow(org.omg.CORBA.Object src) throws org.omg.CORBA.BAD_PARAM {
		if (src == null) return null;
		if (src instanceof BasicLogFactory) return (BasicLogFactory) src;
		if (src._is_a(id())) {
			_BasicLogFactoryStub stub = new _BasicLogFactoryStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)src)._get_delegate());
			return (BasicLogFactory) stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
}
