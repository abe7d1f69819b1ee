package com.gallerel.webservices.common.swing;

import com.gallerel.webservices.common.swing.action.ActionManager;
import com.gallerel.webservices.common.swing.components.StatusBar;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The main window of a tool: its texts come from the tool's resource bundle, its settings from the
 * user's properties file in the home directory (saved again by doFinalCleanup), its actions from
 * the shared ActionManager.
 */
public abstract class AbstractIonaFrame extends JFrame {

    private final Properties _userProperties = new Properties();
    private File _userPropertiesFile = null;
    private StatusBar _statusBar = null;

    /**
     * Loads the texts of the bundle and the user's settings from the file of that name in the home
     * directory, if there is one.
     */
    protected void initialize(String bundle, String userPropertiesFile) {
        IonaResourceBundle.addResourceBundle(bundle);
        // The file lives under user.home, so each user has their own settings.
        _userPropertiesFile = new File(System.getProperty("user.home"), userPropertiesFile);
        // A missing file, or a directory of that name, leaves the settings empty.
        if (_userPropertiesFile.isFile()) {
            try {
                InputStream in = new FileInputStream(_userPropertiesFile);
                try {
                    _userProperties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException ex) {
                // A read failure is reported and the tool goes on with whatever settings were
                // loaded before it, possibly none.
                System.err.println("Cannot read " + _userPropertiesFile + ": " + ex.getMessage());
            }
        }
    }

    public ActionManager getActionManager() {
        // Every frame shares the one ActionManager.
        return ActionManager.getActionManager();
    }

    /** A user setting, or the bundle's text of that key. */
    public String getProperty(String key) {
        String value = _userProperties.getProperty(key);
        return value != null ? value : IonaResourceBundle.getString(key);
    }

    public void setProperty(String key, String value) {
        _userProperties.setProperty(key, value);
    }

    public String getString(String key) {
        return IonaResourceBundle.getString(key);
    }

    public StatusBar getStatusBar() {
        return _statusBar;
    }

    public void setStatusBar(StatusBar statusBar) {
        _statusBar = statusBar;
    }

    public void setMainArea(JPanel panel) {
        setContentPane(panel);
    }

    /** Saves the user's settings, if any were set, and closes the window. */
    protected void doFinalCleanup() {
        // Loaded settings count too: a file that was read is written back even when nothing
        // changed; nothing is written before initialize has named the file.
        if (_userPropertiesFile != null && !_userProperties.isEmpty()) {
            try {
                OutputStream out = new FileOutputStream(_userPropertiesFile);
                try {
                    // The whole file is rewritten, with the window title as its comment line.
                    _userProperties.store(out, getTitle());
                } finally {
                    out.close();
                }
            } catch (IOException ex) {
                System.err.println("Cannot write " + _userPropertiesFile + ": " + ex.getMessage());
            }
        }
        // The window is disposed even when saving failed.
        dispose();
    }
}
