/*
 * Declares begin/end bracketing with read or write mode constants.
 */
package com.gallerel.corba.trading.trader;

interface AbstractDB
{
    static int READ = 0;
    static int WRITE = 1;
    void begin(int what);
    void end();
}
