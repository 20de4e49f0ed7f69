/*
 * Writes the string returned by describe-server to the given Writer, so a printed Server shows its
 * current state.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.io.Writer;

/** print-method for Server: writes describe-server. */
public final class service$fn__7454 extends AFunction {
    static final Var describeServerVar = RT.var("jalviza.tap.service", "describe-server");

    public Object invoke(Object server, Object w) {
        try {
            ((Writer) w).write((String) ((IFn) describeServerVar.getRawRoot()).invoke(server));
        } catch (IOException e) {
            // An IOException from the writer propagates unchanged as an unchecked throw.
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
