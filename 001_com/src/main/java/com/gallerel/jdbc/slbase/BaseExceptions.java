package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Builds the SQLExceptions a driver throws, with its messages (driver bundle first, then the
 * base bundle) and the driver name in front. Without an SQLState the general error HY000 is
 * given.
 *
 **/

public final class BaseExceptions
{
    /**
     * Used whenever a caller gives no SQLState, so no exception is built without one.
     */
    private static final String GENERAL_ERROR = "HY000";

    /**
     * The messages of this driver; BaseBatchUpdateException reads the text of its code here.
     */
    BaseMessages baseMessages;

    public BaseExceptions(String language)
        throws SQLException
    {
        baseMessages = new BaseMessages(language);
    }

    public SQLException getException(int reasonKey)
    {
        return getException(reasonKey, (String[]) null, null);
    }

    public SQLException getException(int reasonKey,
                                     String SQLstate)
    {
        return getException(reasonKey, (String[]) null, SQLstate);
    }

    public SQLException getException(int reasonKey,
                                     String[] reasonArgs)
    {
        return getException(reasonKey, reasonArgs, null);
    }

    public SQLException getException(int reasonKey,
                                     String[] reasonArgs,
                                     String SQLstate)
    {
        // A null SQLstate becomes HY000. The overloads above pass null reasonArgs for messages
        // that take no arguments.
        return new BaseSQLException(baseMessages.getMessage(reasonKey, reasonArgs, false),
                                    SQLstate == null ? GENERAL_ERROR : SQLstate);
    }

    /**
     * An SQLException is passed on as it is; any other exception becomes the one-argument
     * message 6001 with the exception's text.
     */
    public SQLException getException(Exception e)
    {
        // The same object comes back, so its SQLState and any exceptions chained to it are kept.
        if (e instanceof SQLException)
            return (SQLException) e;
        // toString gives the class name and the message, which become the one argument of message
        // 6001.
        return getException(6001, new String[] { e.toString() });
    }

    public SQLException getException(IOException e)
    {
        // The cast selects getException(Exception). Without it, this call would resolve to this
        // very method and recurse until the stack overflows.
        return getException((Exception) e);
    }

    public SQLException getException(InstantiationException e)
    {
        return getException((Exception) e);
    }

    public SQLException getException(IllegalAccessException e)
    {
        return getException((Exception) e);
    }

    /**
     * Returns the exception of reasonKey with the given one chained behind it.
     */
    public SQLException getException(SQLException e, int reasonKey)
    {
        // The new exception heads the chain, and getNextException on it returns e. Its SQLState is
        // HY000, because no state is passed.
        SQLException first = getException(reasonKey);
        first.setNextException(e);
        return first;
    }
}
