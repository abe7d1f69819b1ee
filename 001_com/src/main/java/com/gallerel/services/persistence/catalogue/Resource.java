/*
 * Pairs a byte array with an ID and a timestamp set at creation; the array is stored and returned
 * as given, with no copy.
 */
package com.gallerel.services.persistence.catalogue;

import java.util.Date;

public class Resource {

    private byte[] m_content;
    private String m_id;
    private Date m_last_access_time;

    public Resource(byte[] content, String id) {
        m_content = content;
        m_id = id;
        m_last_access_time = new Date();
    }

    public byte[] getContent() { return m_content; }
    public String getId() { return m_id; }
    void setContent(byte[] content) { m_content = content; }
    void setId(String id) { m_id = id; }
    /**
     * Resets the timestamp to now; only code in this package can call it.
     */
    void setLastAccessTime() { m_last_access_time = new Date(); }
    public Date getLastAccessTime() { return m_last_access_time; }
}
