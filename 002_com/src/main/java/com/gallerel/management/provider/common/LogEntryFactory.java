package com.gallerel.management.provider.common;

/**
 * Factory class for creating LogEntry objects.
 */
public class LogEntryFactory{
    
/**
 * Each call builds a new entry from a raw log line.
 */
public LogEntry create(String logLine){
    return new LogEntryImpl(logLine);
}



}
