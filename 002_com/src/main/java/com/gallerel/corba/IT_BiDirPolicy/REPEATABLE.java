package com.gallerel.corba.IT_BiDirPolicy;

/** Constant for generating repeatable bidir IDs. */
public interface REPEATABLE {
    /**
     * Must differ from RANDOM; compared against BiDirIdGenerationPolicy.value().
     */
    public static final short value = (short)1;
}
