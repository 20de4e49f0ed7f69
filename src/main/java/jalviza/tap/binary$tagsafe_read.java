package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** (tagsafe-read edn): reads an edn string; a tag that edn does not know becomes a tagged literal. */
public final class binary$tagsafe_read extends AFunction {
    static final Var readStringVar = RT.var("clojure.edn", "read-string");
    static final Var taggedLiteralVar = RT.var("clojure.core", "tagged-literal");
    static final IPersistentMap readOptions = RT.mapUniqueKeys(RT.keyword(null, "default"), taggedLiteralVar);

    public Object invoke(Object edn) {
        return ((IFn) readStringVar.getRawRoot()).invoke(readOptions, edn);
    }
}
