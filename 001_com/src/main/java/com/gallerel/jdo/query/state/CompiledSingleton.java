/*
 * Shares one Compiled object across all queries; the per-query data lives with each machine.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.util.State;

public class CompiledSingleton {
    static State instance = new Compiled();

    public static State getInstance()
    {
        return instance;
    }
}
