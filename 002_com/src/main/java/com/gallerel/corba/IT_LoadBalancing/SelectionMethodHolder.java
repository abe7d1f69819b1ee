package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : holder for SelectionMethod
 */
public final class SelectionMethodHolder implements org.omg.CORBA.portable.Streamable
{

    /**
    * Data field 
    */
    public SelectionMethod value;

    /**
    * Default constructor 
    */
    public SelectionMethodHolder()
    {
    }

    /**
    * Constructor with value initialisation
    * @param initial the inital value 
    */
    public SelectionMethodHolder(SelectionMethod initial)
    {
        // Holds the enum constant as given.
        value = initial;
    }

    /**
    * Read data from stream
    * @param input the input stream 
    */
    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        // Replaces the held value; unknown wire ordinals yield IT_ENUM_MAX.
        value = SelectionMethodHelper.read(input);
    }

    /**
    * Write data to stream
    * @param output the output stream 
    */
    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        // value must be non-null, since the helper calls value() on it.
        SelectionMethodHelper.write(output, value);
    }

    /**
    * Return Type 
    */
    public org.omg.CORBA.TypeCode _type()
    {
        return SelectionMethodHelper.type();
    }

}
