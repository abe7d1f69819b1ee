/*
 * Holds one scanned token's text and its scanner TOKEN_ type code.
 */
package com.gallerel.jdbc.slbase;

public class BaseSQLToken
{
    public String value;
    public int type;

}
