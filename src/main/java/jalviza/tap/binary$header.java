/*
 * Builds the binary header that precedes each envelope body, in big-endian order in a buffer from
 * header-buffer. It holds the MAGIC int, the content size as an int, then the timestamp, the pid
 * and the current thread's id as longs: 32 bytes in all.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.nio.ByteBuffer;

/** (header content-size timestamp): MAGIC, content-size, timestamp, pid and the calling thread's id, ready to read. */
public final class binary$header extends AFunction {
    static final Var headerBufferVar = RT.var("jalviza.tap.binary", "header-buffer");
    static final Var magicVar = RT.var("jalviza.tap.binary", "MAGIC");
    static final Var pidVar = RT.var("jalviza.tap.binary", "pid");

    public Object invoke(Object contentSize, Object timestamp) {
        ByteBuffer header = (ByteBuffer) ((IFn) headerBufferVar.getRawRoot()).invoke();
        // The order of these fields must match header->map, which reads the same five fields in
        // the same sequence; if HEADER_LENGTH is under 32, a put here throws
        // BufferOverflowException.
        header.putInt(RT.intCast(magicVar.getRawRoot()))
                .putInt(RT.intCast(contentSize))
                .putLong(RT.longCast(timestamp))
                .putLong(RT.longCast(pidVar.getRawRoot()))
                .putLong(Thread.currentThread().getId());
        // After the flip, position is 0 and limit is the 32 bytes written.
        return header.flip();
    }
}
