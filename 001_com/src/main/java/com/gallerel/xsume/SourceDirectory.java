/*
 * Scans one directory at construction, collecting each non-directory .xcd file and taking the
 * channel name from its one .xch file, and fails if the path is a file, cannot be listed, or holds
 * no .xch file or more than one. The channel descriptor and version configuration are built on
 * first request from that name and then cached.
 */
package com.gallerel.xsume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** 
 * This class reads and caches the contents of a directory, and caches
 * the file list contained inside it, as well as document instances found
 * in the directory.
 */
public class SourceDirectory {
	private static Logger log = Logger.getLogger(SourceDirectory.class);

	private File dir;
	private String channel;
	private List componentDescriptorFiles = new ArrayList();
	private ChannelDescriptor channelDescriptor;
	private VersionConfiguration vc;
        
	public SourceDirectory(File dir) throws Exception {
	    this.dir = dir;
	    
	    // A path that does not exist passes this test; listFiles then returns null and the next
	    // check rejects it.
	    if (dir.isFile())
	        throw new Exception(dir.getAbsolutePath() + " is not a directory");
	    
	    File[] files = dir.listFiles();
	    if (files == null)
	        throw new Exception(dir.getAbsolutePath() + " does not have any files");

	    log.debug("Directory has " + files.length + " files");
	    for(int i = 0; i < files.length; i++) {
	        // Subdirectories are skipped even when their names end in .xcd or .xch.
	        if (!files[i].isDirectory()) {
	            if (files[i].getName().endsWith(".xcd"))
	                componentDescriptorFiles.add(files[i]);
	            else if (files[i].getName().endsWith(".xch")) {
	                if (channel != null) 
	                    throw new Exception("Multiple channel descriptors in source directory");
	                else
	                    channel = files[i].getName().substring(0,files[i].getName().length() - ".xch".length());
	            }
	        }
	    }
	    
	    if (channel == null)
	        throw new Exception("No channel descriptor (.xch file) in " + dir);    
	}

	public String getChannel() { 
		return channel; 
	}

	public File[] getComponentDescriptorFiles() {
		return (File[])componentDescriptorFiles.
			toArray(new File[componentDescriptorFiles.size()]);
	}

	public ChannelDescriptor getChannelDescriptor() throws DescriptorException {
		if (channelDescriptor == null) {
		        // A failed construction throws before the field is set, so the next call tries
		        // again.
		        channelDescriptor = new ChannelDescriptor(channel, new File(dir, channel + ".xch"));
		}
		
		return channelDescriptor;
	}

	public VersionConfiguration getVersionConfiguration()
	    throws VersionConfigurationException {
	    
		if (vc == null) 
		    vc = new VersionConfiguration(channel, new File(dir, "vc.xml"));

		return vc;
	}

	public String getAbsolutePath() {
	    return dir.getAbsolutePath();
	}


	/**
	 * Return the source directory
	 * 
	 * @return the directory
	 */
	public File getDir() {
		return dir;
	}

	public String toString() {
	    return getAbsolutePath();
	}
}
