/*
 * Builds the fixed-size binary request a consumer sends. It fills a fresh buffer from
 * consumer-request-buffer with the catch-up seconds as a 4-byte int and flips it for reading. It
 * asserts that the input is not negative and that the final length is CONSUMER_REQUEST_LENGTH.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.nio.ByteBuffer;

/** (consumer-request seconds): the request for seconds of catch-up, ready to read. */
public final class binary$consumer_request extends AFunction {
    static final Var consumerRequestBufferVar = RT.var("jalviza.tap.binary", "consumer-request-buffer");
    static final Var consumerRequestLengthVar = RT.var("jalviza.tap.binary", "CONSUMER_REQUEST_LENGTH");

    public Object invoke(Object seconds) {
        if (Numbers.isNeg(seconds)) {
            throw new AssertionError("Assert failed: (not (neg? seconds))");
        }
        ByteBuffer request = (ByteBuffer) ((IFn) consumerRequestBufferVar.getRawRoot()).invoke();
        // flip sets the limit to the 4 bytes just written and the position to zero, so a caller
        // can write the buffer straight to a channel; RT.intCast throws when seconds does not fit
        // an int.
        request.putInt(RT.intCast(seconds)).flip();
        // After the flip, remaining is the 4 bytes of the int, so this check passes only when
        // CONSUMER_REQUEST_LENGTH is 4.
        if (!Util.equiv(consumerRequestLengthVar.getRawRoot(), (long) request.remaining())) {
            throw new AssertionError("Assert failed: (= CONSUMER_REQUEST_LENGTH (bbuf/remaining %))");
        }
        return request;
    }
}
