/*
 * Reads one framed envelope from a channel in a fixed order: a full header, its parse and check,
 * then exactly content-size body bytes. The header's content size sizes the body buffer, so the
 * check must come before the allocation. The result has the same shape as the output of
 * map->envelope, with both buffers flipped. It can therefore be cached or written on unchanged.
 * readFully is shared with read-consumer-request.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

/**
 * (read-envelope sc): reads a whole header, then a whole body of content-size bytes. Throws an EOFException when
 * the stream ends first, an IOException when the header is not header-map?.
 */
public final class binary$read_envelope extends AFunction {
    static final Var headerBufferVar = RT.var("jalviza.tap.binary", "header-buffer");
    static final Var headerToMapVar = RT.var("jalviza.tap.binary", "header->map");
    static final Var headerMapPredVar = RT.var("jalviza.tap.binary", "header-map?");
    static final Var envelopePredVar = RT.var("jalviza.tap.binary", "envelope?");
    static final Keyword headerKeyword = RT.keyword(null, "header");
    static final Keyword bodyKeyword = RT.keyword(null, "body");
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");
    static final Keyword timestampKeyword = RT.keyword(null, "timestamp");

    /** Fills buf from the channel, looping over short reads; returns it flipped, ready to read. */
    static ByteBuffer readFully(ReadableByteChannel channel, ByteBuffer buf) throws IOException {
        // A single read may return fewer bytes than asked for, or zero, so it repeats until the
        // buffer is full.
        while (buf.hasRemaining()) {
            // A result of -1 marks end of stream; the message reports how far the read got, for
            // example 12 of 32 bytes for a header cut short.
            if (channel.read(buf) < 0) {
                throw new EOFException("Stream ended after " + buf.position() + " of " + buf.limit() + " bytes");
            }
        }
        // flip sets the limit to the bytes read and the position to zero for whoever reads the
        // buffer next.
        return buf.flip();
    }

    public Object invoke(Object sc) {
        ReadableByteChannel channel = (ReadableByteChannel) sc;
        try {
            ByteBuffer header = readFully(channel, (ByteBuffer) ((IFn) headerBufferVar.getRawRoot()).invoke());
            Object headerMap = ((IFn) headerToMapVar.getRawRoot()).invoke(header);
            // A negative size failing here never reaches ByteBuffer.allocate, which would throw
            // IllegalArgumentException instead.
            if (!RT.booleanCast(((IFn) headerMapPredVar.getRawRoot()).invoke(headerMap))) {
                throw new IOException("Bad tap header " + headerMap);
            }
            Object contentSize = RT.get(headerMap, contentSizeKeyword);
            // A content-size of 0 gives an empty buffer, and readFully returns it at once without
            // reading.
            ByteBuffer body = readFully(channel, ByteBuffer.allocate(RT.intCast(contentSize)));
            // The raw header buffer is kept, not the parsed map, so the envelope can be forwarded
            // byte for byte; header->map read only a duplicate, so this buffer's position is still
            // zero.
            Object envelope = RT.mapUniqueKeys(headerKeyword, header, bodyKeyword, body,
                    contentSizeKeyword, contentSize, timestampKeyword, RT.get(headerMap, timestampKeyword));
            if (!RT.booleanCast(((IFn) envelopePredVar.getRawRoot()).invoke(envelope))) {
                throw new AssertionError("Assert failed: (envelope? %)");
            }
            return envelope;
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
