/*
 * Holds the relative path given by a channel's stagingReference element.
 */
package com.gallerel.xsume;

public class StagingReference {
    private String relativePath;

    public StagingReference(String rp) {
        relativePath = rp;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
