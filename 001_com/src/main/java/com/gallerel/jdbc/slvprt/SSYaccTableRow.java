/*
 * Decodes one parser row into flags and an entry array, either from file bytes at a given position
 * or from a flat int array. Entries sit in a fixed order: m_action action entries, then m_goto
 * goto entries, then one error entry when the error flag is set. numEntries, lookupAction,
 * lookupGoto and lookupError all depend on that order.
 */
package com.gallerel.jdbc.slvprt;

public class SSYaccTableRow{
    public int SSYaccTableEntrySize = 8;
    public int SSYaccTableRowFlagSync = 1;
    public int SSYaccTableRowFlagError = 2;
    public int SSYaccTableRowFlagSyncAll = 4;

    public int m_flags;
    public SSYaccTableRowEntry m_entries[];

    public boolean m_error;
    public boolean m_sync;
    public boolean m_syncAll;
    public int m_goto;
    public int m_action;

    public SSYaccTableRow(int flags,int gotos,int actions,byte[] data,int begin){
        m_action = actions;
        m_goto = gotos;
        // Flag bits are 1 for sync, 2 for error and 4 for sync-all, so flags 3 sets m_sync and
        // m_error.
        m_error = ((flags & SSYaccTableRowFlagError) != 0);
        m_syncAll = ((flags & SSYaccTableRowFlagSyncAll) != 0);
        m_sync = ((flags & SSYaccTableRowFlagSync) != 0);
        // m_error, m_goto and m_action must already be set here, because numEntries() is computed
        // from them.
        m_entries = new SSYaccTableRowEntry[numEntries()];
        // Each entry is 8 bytes, the entry value then its token; begin is a local copy, so the
        // caller's position is left unchanged.
        for(int i=0;i<numEntries();i++){
            int entryValue = convertInt(data, begin);
            begin = begin + 4;
            int token = convertInt(data, begin);
            begin = begin + 4;
            m_entries[i] = new SSYaccTableRowEntry(entryValue,token);
        }
    }
    
   /**
    * tableData holds five ints per row (action count, goto count, error, sync-all, sync) followed
    * by four per entry; with offset 0, counts 2 and 1 and error set, entries start at 5, 9, 13 and
    * 17, and the next row starts at 21.
    */
   public SSYaccTableRow(int[] tableData, int offset){
        int idx = offset;

        m_action = tableData[idx + 0];
        m_goto   = tableData[idx + 1];
        m_error = (tableData[idx + 2] != 0);
        m_syncAll = (tableData[idx + 3] != 0);
        m_sync = (tableData[idx + 4] != 0);
        m_entries = new SSYaccTableRowEntry[numEntries()];

        idx = idx + 5;

        for (int i = 0; i < numEntries(); i++, idx += 4) {
            m_entries[i] = new SSYaccTableRowEntry(
                                                tableData[idx + 0],
                                                tableData[idx + 1],
                                                tableData[idx + 2],
                                                tableData[idx + 3]);
        }
    }

    // reads a little-endian 32-bit integer
    public int convertInt(byte[] data,int begin){
        return (
                    ((int)data[begin+3]<<24) & 0xff000000 |
                    ((int)data[begin+2]<<16) & 0x00ff0000 |
                    ((int)data[begin+1]<<8 ) & 0x0000ff00 |
                    ((int)data[begin  ]    ) & 0x000000ff
                );
    }
    
    public int action(){
        return this.m_action;
    }
    
    public boolean hasError(){
        return m_error;
    }
    
    public boolean hasSync(){
        return m_sync;
    }

    public boolean hasSyncAll() {
        return m_syncAll;
    }


    /**
     * Scans only the first m_action entries and returns null when no action matches the token.
     */
    public SSYaccTableRowEntry lookupAction(int token) {
        for (int i = 0; i < m_action; i++) {
            if (m_entries[i].token() == token)
                return m_entries[i];
        }

        return null;
    }

    public int numEntries(){
        int noe = (((hasError())? 1:0) + m_goto + m_action);
        return noe;
    }

    public SSYaccTableRowEntry lookupEntry(int i){
        return m_entries[i];
    }
    
    public SSYaccTableRowEntry lookupError() {
        if(!hasError())
            return null;

        // The error entry follows every action and goto entry, so it is the last element of
        // m_entries.
        return m_entries[m_action + m_goto];
    }

    public SSYaccTableRowEntry lookupGoto(int token) {
        // Goto entries occupy indexes m_action through m_action + m_goto - 1; returns null if the
        // token is absent.
        for (int i = m_action; i < m_action + m_goto; i++) {
            if (m_entries[i].token() == token)
                return m_entries[i];
        }

        return null;
    }
}
