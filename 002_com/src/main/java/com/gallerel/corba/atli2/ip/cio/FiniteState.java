package com.gallerel.corba.atli2.ip.cio;

/**
 * A state machine over a StateTable: each event applies the table entry of
 * the current state and moves to the state it returns. Events are applied
 * one at a time.
 */
class FiniteState
{
    private int m_state;
    private final StateTable m_table;

    FiniteState(int initial_state, StateTable table)
    {
        m_state = initial_state;
        m_table = table;
    }

    public synchronized int event(int event)
    {
        // The table is indexed [state][event], so a state or event outside it throws
        // ArrayIndexOutOfBoundsException. If the entry throws, m_state keeps its old value.
        m_state = m_table.getTable()[m_state][event].applyEvent(m_state);
        return m_state;
    }

    public synchronized int event(int event, Object data)
    {
        m_state = m_table.getTable()[m_state][event].applyEvent(m_state, data);
        return m_state;
    }

    public synchronized int state()
    {
        return m_state;
    }

    public String toString()
    {
        return "FiniteState[state=" + state() + "]";
    }
}
