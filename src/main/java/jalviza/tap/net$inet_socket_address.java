/*
 * Converts an address map with a string :host and an integer :port into an InetSocketAddress,
 * asserting address? first.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.net.InetSocketAddress;

/** (inet-socket-address addr): an InetSocketAddress from address map form. */
public final class net$inet_socket_address extends AFunction {
    static final Var addressPredVar = RT.var("jalviza.tap.net", "address?");
    static final Keyword hostKeyword = RT.keyword(null, "host");
    static final Keyword portKeyword = RT.keyword(null, "port");

    public Object invoke(Object addr) {
        if (!RT.booleanCast(((IFn) addressPredVar.getRawRoot()).invoke(addr))) {
            throw new AssertionError("Assert failed: (address? addr)");
        }
        // The InetSocketAddress constructor tries to resolve the host name now; a port outside 0
        // to 65535 throws IllegalArgumentException.
        return new InetSocketAddress((String) RT.get(addr, hostKeyword), RT.intCast(RT.get(addr, portKeyword)));
    }
}
