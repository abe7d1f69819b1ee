// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** Thrown by a console step (or a prompt answered "back") to go back one step. */
public class PreviousRequestException extends Exception {
    public PreviousRequestException() {
        super("back");
    }
}
