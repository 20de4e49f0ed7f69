/*
 * Opens a blocking SocketChannel and connects it to an address map, waiting at most timeout-msec
 * milliseconds. address? is asserted before the map is converted.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;

/** (socket-channel-connect addr timeout-msec): a SocketChannel connected to addr within the timeout. */
public final class net$socket_channel_connect extends AFunction {
    static final Var addressPredVar = RT.var("jalviza.tap.net", "address?");
    static final Var inetSocketAddressVar = RT.var("jalviza.tap.net", "inet-socket-address");

    public Object invoke(Object addr, Object timeoutMsec) {
        if (!RT.booleanCast(((IFn) addressPredVar.getRawRoot()).invoke(addr))) {
            throw new AssertionError("Assert failed: (address? addr)");
        }
        SocketAddress address = (SocketAddress) ((IFn) inetSocketAddressVar.getRawRoot()).invoke(addr);
        try {
            SocketChannel sc = SocketChannel.open();
            // Connecting through the socket adaptor is what allows a timeout, since
            // SocketChannel.connect takes none; 0 waits without limit, and when the time runs out
            // SocketTimeoutException is thrown.
            sc.socket().connect(address, RT.intCast(timeoutMsec));
            return sc;
        } catch (IOException e) {
            // IOExceptions, including SocketTimeoutException, reach the caller unwrapped.
            throw Util.sneakyThrow(e);
        }
    }
}
