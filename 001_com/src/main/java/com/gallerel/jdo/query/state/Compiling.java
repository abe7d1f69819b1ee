package com.gallerel.jdo.query.state;

import com.gallerel.jdo.query.parser.JavaParser;
import com.gallerel.jdo.query.parser.ParseException;
import com.gallerel.jdo.util.StateMachine;

import java.io.StringReader;

import javax.jdo.JDOUserException;

/**
 * Parses the filter into its syntax tree. A filter the grammar rejects sends the query back to
 * Inactive, where it can be corrected, and is reported as a JDOUserException carrying the
 * parser's message and exception.
 */
public class Compiling
extends BaseQueryState
{
    public void compile(StateMachine machine)
    {
        try {
            // The filter text is parsed whole, and the tree is stored only when parsing succeeds.
            setFilter(machine, new JavaParser(new StringReader(getDetail(machine).getFilter())).Filter());
        } catch (ParseException ex) {
            // The state is reset before throwing, so a failed parse never leaves the query in
            // Compiling.
            machine.changeState(InactiveSingleton.getInstance());
            throw new JDOUserException(ex.getMessage(), ex);
        }
        // Reached only after a successful parse.
        machine.changeState(CompiledSingleton.getInstance());
    }
}
