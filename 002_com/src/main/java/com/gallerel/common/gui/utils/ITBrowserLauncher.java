package com.gallerel.common.gui.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the user's web browser.
 */
public final class ITBrowserLauncher {

    private ITBrowserLauncher() {
    }

    /**
     * Shows the URL in the desktop's default browser; where the desktop
     * offers none, tries the platform's opener command (xdg-open, open,
     * rundll32).
     *
     * @throws IOException if no browser could be started
     */
    public static void openURL(String url) throws IOException {
        URI uri;
        try {
            // Parsed before anything else, so a malformed URL fails as IOException before any
            // browser or process is started.
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new IOException("invalid URL " + url + ": " + e.getMessage());
        }
        // Needs both a desktop and BROWSE support. Headless runs fall through to the command.
        if (Desktop.isDesktopSupported()
            && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(uri);
            return;
        }
        // Lower-cased, with an empty default, so a missing os.name picks xdg-open.
        String os = System.getProperty("os.name", "").toLowerCase();
        String[] command;
        if (os.startsWith("windows")) {
            command = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
        } else if (os.startsWith("mac")) {
            command = new String[] {"open", url};
        } else {
            command = new String[] {"xdg-open", url};
        }
        // exec does not wait for the opener to finish.
        Runtime.getRuntime().exec(command);
    }
}
