package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Static helpers that marshal, narrow and wrap the ActivePOA object reference type.
 */
public class _ActivePOAHelper
{
	private static org.omg.CORBA.TypeCode _type;

	/**
	 * Returns the TypeCode for this CORBA type.  This is used when inserting this type into Any objects.
	 * @return	The CORBA TypeCode for this type.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		// The TypeCode is built on first use and then reused; two threads calling at once may each
		// build one, and the later assignment wins.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(_ActivePOAHelper.id(),"ActivePOA");
		}
		return _type;
	}
  	/**
  	 * Returns an instance of the ORB singleton class.
  	 * @return	An instance of the ORB singleton class.
  	 */
	public static org.omg.CORBA.ORB _orb()
	{
    	// ORB.init() with no arguments returns the shared singleton ORB, so no ORB state is
    	// configured here.
    	return org.omg.CORBA.ORB.init();
	}
	/**
	 * Returns the narrowed object (a remote object reference) for an operation which returns a type of _ActivePOA.
	 * This method performs a safety check and will only narrow to the desired type if the object is appropriate.
	 * Otherwise an exception is thrown.
	 * @param _obj	The object to be narrowed.
	 * @return _ActivePOA The narrowed object.
	 * @throws BAD_PARAM	Thrown if the object to be narrowed is not the desired type.
	 */
	public static _ActivePOA narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null rather than throwing.
		if (_obj == null)
		{
			return null;
		}
		else if (_obj instanceof _ActivePOA)
		{
    		return (_ActivePOA)_obj;
		}
		else if (_obj._is_a(_ActivePOAHelper.id()))
		{
			__ActivePOAStub _ref = new __ActivePOAStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
	/**
	 * Returns the repository id string for this interface.
	 * @return	The repository id string for this interface.
	 */
	public static java.lang.String id()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/ActivePOA:1.0";
	}
	/**
	 * Reads in an object of this type from an InputStream object.  This is typically called by ORB code
	 * and in most cases user code should not need to call this method.
	 * @param _stream	The input stream from which the object is to be read.
	 * @return _ActivePOA The object that was read from the stream
	 */
	public static _ActivePOA read(org.omg.CORBA.portable.InputStream _stream)
	{
		// Reads a plain object reference, then checks its type through narrow, so a reference of
		// the wrong type causes BAD_PARAM.
		return _ActivePOAHelper.narrow((org.omg.CORBA.Object)_stream.read_Object());
	}
	/**
	 * Writes an object of this type to an OutputStream object.  This is typically called by ORB code
	 * and in most cases user code should not need to call this method.
	 * @param _stream	The output stream to which the object is to be written.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _stream, _ActivePOA value)
	{
		_stream.write_Object((org.omg.CORBA.Object)value);
	}
	/**
	 * Inserts this object type into an Any object.
	 * @param any The Any object into which this object type is to be inserted.
	 * @param value The object of this type which is to be inserted into the Any object.
	 */
	public static void insert(org.omg.CORBA.Any any, _ActivePOA value)
	{
		// The TypeCode has to be set on the Any, or extract would reject it on reading back.
		any.type(_ActivePOAHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		_ActivePOAHelper.write(_stream,value);
	}
	/**
	 * Extracts this object type from an Any object.
	 * @param any The Any object from which this object type is to be extracted.
	 */
	public static _ActivePOA extract(org.omg.CORBA.Any any)
	{
		// TypeCode equal is a structural comparison, so an Any holding any other type is refused
		// before its stream is read.
		if (!any.type().equal(_ActivePOAHelper.type()))
		{
			String msg = "Error inserting/extracting value from typecode.";
			throw new org.omg.CORBA.BAD_TYPECODE(msg);
		}
		return _ActivePOAHelper.read(any.create_input_stream());
	}
}
