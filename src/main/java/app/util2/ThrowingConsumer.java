/*
 * Provides a single shared ValueHandler, INSTANCE, built in the static initializer; accept checks
 * its input for null and then throws, so it never returns normally.
 */
package app.util2;

import java.util.Objects;

import handler.HandlerInput;
import handler.ValueHandler;

public final class ThrowingConsumer implements ValueHandler {

    public static final ThrowingConsumer INSTANCE;

    // Always ends in a NullPointerException
    @Override
    public final void accept(HandlerInput objParam) {
        Objects.requireNonNull(objParam);
        Objects.requireNonNull(null);
        throw null;
    }

    static {
        ThrowingConsumer consumerObj = new ThrowingConsumer();
        INSTANCE = consumerObj;
    }
}
