package com.gallerel.jms.store;

/**
 * A bridge.
 */
public final class BridgeDesc {
    private String m_name;          // Bridge name.
    private String m_destName;      // Name of destination whose messages should
                                    // be bridged to/from the bridge channels.
    private boolean m_active;       // Bridge active state.
    private boolean m_sink;         // Source/sink bridge?
    private boolean m_queue;        // On queue/topic?

    private String m_channel;             // Bridge control channel.
    private org.omg.CORBA.Object m_ref;   // Target sink/source bridge reference.
    private String m_refString;           // Target sink/source IOR string.
    private String m_adminString;         // Stringified admin clbk reference.

    /**
     * When name is null, it is derived from entryName by cutting off a prefix. Five characters are
     * removed for sinks and seven for sources, matching the lengths of "Sink:" and "Source:". For
     * example, "Sink:b1" gives "b1". In that case entryName must be non-null and carry that
     * prefix.
     */
    public BridgeDesc(String name, String entryName, String destName,
                      boolean isQueue, boolean isSink, boolean isActive,
                      String channel, org.omg.CORBA.Object ref,
                      String refString, String adminString) {
        if (name == null) {
            if (isSink) {
                m_name = entryName.substring(5);
            } else {
                m_name = entryName.substring(7);
            }
        } else {
            m_name = name;
        }
        m_destName = destName;
        m_queue = isQueue;
        m_sink = isSink;
        m_active = isActive;
        m_channel = channel;
        m_ref = ref;
        m_refString = refString;
        m_adminString = adminString;
    }

    /*
     * Get bridge name.
     */
    public String getName() {
        return m_name;
    }

    /*
     * Get bridge entry name. The entry-name prefix indicates whether the
     * bridge represents a SourceBridge or a SinkBridge.
     */
    public String getEntryName() {
        if (m_sink) {
            return sinkEntryName(m_name);
        } else {
            return sourceEntryName(m_name);
        }
    }

    /*
     * Source bridge entry name from bridge name.
     */
    public static String sourceEntryName(String name) {
        return "Source:" + name;
    }

    /*
     * Sink bridge entry name from bridge name.
     */
    public static String sinkEntryName(String name) {
        return "Sink:" + name;
    }

    /*
     * Get bridge's control channel, if any.
     */
    public String getChannel() {
        return m_channel;
    }

    /*
     * Get bridge destination name.
     */
    public String getDestName() {
        return m_destName;
    }

    /*
     * Get bridge active state.
     */
    public boolean isActive() {
        return m_active;
    }

    /*
     * Determine whether bridge is on a queue or a topic.
     */
    public boolean isQueue() {
        return m_queue;
    }

    /*
     * Set the bridge's target entity reference and its stringified form.
     */
    public void setReference(org.omg.CORBA.Object ref, String refString) {
        m_ref = ref;
        m_refString = refString;
    }

    /*
     * Return the target entity reference.
     */
    public org.omg.CORBA.Object getReference() {
        return m_ref;
    }

    /*
     * Return the target entity reference as a stringified IOR.
     */
    public String getRefString() {
        return m_refString;
    }

    /*
     * Return stringified admin clbk reference.
     */
    public String getAdminString() {
        return m_adminString;
    }

    public boolean isSink() {
        return m_sink;
    }

    /*
     * String form of Bridge.
     */
    public String toString() {
        // The arrow points toward the destination for sinks and away from it for sources. For
        // example, a sink on queue Q with IOR R prints "QueueBridge:Q <- R".
        String arrow = m_sink ? " <- " : " -> ";
        if (m_queue) {
            return "QueueBridge:" + m_destName + arrow + m_refString;
        } else {
            return "TopicBridge:" + m_destName + arrow + m_refString;
        }
    }
}
