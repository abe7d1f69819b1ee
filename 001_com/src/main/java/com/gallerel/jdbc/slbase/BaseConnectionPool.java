package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The extra (cloned) implementation connections of a connection, used when the primary one
 * already has as many open statements as the database allows a connection.
 */
public class BaseConnectionPool
{
    private final ArrayList connections = new ArrayList();

    public void add(BaseImplConnection connection)
    {
        connections.add(connection);
    }

    public int count()
    {
        return connections.size();
    }

    private BaseImplConnection get(int i)
    {
        return (BaseImplConnection) connections.get(i);
    }

    /**
     * Connections in use by at least one statement.
     */
    public int countActiveConnections()
    {
        int n = 0;
        for (int i = 0; i < connections.size(); i++)
            if (get(i).getReferenceCount() > 0)
                n++;
        return n;
    }

    /**
     * Connections with room for another statement.
     */
    public int countUseableConnections(int maxPerConnection)
    {
        int n = 0;
        for (int i = 0; i < connections.size(); i++)
            if (get(i).getReferenceCount() < maxPerConnection)
                n++;
        return n;
    }

    public BaseImplConnection getUseableConnection(int maxPerConnection)
    {
        for (int i = 0; i < connections.size(); i++)
            if (get(i).getReferenceCount() < maxPerConnection)
                return get(i);
        return null;
    }

    public void setCatalog(String catalog) throws SQLException
    {
        for (int i = 0; i < connections.size(); i++)
            get(i).setCatalog(catalog);
    }

    public void setTransactionIsolation(int level) throws SQLException
    {
        for (int i = 0; i < connections.size(); i++)
            get(i).setTransactionIsolation(level);
    }

    public void reset() throws SQLException
    {
        for (int i = 0; i < connections.size(); i++)
            get(i).reset();
    }

    public void close() throws SQLException
    {
        SQLException first = null;
        for (int i = 0; i < connections.size(); i++)
        {
            try
            {
                get(i).close();
            }
            catch (SQLException e)
            {
                if (first == null)
                    first = e;
            }
        }
        // Cleared even on failure. Only the first exception is thrown; later ones are dropped.
        connections.clear();
        if (first != null)
            throw first;
    }
}
