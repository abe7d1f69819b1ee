/*
 * Adapts a ChannelFactory to the PackageInfoLoader interface: it looks up the channel, then the
 * package in that channel, and returns that package's info.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.ChannelFactory;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.dependencytree.PackageInfoLoader;

/**
 * Loads a package info file through a channel factory
 */
public class ChannelFactoryPackageInfoLoader implements PackageInfoLoader {
    private ChannelFactory channelFactory;

    /**
     * The factory is kept for the loader's whole lifetime and used on every call.
     */
    public ChannelFactoryPackageInfoLoader(ChannelFactory cf) {
        channelFactory = cf;
    }

    /**
     * Returns the PackageInfo file for the supplied identifiers
     */
    public PackageInfo getPackageInfo(
        String channel,
        String name,
        String version,
        String packagetype)
        throws RegistryException {

        try {
            // Only a ChannelException from any step of the chain is translated. It becomes a
            // RegistryException whose message lists all four identifiers, with the original
            // exception kept as its cause.
            return channelFactory
                .getChannel(channel)
                .getPackage(name, version, packagetype)
                .getPackageInfo();
        } catch (ChannelException ex) {
            throw new RegistryException(
                "Failed to load package info: channel="
                    + channel
                    + ",name="
                    + name
                    + ",version="
                    + version
                    + ",packagetype="
                    + packagetype,
                ex);
        }
    }
}
