/*
 * Decodes an envelope body's UTF-8 bytes to a string and reads it with tagsafe-read, which is
 * looked up through its Var on each call.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** (body->map body): the body's UTF-8 text through tagsafe-read. */
public final class binary$body__GT_map extends AFunction {
    static final Var tagsafeReadVar = RT.var("jalviza.tap.binary", "tagsafe-read");

    public Object invoke(Object body) {
        // The duplicate takes the decoder's position changes, so the caller's body buffer can
        // still be read again.
        String edn = StandardCharsets.UTF_8.decode(((ByteBuffer) body).duplicate()).toString();
        return ((IFn) tagsafeReadVar.getRawRoot()).invoke(edn);
    }
}
