/*
 * Holds one eagerly created DefaultFetchGroupHelper shared by all callers.
 */
package com.gallerel.jdo.pc;

public class DefaultFetchGroupHelperSingleton
{
    static DefaultFetchGroupHelper instance = new DefaultFetchGroupHelper();
    public static DefaultFetchGroupHelper getInstance()
    {
        return instance;
    }
}
