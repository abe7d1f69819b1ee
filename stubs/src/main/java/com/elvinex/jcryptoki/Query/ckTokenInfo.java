/*
 * Stand-in for the PKCS#11 device side: token information read from the
 * stand-in library's description file. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

import java.util.Properties;

public class ckTokenInfo {

    private final Properties p;
    private final String prefix;
    private final int sessions;
    private final int rwSessions;

    public ckTokenInfo(Properties p, String prefix, int sessions, int rwSessions) {
        this.p = p;
        this.prefix = prefix;
        this.sessions = sessions;
        this.rwSessions = rwSessions;
    }

    private String get(String key, String def) {
        return p.getProperty(prefix + key, def);
    }

    public String getLabel() { return get("label", ""); }
    public String getManufacturerID() { return get("manufacturer", ""); }
    public String getModel() { return get("model", ""); }
    public String getSerialNumber() { return get("serial", ""); }
    public String getHardwareVersion() { return get("hardware.version", "1.0"); }
    public String getFirmwareVersion() { return get("firmware.version", "1.0"); }
    public int getMaxSessionCount() { return Integer.parseInt(get("session.max", "16")); }
    public int getMaxRwSessionCount() { return Integer.parseInt(get("session.maxrw", "16")); }
    public int getSessionCount() { return sessions; }
    public int getRwSessionCount() { return rwSessions; }
    public boolean isLoginRequired() { return Boolean.valueOf(get("loginRequired", "true")).booleanValue(); }
}
