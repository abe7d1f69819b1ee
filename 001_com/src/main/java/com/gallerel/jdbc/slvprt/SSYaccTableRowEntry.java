/*
 * Holds one row entry: its token, a numeric entry value, an action code and a sync flag. These are
 * decoded either from a packed 32-bit value or from four separate ints.
 */
package com.gallerel.jdbc.slvprt;

public class SSYaccTableRowEntry{
    public final int SSYaccActionShift = 0;
    public final int SSYaccActionError = 1;
    public final int SSYaccActionReduce = 2;
    public final int SSYaccActionAccept = 3;
    public final int SSYaccActionConflict = 4;

    public final int SSYaccTableEntryFlagSync = 0x80000000; 
    public final int SSYaccTableEntryFlagShift = 0x40000000;
    public final int SSYaccTableEntryFlagReduce = 0x20000000;
    public final int SSYaccTableEntryFlagAccept = 0x10000000;
    public final int SSYaccTableEntryFlagConflict = 0x08000000;
    public final int SSYaccTableEntryFlagMask = 0xf8000000;

    public int m_token;
    public int m_entry;
    public int m_action;
    public boolean m_sync;

    public SSYaccTableRowEntry(int entryValue,int token){
        m_token = token;
        // The low 27 bits are the entry value and the top five bits are flags; 0xA0000003 gives
        // entry 3, a reduce action and sync set.
        m_entry = entryValue & 0x07ffffff;
        // Flags are tested in the order shift, reduce, accept, conflict, so the first one set
        // wins; when none is set, m_action keeps its default of 0.
        if ((entryValue & SSYaccTableEntryFlagShift) != 0)
                    m_action = SSYaccActionShift;
            else if ((entryValue & SSYaccTableEntryFlagReduce) != 0)
                m_action = SSYaccActionReduce;
            else if ((entryValue & SSYaccTableEntryFlagAccept) != 0)
                m_action = SSYaccActionAccept;
            else if ((entryValue & SSYaccTableEntryFlagConflict) != 0)
                m_action = SSYaccActionConflict;
        m_sync = ((entryValue & SSYaccTableEntryFlagSync) != 0);
    }

    public SSYaccTableRowEntry(int token, int entry, int action, int sync) {
        m_token = token;
        m_entry = entry;
        m_action = action;
        m_sync = (sync != 0);
    }
    
    public int action(){
        return this.m_action;
    }
    
    public int entry(){
        return this.m_entry;
    }
    
    public boolean hasSync(){
        return this.m_sync;
    }

    public int token(){
        return m_token;
    }
}
