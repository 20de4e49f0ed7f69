/*
 * Parses a header buffer into a map of its five fields, reading them in the order header writes
 * them. The two int fields are widened to long so they compare equal to Clojure integer values.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.nio.ByteBuffer;

/** (header->map header): {:magic :content-size :timestamp :pid :tid}; the header's position stays where it was. */
public final class binary$header__GT_map extends AFunction {
    static final Keyword magicKeyword = RT.keyword(null, "magic");
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");
    static final Keyword timestampKeyword = RT.keyword(null, "timestamp");
    static final Keyword pidKeyword = RT.keyword(null, "pid");
    static final Keyword tidKeyword = RT.keyword(null, "tid");

    public Object invoke(Object header) {
        // The duplicate shares the bytes but has its own position, so the envelope's header can
        // still be written or parsed again.
        ByteBuffer buf = ((ByteBuffer) header).duplicate();
        // Java evaluates arguments left to right, which fixes the read order: magic, content-size,
        // timestamp, pid, tid.
        return RT.mapUniqueKeys(magicKeyword, (long) buf.getInt(), contentSizeKeyword, (long) buf.getInt(),
                timestampKeyword, buf.getLong(), pidKeyword, buf.getLong(), tidKeyword, buf.getLong());
    }
}
