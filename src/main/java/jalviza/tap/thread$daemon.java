/*
 * For example, (daemon "x" (f)) expands to (jalviza.tap.thread/daemon* "x" (clojure.core/fn []
 * (f))).
 */
package jalviza.tap;

import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;

/** The macro (daemon name & body): expands to (jalviza.tap.thread/daemon* name (clojure.core/fn [] body...)). */
public final class thread$daemon extends RestFn {
    static final Symbol daemonStarSymbol = Symbol.intern("jalviza.tap.thread", "daemon*");
    static final Symbol fnSymbol = Symbol.intern("clojure.core", "fn");

    /**
     * The count includes the implicit form and env arguments along with name; any further
     * arguments form the body seq.
     */
    public int getRequiredArity() {
        return 3;
    }

    protected Object doInvoke(Object form, Object env, Object name, Object body) {
        // With an empty body, listStar yields (fn []), which returns nil.
        return RT.list(daemonStarSymbol, name, RT.listStar(fnSymbol, PersistentVector.EMPTY, (ISeq) body));
    }
}
