package com.gallerel.jdo.query;

/**
 * One declared query parameter, as split from the declaration "type name".
 */
class QueryParameterImpl
implements Parameter
{
    /**
     * The type is kept as written in the declaration, not resolved to a class.
     */
    final String type;
    final String name;

    QueryParameterImpl(String type, String name)
    {
        this.type = type;
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }
}
