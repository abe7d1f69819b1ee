/*
 * Collects warnings as a singly linked list of reason keys, message arguments, SQL state and
 * optional vendor code, and turns them into a java.sql.SQLWarning chain only when get is called.
 * Each add overload appends one node at the tail through addToList, so the order of adds is the
 * order in the chain. get builds new SQLWarning objects from the stored nodes on every call,
 * taking message text from the BaseMessages created for the constructor's language; clear drops
 * the whole list.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Holds all the methods needed to create a SQLWarning chain.
 *
 **/

public final class BaseWarnings
{

    //-----------------------------------------------------------------------------
    // Private Variables
    //-----------------------------------------------------------------------------

    private BaseMessages baseMessages;
    private BaseWarning firstWarning;
    private BaseWarning lastWarning;

    //-----------------------------------------------------------------------------
    // Inner Classes
    //-----------------------------------------------------------------------------

    private class BaseWarning
    {
        int reasonKey;
        String[] reasonArgs;
        String SQLstate;
        /**
         * Null when the warning was added without a vendor code; createSQLWarning uses this to
         * pick the SQLWarning constructor.
         */
        Integer vendorCode;
        BaseWarning nextWarning = null;
        public BaseWarning(int reasonKey,
                           String[] reasonArgs,
                           String SQLstate,
                           Integer vendorCode)
        {
            this.reasonKey = reasonKey;
            this.reasonArgs = reasonArgs;
            this.SQLstate = SQLstate;
            this.vendorCode = vendorCode;
        }

        public void setNextWarning(BaseWarning nextWarning)
        {
            this.nextWarning = nextWarning;
        }
    }

    //-----------------------------------------------------------------------------
    // Constructors
    //-----------------------------------------------------------------------------

    public BaseWarnings(String language)
        throws SQLException
    {
        baseMessages = new BaseMessages(language);
        firstWarning = null;
        lastWarning = null;
    }

    //-----------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------

    public void add(int reasonKey)
    {
        addToList(new BaseWarning(reasonKey, null, null, null));
    }

    public void add(int reasonKey,
                    String SQLstate)
    {
        addToList(new BaseWarning(reasonKey, null, SQLstate, null));
    }

    public void add(int reasonKey,
                    String SQLstate,
                    int vendorCode)
    {
        // The int is boxed so that a missing vendor code stays distinguishable from a code of 0.
        addToList(new BaseWarning(reasonKey,
                                  null,
                                  SQLstate,
                                  new Integer(vendorCode)));
    }

    public void add(int reasonKey,
                    String[] reasonArgs)
    {
        addToList(new BaseWarning(reasonKey, reasonArgs, null, null));
    }

    public void add(int reasonKey,
                    String[] reasonArgs,
                    String SQLstate)
    {
        addToList(new BaseWarning(reasonKey, reasonArgs, SQLstate, null));
    }

    public void add(int reasonKey,
                    String[] reasonArgs,
                    String SQLstate,
                    int vendorCode)
    {
        addToList(new BaseWarning(reasonKey,
                                  reasonArgs,
                                  SQLstate,
                                  new Integer(vendorCode)));
    }

    private void addToList(BaseWarning warning)
    {
        // The first add sets both ends to the same node; later adds link the old tail to the new
        // node.
        if (firstWarning == null)
        {
            firstWarning = warning;
        }
        if (lastWarning != null)
        {
            lastWarning.setNextWarning(warning);
        }
        lastWarning = warning;
    }

    public void clear()
    {
        // Stored nodes are released only by dropping both ends; warnings already returned by get
        // are separate objects and keep their own chain.
        firstWarning = null;
        lastWarning = null;
    }

    /**
     * Converts this node and, recursively, every node after it, so the recursion depth equals the
     * chain length; a null node ends the chain. A missing SQL state becomes the empty string. The
     * boolean passed to getMessage is true exactly when a vendor code is present.
     */
    public SQLWarning createSQLWarning(BaseWarning warning)
    {
        SQLWarning sqlWarning;
        if (warning == null)
        {
            sqlWarning = null;
        }
        else
        {
            sqlWarning = null;
            String SQLstate = "";
            if (warning.SQLstate != null)
            {
                SQLstate = warning.SQLstate;
            }

            if (warning.vendorCode != null)
            {
                sqlWarning = new SQLWarning(
                    baseMessages.getMessage(
                    warning.reasonKey, warning.reasonArgs, true), SQLstate,
                    warning.vendorCode.intValue());
            }
            else
            {
                sqlWarning = new SQLWarning(
                    baseMessages.getMessage(
                        warning.reasonKey, warning.reasonArgs, false),
                    SQLstate);
            }

            sqlWarning.setNextWarning(createSQLWarning(warning.nextWarning));
        }
        return sqlWarning;
    }

    public SQLWarning get()
    {
        // Returns null when nothing has been added since construction or the last clear.
        return createSQLWarning(firstWarning);
    }
}
