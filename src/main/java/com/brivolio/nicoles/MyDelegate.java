package com.brivolio.nicoles;

/**
 * A callback handed to dialogs, events and screens; the arguments depend on the caller.
 */
public abstract class MyDelegate {
    /**
     * Callers and implementers must agree on the number, order and types of args.
     */
    public abstract void execute(Object... args);
}
