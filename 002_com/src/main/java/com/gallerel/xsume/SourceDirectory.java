/*
 * Scans one directory, not its subdirectories, for component descriptor (.xcd) files and exactly
 * one channel descriptor (.xch) file, whose base name becomes the channel. The channel descriptor
 * and the vc.xml version configuration are built on first request and cached. If building throws,
 * nothing is cached and the next call tries again.
 */
package com.gallerel.xsume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SourceDirectory {
    private static Logger log = Logger.getLogger(SourceDirectory.class);
    private File dir;
    private String channel;
    private List componentDescriptorFiles = new ArrayList();
    private ChannelDescriptor channelDescriptor;
    private VersionConfiguration vc;

    public SourceDirectory(File d) throws Exception {
        dir = d;
        // A path that does not exist passes this check, and listFiles then returns null, which
        // triggers the next exception.
        if (dir.isFile()) {
            throw new Exception(dir.getAbsolutePath() +
                                " is not a directory");
        }
        File[] files = dir.listFiles();
        if (files == null) {
            throw new Exception(dir.getAbsolutePath() +
                                " does not have any files");
        }

        log.debug("Directory has " + files.length + " files");

        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                if (files[i].getName().endsWith(".xcd")) {
                    componentDescriptorFiles.add(files[i]);
                } else if (files[i].getName().endsWith(".xch")) {
                    // A second .xch file is an error, as is having none.
                    if (channel == null) {
                        channel = files[i].getName()
                                  .substring(0, files[i].getName().length()
                                             - ".xch".length());
                    } else {
                        throw new Exception("Multiple channel descriptors in source directory");
                    }
                }
            }
        }
        if (channel == null) {
            throw new Exception("No channel descriptor (.xch file) in " + dir);
        }
    }

    public String getChannel() {
        return channel;
    }

    public File[] getComponentDescriptorFiles() {
        // Returns a fresh array on each call, in the order listFiles gave.
        return (File[])componentDescriptorFiles.toArray(new File[componentDescriptorFiles.size()]);
    }

    public ChannelDescriptor getChannelDescriptor()
        throws DescriptorException {
        if (channelDescriptor == null) {
            channelDescriptor =
                new ChannelDescriptor(channel, new File(dir, channel + ".xch"));
        }
        return channelDescriptor;
    }

    public VersionConfiguration getVersionConfiguration()
        throws VersionConfigurationException {
        if (vc == null) {
            // The file is always vc.xml in this directory, paired with the channel name.
            vc = new VersionConfiguration(channel,
                                          new File(dir, "vc.xml"));
        }
        return vc;
    }

    public String getAbsolutePath() {
        return dir.getAbsolutePath();
    }

    public File getDir() {
        return dir;
    }

    public String toString() {
        return getAbsolutePath();
    }
}
