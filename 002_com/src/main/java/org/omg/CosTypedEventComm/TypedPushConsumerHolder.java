package org.omg.CosTypedEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*The Holder for TypedPushConsumer.
*/
public final class TypedPushConsumerHolder
  implements Streamable
{
  /**
  *the TypedPushConsumer for this class.
  */
  public TypedPushConsumer value;

  /**
  *The default constructor of this class.  It simply sets the 
  *value attribute to null.
  */
  public TypedPushConsumerHolder() {};

  /**
  *This constructor sets the value attribute of this object to that of the 
  *parameter specified.
  *@param that the TypedPushConsumer which is needs to become the 
  *value attribute of this object.
  */
  public TypedPushConsumerHolder(TypedPushConsumer that) 
  {
    // Holder used where the reference is passed as an out or inout parameter. The value may be
    // null.
    value = that;

  }

  /**
  *This method reads the value attribute from the 
  *InputStream specified.
  *@param IS the InputStream object from which 
  *to read the value attribute.
  */
  public void _read(InputStream IS) 
  {
    // Reading replaces value with whatever the stream held, including null for a nil reference.
    value = TypedPushConsumerHelper.read(IS);

  }

  /**
  *This method writes the value attribute
  *into the specified OutputStream.
  *@param OS the OutputStream object to 
  *which to write the value.
  */
  public void _write(OutputStream OS) 
  {
    TypedPushConsumerHelper.write(OS, value);

  }

  /**
  *This method returns the TypeCode object describing the value attribute.
  *@return the TypeCode object describing the value attribute.
  */
  public TypeCode _type() 
  {
    // Shares the helper's type code, so the holder and an Any built by the helper agree.
    return TypedPushConsumerHelper.type();

  }
}
