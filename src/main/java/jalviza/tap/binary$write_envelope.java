package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * (write-envelope wc envelope): writes header and body whole, through views of them, so that one envelope can be
 * written to many channels. Returns the count of bytes written.
 */
public final class binary$write_envelope extends AFunction {
    static final Var envelopePredVar = RT.var("jalviza.tap.binary", "envelope?");
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");

    public Object invoke(Object wc, Object envelope) {
        if (!RT.booleanCast(((IFn) envelopePredVar.getRawRoot()).invoke(envelope))) {
            throw new AssertionError("Assert failed: (envelope? envelope)");
        }
        WritableByteChannel channel = (WritableByteChannel) wc;
        long written = 0;
        try {
            for (Object part : new Object[] {RT.get(envelope, headerKeyword), RT.get(envelope, bodyKeyword)}) {
                ByteBuffer buf = ((ByteBuffer) part).duplicate();
                while (buf.hasRemaining()) {
                    written += channel.write(buf);
                }
            }
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        return written;
    }
}
