package com.gallerel.cfg.deploy;

/**
 * Can be used to implement generic "resources"
 * that can be called upon by tasks.
 */
public interface ResourceManager {
	
	/** Return name of resource */
	public String getName();
	
	/** Implement whatever needed to clean up before exit */
	public void cleanup();
}
