/*
 * Turns a Clojure map into a wire envelope. The map is printed with pr-str and encoded as UTF-8 to
 * form the body. A header is built from the body's byte length and the current wall-clock time.
 * The four parts are then asserted with envelope?.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** (map->envelope m): the body is the UTF-8 of (pr-str m), the header is made now, on the calling thread. */
public final class binary$map__GT_envelope extends AFunction {
    static final Var prStrVar = RT.var("clojure.core", "pr-str");
    static final Var headerVar = RT.var("jalviza.tap.binary", "header");
    static final Var envelopePredVar = RT.var("jalviza.tap.binary", "envelope?");
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");
    static final Keyword timestampKeyword = RT.keyword(null, "timestamp");

    public Object invoke(Object m) {
        if (!(m instanceof IPersistentMap)) {
            throw new AssertionError("Assert failed: (map? m)");
        }
        // content-size counts UTF-8 bytes, not characters: {:a "é"} prints as 8 characters but
        // encodes to 9 bytes.
        byte[] body = ((String) ((IFn) prStrVar.getRawRoot()).invoke(m)).getBytes(StandardCharsets.UTF_8);
        long contentSize = body.length;
        // This is milliseconds since the epoch; the same value goes into both the header and
        // :timestamp, so the two agree.
        long timestamp = System.currentTimeMillis();
        // header records the id of the thread running this call, so an envelope identifies the
        // thread that called map->envelope.
        Object envelope = RT.mapUniqueKeys(
                headerKeyword, ((IFn) headerVar.getRawRoot()).invoke(contentSize, timestamp),
                bodyKeyword, ByteBuffer.wrap(body),
                contentSizeKeyword, contentSize,
                timestampKeyword, timestamp);
        if (!RT.booleanCast(((IFn) envelopePredVar.getRawRoot()).invoke(envelope))) {
            throw new AssertionError("Assert failed: (envelope? %)");
        }
        return envelope;
    }
}
