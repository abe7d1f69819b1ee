/*
 * Holds the relative path of one staging reference, resolved against a channel's staging area.
 */
package com.gallerel.xsume;

/** 
 * This class holds staging references
 */
public class StagingReference {
    private String relativePath;

    public StagingReference(String relativePath) {
        this.relativePath = relativePath;
    }

	public String getRelativePath() {
		return relativePath;
	}

}
