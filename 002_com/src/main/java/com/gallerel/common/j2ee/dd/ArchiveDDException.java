package com.gallerel.common.j2ee.dd;

/**
 * ArchiveDDException is a possible exeption to be thrown by ArchiveDD
 *
 */
public class ArchiveDDException extends ArchiveException {

    /**
     * constructor
     * @param s message
     * @param archiveURL url of archive
     */
    public ArchiveDDException(String s, String archiveURL) {
        // archiveURL may be null or empty when no archive location is known.
        super(s, archiveURL);
    }

}
