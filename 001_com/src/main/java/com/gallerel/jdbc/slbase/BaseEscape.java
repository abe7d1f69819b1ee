package com.gallerel.jdbc.slbase;

/**
 * The parts of one JDBC escape clause. The type is the kind
 * the escape processor found: 1 time, 2 date, 3 timestamp, 4 function, 5 outer join,
 * 6 procedure call, 7 procedure call with a return value, 8 LIKE escape character.
 */
public class BaseEscape {

    private int escapeType;

    public final int getEscapeType() {
        return escapeType;
    }

    /**
     * Set the object to an empty state.
     */
    public void resetEscapeData() {
        // 0 is outside the escape kinds 1 to 8, so it marks no escape found.
        escapeType = 0;
    }
}
