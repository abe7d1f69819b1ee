/*
 * Base class for packets that carry parameter variables. It holds the input and output vectors and
 * the loops that subclasses call from their encode and decode steps to write inputs and read
 * outputs.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.Variable;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class CodecParams extends CodecChainedPacket {
    int outputAvailable;
    UnSyncVector inputParameters,
                 outputParameters;

    public CodecParams(int sspCall, 
                       SspContext context,
                       UnSyncVector inputParameters,
                       UnSyncVector outputParameters) {
        super(sspCall, context);
        this.inputParameters = inputParameters;
        this.outputParameters = outputParameters;
    }
    
    /**
     * The output-available count is always read first, so the stream advances even when no values
     * follow. Values are read into each output variable in vector order only when the vector
     * exists and the count is nonzero.
     */
    protected void readOutputParameters() throws IOException, UtilException {    
        outputAvailable = sis.readSSPFullInt32();
        if (outputParameters == null || outputAvailable == 0)
            return;
        int size = outputParameters.size();
        for (int i = 0; i < size; i++) {
            Variable var = (Variable)outputParameters.elementAt(i);
            var.readObjectAndIndicatorFrom(sis);
        }
    }
    
    /**
     * A null input vector writes nothing, so packets without inputs add no bytes. Otherwise each
     * variable writes its value and its indicator, in vector order.
     */
    protected void writeInputParameters() throws IOException, UtilException {
        if (inputParameters == null)
            return;
        int size = inputParameters.size();
        for (int i = 0; i < size; i++) {
            Variable var = (Variable)inputParameters.elementAt(i);
            var.writeObjectAndIndicatorOn(sos);
        }
    }
}
