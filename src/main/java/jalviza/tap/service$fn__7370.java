package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** (defonce ServerImpl {}): the protocol's Var gets an empty map when it has no root yet. */
public final class service$fn__7370 extends AFunction {
    static final Var serverImplVar = RT.var("jalviza.tap.service", "ServerImpl");

    public Object invoke() {
        // An existing root is kept, so loading the namespace again does not replace the protocol's
        // map.
        if (!serverImplVar.hasRoot()) {
            serverImplVar.bindRoot(PersistentArrayMap.EMPTY);
        }
        return null;
    }
}
