/*
 * Opens a ServerSocketChannel and binds it to the address that inet-socket-address builds from the
 * address map.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.ServerSocketChannel;

/** (server-socket-channel addr): a ServerSocketChannel, open and bound to addr. */
public final class net$server_socket_channel extends AFunction {
    static final Var inetSocketAddressVar = RT.var("jalviza.tap.net", "inet-socket-address");

    public Object invoke(Object addr) {
        SocketAddress address = (SocketAddress) ((IFn) inetSocketAddressVar.getRawRoot()).invoke(addr);
        try {
            // bind with no backlog uses the platform default, and port 0 binds to a free ephemeral
            // port.
            return ServerSocketChannel.open().bind(address);
        } catch (IOException e) {
            // A bind failure, such as a port already in use, reaches the caller as the original
            // IOException.
            throw Util.sneakyThrow(e);
        }
    }
}
