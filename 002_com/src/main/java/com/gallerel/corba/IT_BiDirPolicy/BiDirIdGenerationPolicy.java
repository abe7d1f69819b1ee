package com.gallerel.corba.IT_BiDirPolicy;

/** Policy controlling bidirectional ID generation (RANDOM or REPEATABLE).
 */
public interface BiDirIdGenerationPolicy extends org.omg.CORBA.Policy {
    /**
     * Expected to hold RANDOM (0) or REPEATABLE (1), carried as an IDL unsigned short.
     */
    public short value();

}
