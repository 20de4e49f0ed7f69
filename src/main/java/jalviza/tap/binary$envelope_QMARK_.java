/*
 * Validates an envelope map: :header and :body must be ByteBuffers, and :content-size and
 * :timestamp must be integers. It does not compare content-size with the body's length.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import java.nio.ByteBuffer;

/** (envelope? {:keys [header body content-size timestamp]}): byte buffers, and integers. */
public final class binary$envelope_QMARK_ extends AFunction {
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");
    static final Keyword timestampKeyword = RT.keyword(null, "timestamp");

    public Object invoke(Object envelope) {
        // Each test short-circuits, and RT.get returns nil for a nil argument, so nil yields false
        // instead of throwing.
        return RT.get(envelope, headerKeyword) instanceof ByteBuffer
                && RT.get(envelope, bodyKeyword) instanceof ByteBuffer
                && Util.isInteger(RT.get(envelope, contentSizeKeyword))
                && Util.isInteger(RT.get(envelope, timestampKeyword));
    }
}
