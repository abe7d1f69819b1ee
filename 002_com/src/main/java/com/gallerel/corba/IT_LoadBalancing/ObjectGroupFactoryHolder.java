package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : holder for ObjectGroupFactory
 *
 *
 * interface ObjectGroupFactory
 *
 * { 
 * 
 * ObjectGroup create_round_robin (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_random (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_active (in GroupId group_id) raises (DuplicateGroup) ; 
 * ObjectGroup find_group (in GroupId group_id) raises (NoSuchGroup) ; 
 * 
 * GroupList rr_groups () ; 
 * 
 * GroupList random_groups () ; 
 * 
 * GroupList active_groups () ; }
 *
 */
public final class ObjectGroupFactoryHolder implements org.omg.CORBA.portable.Streamable
{

    /**
    * Data field 
    */
    public ObjectGroupFactory value;

    /**
    * Default constructor 
    */
    public ObjectGroupFactoryHolder()
    {
    }

    /**
    * Constructor with value initialisation
    * @param initial the inital value 
    */
    public ObjectGroupFactoryHolder(ObjectGroupFactory initial)
    {
        // Holds the reference as given; no copy or narrowing happens here.
        value = initial;
    }

    /**
    * Read data from stream
    * @param input the input stream 
    */
    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        // Replaces any previous value with the reference read from the stream, which may be null
        // if the stream carries a nil reference.
        value = ObjectGroupFactoryHelper.read(input);
    }

    /**
    * Write data to stream
    * @param output the output stream 
    */
    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        // A null value is passed through to the helper as-is.
        ObjectGroupFactoryHelper.write(output, value);
    }

    /**
    * Return Type 
    */
    public org.omg.CORBA.TypeCode _type()
    {
        return ObjectGroupFactoryHelper.type();
    }

}
