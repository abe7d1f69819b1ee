package com.gallerel.corba.IT_Binding;

/**
 * A request received by a server binding.
 */
public interface ServerRequest extends ServerRequestData
{
    void read_inputs(TargetContext context);

    void write_outputs(TargetContext context);

    void complete();
} // interface ServerRequest
