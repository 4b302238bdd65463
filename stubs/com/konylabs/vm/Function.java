package com.konylabs.vm;

/**
 * Stand-in for a Kony script function handed to native code: execute runs it with its arguments.
 * The host supplies the body.
 */
public interface Function {
    Object[] execute(Object[] args) throws Exception;
}
