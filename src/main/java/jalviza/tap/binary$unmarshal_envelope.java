/*
 * Decodes an envelope into readable data. After asserting envelope?, it parses the header buffer
 * with header->map and the body with body->map. The top-level :content-size and :timestamp keys
 * are dropped, since the parsed header carries both.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** (unmarshal-envelope m): {:header (header->map header) :body (body->map body)}. */
public final class binary$unmarshal_envelope extends AFunction {
    static final Var envelopePredVar = RT.var("jalviza.tap.binary", "envelope?");
    static final Var headerToMapVar = RT.var("jalviza.tap.binary", "header->map");
    static final Var bodyToMapVar = RT.var("jalviza.tap.binary", "body->map");
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");

    public Object invoke(Object m) {
        if (!RT.booleanCast(((IFn) envelopePredVar.getRawRoot()).invoke(m))) {
            throw new AssertionError("Assert failed: (envelope? m)");
        }
        // Both parsers read duplicates, so the envelope's buffers keep their positions and the
        // envelope can still be written afterwards.
        return RT.mapUniqueKeys(
                headerKeyword, ((IFn) headerToMapVar.getRawRoot()).invoke(RT.get(m, headerKeyword)),
                bodyKeyword, ((IFn) bodyToMapVar.getRawRoot()).invoke(RT.get(m, bodyKeyword)));
    }
}
