/*
 * A singly linked chain of leveled messages: the caller holds a head node, and append_message
 * walks recursively to the tail and adds a node there, so messages keep their order. Levels are
 * bit flags combined with |, e.g. Warning | WarningExpired is 0x030.
 */
package com.gallerel.common.licensing2;

public class IT_FileBasedLicenseMessage {
    public static short None = 0;
    public static short Information = 1;

    public static short Warning = 0x010;
    public static short WarningExpired = 0x020;
    public static short WarningInvalid = 0x040;
    public static short WarningDuplicate = 0x080;

    public static short Error = 0x100;
    public static short ErrorFileNotFound = 0x200;
    public static short ErrorNotEnough = 0x400;

    public short level = None;
    public String message = "";
    public IT_FileBasedLicenseMessage next = null;

    public void append_message(short l, String m)
    {
        if (next != null) {
            next.append_message(l,m);
        } else {
            next = new IT_FileBasedLicenseMessage();
            next.message = m;
            next.level = l;
        }
    }
}
