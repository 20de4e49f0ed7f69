package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** (defonce EnvelopeCache {}): the protocol's Var gets an empty map when it has no root yet. */
public final class cache$fn__227 extends AFunction {
    static final Var envelopeCacheVar = RT.var("jalviza.tap.cache", "EnvelopeCache");

    public Object invoke() {
        if (!envelopeCacheVar.hasRoot()) {
            envelopeCacheVar.bindRoot(PersistentArrayMap.EMPTY);
        }
        return null;
    }
}
