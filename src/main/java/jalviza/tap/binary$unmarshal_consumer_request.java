/*
 * Parses a consumer request buffer into a map holding its catch-up seconds as a long.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.nio.ByteBuffer;

/** (unmarshal-consumer-request request): {:catchup-secs n}. */
public final class binary$unmarshal_consumer_request extends AFunction {
    static final Keyword catchupSecsKeyword = RT.keyword(null, "catchup-secs");

    public Object invoke(Object request) {
        ByteBuffer buf = (ByteBuffer) request;
        // An absolute getInt at the current position reads 4 bytes without moving the position.
        return RT.mapUniqueKeys(catchupSecsKeyword, (long) buf.getInt(buf.position()));
    }
}
