/*
 * Builds a PackageRepository for a plugin during init by feeding it properties and channel
 * locations from several sources in a fixed order. The sources are the install properties file, a
 * "patchedpackagesurl" default channel, a "propertiesfile" parameter, the channel-locations file
 * under the install directory, and then each "channelurl" argument. Subclasses must run init
 * before getPackageRepository, which returns null until then.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xsume.api.PackageRepository;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public abstract class AbstractPackageLocatorPlugin extends AbstractPlugin {
    private static Logger log = Logger.getLogger(AbstractPackageLocatorPlugin.class);

    /** relative path to file defining channel locations */
    protected final static String CHANNEL_LOCATIONS_FILE = "registry/etc/channel-locations.properties";

    /** the package repository - setup during init */
    PackageRepository packageRepository;

    public void init() throws ToolException {
        try {
            // super.init must run first because it resolves the install directory and install
            // properties file used below.
            super.init();

            packageRepository = new PackageRepository();

            if (this.getInstallPropertiesFile() != null) {
                // read properties
                packageRepository.setProperties(this.getPropertiesFromFile(this.getInstallPropertiesFile()));
            }

            if (getContext().hasParameter("patchedpackagesurl")) {
                String packagesURL = getContext().getParameter("patchedpackagesurl");
                // Removes only one trailing slash or backslash, so "repo/pkgs/" becomes
                // "repo/pkgs" but "repo/pkgs//" keeps one slash.
                if (packagesURL.endsWith("\\") || packagesURL.endsWith("/")) {
                    packagesURL = packagesURL.substring(0, packagesURL.length() - 1);
                }
                packageRepository.setDefaultChannelLocation(packagesURL);
            }

            if (this.getContext().hasParameter("propertiesfile")) {
                File propertiesFile = new File(this.getContext().getParameter("propertiesfile"));
                // An explicitly named properties file must exist, unlike the channel-locations
                // file below, which is skipped when absent.
                if (!propertiesFile.exists()) {
                    throw new ToolException("Can not find the properties file " + propertiesFile.getAbsolutePath());
                }
                packageRepository.setProperties(this.getPropertiesFromFile(propertiesFile));
            }

            File locs = new File(this.getInstallDirectory(), this.CHANNEL_LOCATIONS_FILE);
            if (locs.exists()) {
                // read properties
                Properties props = this.getPropertiesFromFile(locs);

                // setup channel properties
                for (Enumeration en = props.propertyNames(); en.hasMoreElements();) {
                    String key = (String) en.nextElement();

                    // The key "default" sets the default channel; any other key names a channel
                    // that is mapped to its value.
                    if (key.equals("default")) {
                        packageRepository.setDefaultChannelLocation(props.getProperty(key));
                    } else {
                        packageRepository.addChannelLocation(key, props.getProperty(key));
                    }
                }
            }

            String[] channelArgs = getContext().getParameters("channelurl");
            log.debug("found " + channelArgs.length + " channel args");

            for (int i = 0; i < channelArgs.length; i++) {
                log.debug("parsing channel arg[" + i + "]=" + channelArgs[i]);

                // Each argument has the form channels=url, where channels is a comma-separated
                // list; "a,b=u" maps both a and b to u. The split is at the first '=', so the url
                // may contain further '=' characters. With no '=' at all, indexOf gives -1 and
                // substring throws, and the catch below wraps that.
                int equals = channelArgs[i].indexOf("=");
                String lhs = channelArgs[i].substring(0, equals);
                String url = channelArgs[i].substring(equals + 1);
                StringTokenizer toker = new StringTokenizer(lhs, ",");

                while (toker.hasMoreTokens()) {
                    String channel = toker.nextToken();
                    log.debug("setting location for channel " + channel + " = " + url);

                    if (channel.equals("default")) {
                        packageRepository.setDefaultChannelLocation(url);
                    } else {
                        packageRepository.addChannelLocation(channel, url);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including I/O errors, a missing properties file and malformed channel
            // arguments, is rethrown as a ToolException that wraps the cause.
            throw new ToolException("Failed to configure channel locations", ex);
        }
    }

    /**
   * Helper method to turn a properties file into
   * a Properties class.
   */
    private Properties getPropertiesFromFile(File file) throws Exception {
        Properties props = new Properties();
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            props.load(fis);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        log.debug("Properties read from " + file.getAbsolutePath() + " are " + props);

        return props;
    }

    /**
   * Returns the primed package repository.
   */
    protected PackageRepository getPackageRepository() {
        return this.packageRepository;
    }
}
