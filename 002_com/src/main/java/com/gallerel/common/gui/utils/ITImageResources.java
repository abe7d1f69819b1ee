package com.gallerel.common.gui.utils;

import java.net.URL;

/**
 * Provides URLs of resources in the gui common image tree.
 * The returned URL is null if the resource cannot be found.
 */

public class ITImageResources {

    /**
     * A cached copy of this class, used to look up resources.
     */
    static Class cachedClass;

    /** @return the URL of an image resource, or null if not found. */
    public URL getImageResource(String name) {        
        // The class is looked up only on the first call and reused afterwards. The name is
        // resolved relative to this class's package, so "x.gif" is looked for as images/x.gif next
        // to it.
        return (((cachedClass != null) ? cachedClass 
            : (cachedClass = classForName("com.gallerel.common.gui.utils.ITImageResources")))
                .getResource("images/" + name)); //$NON-NLS-1$
    }

    /** Used to initialise cachedClass.  See its docs. */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException exc) {
            // The checked exception is turned into an Error so that static initialisers and
            // callers need no throws clause.
            throw (new NoClassDefFoundError(exc.getMessage()));
        }
    }
}
