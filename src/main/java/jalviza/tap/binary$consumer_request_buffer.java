/*
 * Allocates a new zeroed heap buffer sized by the CONSUMER_REQUEST_LENGTH Var, which is read on
 * every call, to hold one consumer request.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;

/** (consumer-request-buffer): a fresh buffer of CONSUMER_REQUEST_LENGTH bytes. */
public final class binary$consumer_request_buffer extends AFunction {
    static final Var consumerRequestLengthVar = RT.var("jalviza.tap.binary", "CONSUMER_REQUEST_LENGTH");

    public Object invoke() {
        // A fresh buffer per call means no two requests share a position or contents.
        return ByteBuffer.allocate(RT.intCast(consumerRequestLengthVar.getRawRoot()));
    }
}
