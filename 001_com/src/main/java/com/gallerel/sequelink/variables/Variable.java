package com.gallerel.sequelink.variables;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * A value that travels in the SSP protocol as an indicator followed by the value (a parameter or
 * a result column).
 */
public interface Variable {

    /**
     * Wire order is indicator then value; reading and writing must agree.
     */
    void readObjectAndIndicatorFrom(SspInputStream in) throws IOException, UtilException;

    void writeObjectAndIndicatorOn(SspOutputStream out) throws IOException, UtilException;

    /** Writes the description of the value (position, types, size) that precedes the values. */
    void writeDefinitionOn(SspOutputStream out) throws IOException, UtilException;
}
