/*
 * Reads one consumer request from a channel. It fills a fresh request buffer with readFully,
 * unmarshals it into a map and rejects any map that fails consumer-request-map?. A negative
 * catch-up count therefore surfaces as an IOException, not a bad value.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

/** (read-consumer-request rc): the consumer-request map, or an IOException. */
public final class binary$read_consumer_request extends AFunction {
    static final Var consumerRequestBufferVar = RT.var("jalviza.tap.binary", "consumer-request-buffer");
    static final Var unmarshalConsumerRequestVar = RT.var("jalviza.tap.binary", "unmarshal-consumer-request");
    static final Var consumerRequestMapPredVar = RT.var("jalviza.tap.binary", "consumer-request-map?");

    public Object invoke(Object rc) {
        try {
            // readFully loops until the buffer is full; if the stream ends sooner it throws
            // EOFException.
            ByteBuffer request = binary$read_envelope.readFully((ReadableByteChannel) rc,
                    (ByteBuffer) ((IFn) consumerRequestBufferVar.getRawRoot()).invoke());
            Object requestMap = ((IFn) unmarshalConsumerRequestVar.getRawRoot()).invoke(request);
            if (!RT.booleanCast(((IFn) consumerRequestMapPredVar.getRawRoot()).invoke(requestMap))) {
                throw new IOException("Bad consumer request " + requestMap);
            }
            return requestMap;
        } catch (IOException e) {
            // sneakyThrow rethrows the checked IOException unchanged and unwrapped, so callers can
            // catch the IOException itself.
            throw Util.sneakyThrow(e);
        }
    }
}
