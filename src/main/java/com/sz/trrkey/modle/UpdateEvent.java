/*
 * In the test, each switch change posts SET_CONFIG_CLOSE; the time switch then adds SET_TIME_OPEN
 * or SET_TIME_CLOSE.
 */
package com.sz.trrkey.modle;

/** Posted on EventBus when an alert setting changes; subscribers act on its type. */
public class UpdateEvent {
    public enum Type {
        SET_CONFIG_CLOSE, SET_TIME_OPEN, SET_TIME_CLOSE
    }

    private final Type type;

    public UpdateEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
