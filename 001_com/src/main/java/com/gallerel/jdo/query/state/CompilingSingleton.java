/*
 * Holds the one shared state object that Inactive.compile switches a query to before compiling.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.util.State;

public class CompilingSingleton {
    static State instance = new Compiling();

    public static State getInstance()
    {
        return instance;
    }
}
