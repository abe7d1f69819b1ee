/*
 * Client-side proxy for a remote list of management attribute values: it reads the list's
 * associated attribute name, MBean and container, reports the length, inserts or removes an
 * element at an index, fetches the elements and releases the object. Every operation follows the
 * same loop: if the target object is not in this process, it marshals a request through the ORB,
 * invokes it and unmarshals the reply. Otherwise it obtains the collocated servant through
 * _servant_preinvoke, calls it directly as a ListOperations, and always pairs that with
 * _servant_postinvoke.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ListStub
	extends     ObjectImpl
	implements  List, ConstructedAttributeType
{
  /**
   * Resolved once during class initialization, because the local path passes it to
   * _servant_preinvoke as the type the collocated servant must implement.
   */
  public static final Class             _opsClass =
    _ListStub.listOperationsClass == null
        ? (_ListStub.listOperationsClass = _ListStub.loadClass("com.gallerel.management.JMXRemote.ListOperations"))
        : _ListStub.listOperationsClass;

	/**
	 * CORBA repository ids of the list interface and its base interface; _ids hands them to the
	 * ORB for type checks such as _is_a.
	 */
	public static final String[] _interfaces = new String[] {
		"IDL:com.sun.javax.management/JMXRemote/List:1.0",
		"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
	};

  // Cached ListOperations class, filled in lazily by the _opsClass initializer
  static Class listOperationsClass;

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

    /**
     * Attribute get of AssociatedAttributeName
     *
     * @return java.lang.String -- Associated Attribute Name
     */
    public String associated_attribute_name()
    {
     // The loop retries the whole call when the ORB asks for remarshalling or when no local
     // servant could be obtained, so that each retry checks _is_local again.
     while (true)
     {
     // A remote target takes the marshalling path; a collocated one falls through to the direct
     // servant call below.
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       // Attribute reads use the IDL "_get_" operation name, and true asks the ORB to wait for a
       // reply.
       out = _request("_get_associated_attribute_name", true);
       in = _invoke(out);

       String      _return = null;

       _return = in.read_string();
       return _return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
        // The getter declares no user exceptions, so any user exception in the reply is reported
        // as a CORBA UNKNOWN system exception carrying its repository id.
        String username = ex.getId();
        throw new UNKNOWN("Unexpected UserException : " + username);
      }
      finally { _releaseReply(in); }
     }
    }

     // A null result means the servant could not be used locally, and the loop starts over.
     ServantObject   servant = _servant_preinvoke("associated_attribute_name",
        _ListStub._opsClass);

     if (servant == null)
         continue;

      try
      {
        // The servant is cast to ListOperations, which the assignment shows is assignable to
        // ConstructedAttributeTypeOperations; a servant of another type fails with
        // ClassCastException.
        ConstructedAttributeTypeOperations _self =
            (ListOperations) servant.servant;
        return _self.associated_attribute_name();
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Attribute get of AssociatedMBean
     *
     * @return objref -- Associated MBean
     */
    public com.gallerel.management.JMXRemote.MBean
        associated_mbean()
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("_get_associated_mbean", true);
       in = _invoke(out);

       com.gallerel.management.JMXRemote.MBean      _return =
          null;

       // The helper unmarshals the returned MBean object reference from the reply stream.
       _return = MBeanHelper.read(in);
       return _return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
        String username = ex.getId();
        throw new UNKNOWN("Unexpected UserException : " + username);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("associated_mbean",
        _ListStub._opsClass);

     if (servant == null)
         continue;

      try
      {
        ConstructedAttributeTypeOperations _self =
            (ListOperations) servant.servant;
        return _self.associated_mbean();
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Attribute get of Container
     *
     * @return objref -- Container
     */
    public com.gallerel.management.JMXRemote.ConstructedAttributeType
        container()
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("_get_container", true);
       in = _invoke(out);

       com.gallerel.management.JMXRemote.ConstructedAttributeType   _return =
          null;

       // The container is read back as the base constructed-attribute type, not as a list.
       _return = ConstructedAttributeTypeHelper.read(in);
       return _return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
        String username = ex.getId();
        throw new UNKNOWN("Unexpected UserException : " + username);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("container",
        _ListStub._opsClass);

     if (servant == null)
         continue;

      try
      {
        ConstructedAttributeTypeOperations _self =
            (ListOperations) servant.servant;
        return _self.container();
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Invokes the release operation on the object.
     *
     * @throws ManagementException
     */
    public void release ()

        throws ManagementException
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("release", true);
       in = _invoke(out);

       return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
         String uname = ex.getId();
         // A reply whose repository id matches ManagementException is rebuilt and rethrown as that
         // checked exception; any other id becomes UNKNOWN.
         if ( uname.equals(ManagementExceptionHelper.id() ) )
         {
         // The exception's fields are read from the reply stream that the ApplicationException
         // carries.
         Throwable exc = ManagementExceptionHelper.read(ex.getInputStream());
         throw (ManagementException)exc;
         }

        throw new UNKNOWN("Unexpected User Exception;" + uname);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("release",
        _ListStub._opsClass);

     if (servant == null)
     {
		 		continue;
     }

      try
      {
        ConstructedAttributeTypeOperations _self =
            (ListOperations) servant.servant;
         _self.release();
        return;
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Returns the elements of the list.
     *
     * @return AttributeCollectionI -- the list elements
     */
    public com.gallerel.management.JMXRemote.AttributeCollectionI
        list_elements()

        throws ManagementException
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("list_elements", true);
       in = _invoke(out);

       com.gallerel.management.JMXRemote.AttributeCollectionI       _return =
          null;

       // The collection comes back as an object reference read by its helper.
       _return = AttributeCollectionIHelper.read(in);
       return _return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
         String uname = ex.getId();
         if ( uname.equals(ManagementExceptionHelper.id() ) )
         {
         Throwable exc = ManagementExceptionHelper.read(ex.getInputStream());
         throw (ManagementException)exc;
         }

        throw new UNKNOWN("Unexpected User Exception;" + uname);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("list_elements",
        _ListStub._opsClass);

     if (servant == null)
         continue;

      try
      {
        ListOperations _self =
            (ListOperations) servant.servant;
        return _self.list_elements();
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * The number of elements in the list
     *
     * @return int -- The length of the list
     */
    public int get_length()
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("get_length", true);
       in = _invoke(out);

       int      _return = 0;

       // IDL unsigned long maps to Java int, so a length above 2147483647 comes back negative; for
       // example 4294967295 reads as -1.
       _return = in.read_ulong();
       return _return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
        String username = ex.getId();
        throw new UNKNOWN("Unexpected User Exception;" + username);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("get_length",
        _ListStub._opsClass);

     if (servant == null)
         continue;

      try
      {
        ListOperations _self =
            (ListOperations) servant.servant;
        return _self.get_length();
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Inserts an element into the list at the given index.
     *
     * @param index int -- Index in the list where to insert the element
     * @param element_value AttributeType -- Element value
     * @throws ManagementException
     */
    public void insert_at_index (
        int index,
        com.gallerel.management.JMXRemote.AttributeType element_value)

        throws ManagementException
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("insert_at_index", true);
       // Arguments must be written in IDL parameter order, index first and then the element, or
       // the servant will misread the request. A negative int goes out with the same bits as an
       // unsigned value, so -1 is sent as 4294967295.
       out.write_ulong(index);
       AttributeTypeHelper.write(out, element_value);
       in = _invoke(out);

       return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
         String uname = ex.getId();
         if ( uname.equals(ManagementExceptionHelper.id() ) )
         {
         Throwable exc = ManagementExceptionHelper.read(ex.getInputStream());
         throw (ManagementException)exc;
         }

        throw new UNKNOWN("Unexpected User Exception;" + uname);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("insert_at_index",
        _ListStub._opsClass);

     if (servant == null)
     {
		 		continue;
     }

      try
      {
        ListOperations _self =
            (ListOperations) servant.servant;
         _self.insert_at_index( index,  element_value);
        return;
      }
      finally { _servant_postinvoke(servant); }
     }
    }

    /**
     * Removes the element at the given index from the list.
     *
     * @param index int -- Index of the element to remove
     * @throws ManagementException
     */
    public void remove_from_index (
        int index)

        throws ManagementException
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("remove_from_index", true);
       // The index is the only argument, sent as an unsigned long with the same encoding as in
       // insert_at_index.
       out.write_ulong(index);
       in = _invoke(out);

       return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
         String uname = ex.getId();
         if ( uname.equals(ManagementExceptionHelper.id() ) )
         {
         Throwable exc = ManagementExceptionHelper.read(ex.getInputStream());
         throw (ManagementException)exc;
         }

        throw new UNKNOWN("Unexpected User Exception;" + uname);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("remove_from_index",
        _ListStub._opsClass);

     if (servant == null)
     {
		 		continue;
     }

      try
      {
        ListOperations _self =
            (ListOperations) servant.servant;
         _self.remove_from_index( index);
        return;
      }
      finally { _servant_postinvoke(servant); }
     }
    }
  /**
   * Loads the class specified.
   */
  static Class loadClass(String className)
  {
    // Runs during static initialization of _opsClass, so it resolves the name with the defining
    // class's loader.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turning the checked exception into an Error makes a missing operations class fail
      // initialization of this stub rather than each later call.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
