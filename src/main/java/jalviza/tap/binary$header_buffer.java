/*
 * Allocates a new heap buffer of HEADER_LENGTH bytes, with the Var read on each call, for one
 * header to be built or filled from a channel.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;

/** (header-buffer): a fresh buffer of HEADER_LENGTH bytes. */
public final class binary$header_buffer extends AFunction {
    static final Var headerLengthVar = RT.var("jalviza.tap.binary", "HEADER_LENGTH");

    public Object invoke() {
        return ByteBuffer.allocate(RT.intCast(headerLengthVar.getRawRoot()));
    }
}
