package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * Tracks the savepoints of one connection as a doubly linked chain in creation order, first to
 * last.
 */
final class BaseSavepoints
{

    private BaseExceptions exceptions;           // Text of various msgs in the driver
    private BaseConnection connection;           // Session handle to the DBMS
    private BaseSavepoint  firstSavepoint;       // First savepoint in the savepoint chain
    private BaseSavepoint  lastSavepoint;        // Last savepoint in the savepoint chain
    /**
     * Reset in remove so that a released savepoint's id is reused; ids stay contiguous from the
     * first savepoint.
     */
    int                    idGenerator = 0;      // Next savepoint internal ID number; used for
                                                 // generating savepoint names

    BaseSavepoints(BaseExceptions pExceptions, BaseConnection pConnection)
    {
        exceptions = pExceptions;
        connection = pConnection;
    }

    /**
     * A reused name replaces the earlier savepoint of that name, so the chain holds at most one
     * per name, compared ignoring case.
     */
    Savepoint createSavepoint(String name)
    {
        // If the named savepoint is already present, remove it from the chain of savepoints.

        remove(name);

        // Create the savepoint and insert it in the savepoint chain

        BaseSavepoint  savepoint;

        savepoint               = new BaseSavepoint();
        savepoint.exceptions    = exceptions;
        savepoint.keyObject     = connection;
        // The id is taken before the increment, so the first savepoint gets 0, the next 1.
        savepoint.id            = idGenerator++;
        savepoint.name          = name;

        // Insert the savepoint at the end of the savepoint chain

        if (firstSavepoint == null)
            firstSavepoint               = savepoint;

        // With an empty chain lastSavepoint is null and the new savepoint becomes both first and
        // last.
        if (lastSavepoint != null)
        {
            lastSavepoint.next           = savepoint;
            savepoint.previous           = lastSavepoint;
        }

        lastSavepoint                    = savepoint;

        // Return the new savepoint

        return savepoint;
    }

    /**
     * Unnamed savepoints get a name built from their id, for example id 7 gives "SPMN7".
     */
    String getName(Savepoint pSavepoint)
        throws SQLException
    {
        // The cast throws ClassCastException if the savepoint was not made by this class.
        BaseSavepoint s               = (BaseSavepoint) pSavepoint;

        if (s.name == null)
            return (new StringBuffer("SPMN").append(Integer.toString(s.id)).toString());
        else
            return (s.name);
    }

    /**
     * A savepoint of another class is reported valid here; only our own are checked against this
     * connection and, when pMustExist is set, against release.
     */
    boolean isValid(Savepoint pSavepoint, boolean pMustExist)
    {
        boolean        isValid;

        if (pSavepoint instanceof BaseSavepoint)
        {
            BaseSavepoint  savepoint;

            savepoint           = (BaseSavepoint) pSavepoint;
            isValid             = savepoint.keyObject == connection;

            if (isValid && pMustExist && savepoint.released)
                isValid         = false;
        }
        else
        {
            isValid         = true;
        }

        return isValid;
    }

    /**
     * Releases every savepoint by removing the first one together with all later ones.
     */
    void remove()
    {
        if (firstSavepoint != null)
            remove(firstSavepoint, true);
    }

    /** Find the named savepoint and remove it from the savepoint chain. */

    private void remove(String pName)
    {
        BaseSavepoint  savepoint;

        // Searches from the newest savepoint backwards and removes only the first match found.
        savepoint       = lastSavepoint;
        for (; savepoint != null; savepoint = savepoint.previous)
        {
            if ((savepoint.name != null) &&
                (savepoint.name.equalsIgnoreCase(pName)))
            {
                remove(savepoint, false);
                break;
            }
        }
    }

    /** Remove the specified savepoint from the savepoint chain. */

    void remove(Savepoint pSavepoint, boolean pRemoveNested)
    {
        BaseSavepoint  savepoint;
        BaseSavepoint  nextSavepoint;

        // A null savepoint ends the recursion used to remove nested savepoints.
        savepoint                   = (BaseSavepoint) pSavepoint;

        if (savepoint == null)
            return;

        // If this is the first savepoint, set the first savepoint to the next savepoint

        if (firstSavepoint == savepoint)
            firstSavepoint          = savepoint.next;

        // If this savepoint is the last one, or later ones are removed with it, and
        // the last savepoint has the same id or an id higher than this
        // savepoint, set the last savepoint to the previous savepoint and reset
        // the id generator.

        if ((lastSavepoint != null) &&
            (pRemoveNested || (lastSavepoint == savepoint)) &&
            (lastSavepoint.id >= savepoint.id))
        {
            // Savepoints are appended in id order, so removing one and everything after it lets
            // the next id restart at the removed one's id.
            idGenerator         = savepoint.id;
            lastSavepoint       = savepoint.previous;
        }

        // Remove the savepoint from the chain

        savepoint.released       = true;

        // The links are cleared after unlinking so a released savepoint no longer keeps the rest
        // of the chain reachable.
        if (savepoint.previous != null)
            savepoint.previous.next  = savepoint.next;

        if (savepoint.next != null)
            savepoint.next.previous  = savepoint.previous;

        // The successor is saved before the links are cleared, because the nested removal
        // continues from it.
        nextSavepoint               = savepoint.next;
        savepoint.next              = null;
        savepoint.previous          = null;

        // Remove all downstream savepoints

        if (pRemoveNested)
            remove(nextSavepoint, true);
    }
}
