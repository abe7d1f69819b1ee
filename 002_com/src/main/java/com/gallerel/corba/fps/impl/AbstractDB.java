/*
 * Declares read/write locking: call begin(READ or WRITE), then end().
 */
package com.gallerel.corba.fps.impl;

interface AbstractDB
{
    static final int READ = 0;
    static final int WRITE = 1;
    void begin(int kind);
    void end ();
}
