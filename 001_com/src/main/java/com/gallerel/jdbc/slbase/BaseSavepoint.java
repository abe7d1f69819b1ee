package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * Savepoint implementation.
 */
public final class BaseSavepoint
implements Savepoint
{
    BaseExceptions exceptions;
    Object keyObject;
    int id;
    String name;

    /**
     * Savepoints form a doubly linked list through previous and next.
     */
    boolean released = false;
    BaseSavepoint previous;

    BaseSavepoint next;


    /**
     * Return the savepoint ID
     *
     * @throws SQLException   (SL 6080) <code>Savepoint</code> is named.
     */
    public int getSavepointId() throws SQLException
    {
        // A savepoint has either a name or an id: asking a named one for its id fails with 6080,
        // and asking an unnamed one for its name fails with 6081.
        if (name != null)
        {
            throw exceptions.getException( 6080 );
        }
        return id;
    }

    /**
     * Return the name of the savepoint
     *
     * @throws SQLException   (SL 6081) <code>Savepoint</code> name is null.
     */
    public String getSavepointName() throws SQLException
    {
        if (name == null)
        {
            throw exceptions.getException( 6081 );
        }
        return name;
    }

};
