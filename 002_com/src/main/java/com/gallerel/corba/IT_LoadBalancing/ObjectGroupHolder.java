package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : holder for ObjectGroup
 */
public final class ObjectGroupHolder implements org.omg.CORBA.portable.Streamable
{

    /**
    * Data field 
    */
    public ObjectGroup value;

    /**
    * Default constructor 
    */
    public ObjectGroupHolder()
    {
    }

    /**
    * Constructor with value initialisation
    * @param initial the inital value 
    */
    public ObjectGroupHolder(ObjectGroup initial)
    {
        // Holds the reference as given.
        value = initial;
    }

    /**
    * Read data from stream
    * @param input the input stream 
    */
    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        // Replaces the held value; a nil reference on the stream becomes null.
        value = ObjectGroupHelper.read(input);
    }

    /**
    * Write data to stream
    * @param output the output stream 
    */
    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        // Writes whatever value holds, including null.
        ObjectGroupHelper.write(output, value);
    }

    /**
    * Return Type 
    */
    public org.omg.CORBA.TypeCode _type()
    {
        return ObjectGroupHelper.type();
    }

}
