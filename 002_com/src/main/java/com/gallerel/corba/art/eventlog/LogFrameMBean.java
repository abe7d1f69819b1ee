/*
 * Management interface for paging through the log by position and closing it.
 */
package com.gallerel.corba.art.eventlog;

public interface LogFrameMBean {
    public String prevData(String pos);
    public String nextData(String pos);
    public void close();
}
