/*
 * Collects error messages and reports them as one newline-joined string. Only the first five
 * messages added are stored; later calls just advance the counter, and the report then ends with a
 * "..." line.
 */
package com.gallerel.mgmt.configuration.newdeploy;

class ErrorMessageRingBuffer {

    static final int SM_RING_BUFFER_SIZE = 5;
    int m_current = -1;
    private String[] m_last_errors = new String[SM_RING_BUFFER_SIZE];

    ErrorMessageRingBuffer() {
    }

    void addMessage (String message) {
        ++m_current;
        if(m_current < SM_RING_BUFFER_SIZE) {
            m_last_errors[m_current % SM_RING_BUFFER_SIZE] = message;
        }
    }

    String getBufferAsString() {
        if (m_current < 0)
            return null;
        StringBuffer buffer = new StringBuffer();
        int cii = 0;
        while (cii <= m_current && cii < SM_RING_BUFFER_SIZE) {
            int index = cii % SM_RING_BUFFER_SIZE;
            if (m_last_errors [index] != null) {
                if (buffer.length() > 0)
                    buffer.append("\n");
                buffer.append(m_last_errors [index]);
            }
            ++cii;
        }
        if (buffer.length() > 0) {
            // m_current starts at -1 and goes up once per addMessage call, so it reaches 5 on the
            // sixth message. For example, seven messages give the five stored lines followed by
            // "...".
            if (m_current >= SM_RING_BUFFER_SIZE) {
                buffer.append("\n");
                buffer.append("...");
            }
            return buffer.toString();
        }
        return null;
    }

}
