package com.gallerel.corba.IT_Binding;

/**
 * A locate request received by a server binding.
 */
public interface ServerLocateRequest extends ServerLocateRequestData
{
    void read_inputs(TargetContext context);

    void write_outputs(TargetContext context);

    void complete();
} // interface ServerLocateRequest
