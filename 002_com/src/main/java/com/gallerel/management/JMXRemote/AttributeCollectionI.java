/*
 * Carries an attribute query result: the returned attribute array plus an iterator reference; the
 * empty constructor leaves both null for AttributeCollectionIHelper.read to fill.
 */
package com.gallerel.management.JMXRemote;

public final class AttributeCollectionI implements org.omg.CORBA.portable.IDLEntity
{
    public AttributeType[] query_result;    public AttributeIterator the_iterator;
    public AttributeCollectionI()
    {
    } // ctor

    public AttributeCollectionI(AttributeType[] _query_result, AttributeIterator _the_iterator)
    {
        query_result = _query_result;
        the_iterator = _the_iterator;
    } // ctor

} // class AttributeCollectionI
