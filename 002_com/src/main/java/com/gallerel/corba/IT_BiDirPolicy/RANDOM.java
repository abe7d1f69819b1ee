package com.gallerel.corba.IT_BiDirPolicy;

/** Constant for generating random bidir IDs. */
public interface RANDOM {
    /**
     * Must differ from REPEATABLE; compared against BiDirIdGenerationPolicy.value().
     */
    public static final short value = (short)0;
}
