package com.gallerel.webservices.common.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the system's web browser.
 */
public class BrowserLauncher {

    public static void openURL(String url) throws IOException {
        // A headless system, or one without a browse action, gets an IOException instead of an
        // unchecked exception from Desktop.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No web browser to open " + url);
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException ex) {
            // A malformed URL also surfaces as IOException, with the parse error as cause.
            throw new IOException("Bad URL " + url, ex);
        }
    }
}
