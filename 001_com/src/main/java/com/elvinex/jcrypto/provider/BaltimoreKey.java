package com.elvinex.jcrypto.provider;

import java.security.Key;
import java.util.Calendar;

/**
 * A key with the descriptive attributes the toolkit keeps beside the key
 * material: friendly name, identifier, key usage, validity dates, and where
 * the key is implemented (software or a device).
 */
public abstract class BaltimoreKey implements Key {

    public abstract String getFriendlyName();

    public abstract void setFriendlyName(String name);

    public abstract byte[] getID();

    public abstract void setID(byte[] id);

    public abstract boolean[] getKeyUsage();

    public abstract void setKeyUsage(boolean[] keyUsage);

    public abstract Calendar getStartDate();

    public abstract void setStartDate(Calendar date);

    public abstract Calendar getEndDate();

    public abstract void setEndDate(Calendar date);

    public abstract String implementedIn();
}
