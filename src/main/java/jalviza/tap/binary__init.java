/*
 * Sets up the jalviza.tap.binary namespace when this class is first initialized: it interns each
 * var the namespace defines, attaches that var's metadata and binds its root value. The static
 * initializer fills the static fields through __init0, pushes namespace and class-loader bindings,
 * runs load, and pops those bindings even if load fails. load switches to the namespace, turns
 * reflection warnings on, binds three constant numbers and a process id taken from the runtime
 * name, then installs one function object per remaining var. The fields are shared by both
 * methods, so __init0 must run before load reads them.
 */
package jalviza.tap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * Holds no instance state; everything happens in the static initializer and the two static methods
 * it calls.
 */
public class binary__init {
    /**
     * Var fields point at namespace vars looked up by namespace and name. AFn fields hold either a
     * symbol or a persistent metadata map. Object fields hold literal values and a compiled
     * pattern.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Var const__4;
    public static AFn const__11;
    /**
     * The compiled regex used to cut the host part off the runtime name; it is compiled once here
     * and reused.
     */
    public static Object const__12;
    public static Var const__13;
    public static AFn const__15;
    public static Object const__16;
    public static Var const__17;
    public static AFn const__19;
    public static Object const__20;
    public static Var const__21;
    public static AFn const__24;
    public static Var const__25;
    public static Var const__26;
    public static Object const__27;
    public static Var const__28;
    public static AFn const__32;
    public static Var const__33;
    public static AFn const__36;
    public static Var const__37;
    public static AFn const__40;
    public static Var const__41;
    public static AFn const__44;
    public static Var const__45;
    public static AFn const__48;
    public static Var const__49;
    public static AFn const__52;
    public static Var const__53;
    public static AFn const__56;
    public static Var const__57;
    public static AFn const__61;
    public static Var const__62;
    public static AFn const__65;
    public static Var const__66;
    public static AFn const__69;
    public static Var const__70;
    public static AFn const__73;
    public static Var const__74;
    public static AFn const__77;
    public static Var const__78;
    public static AFn const__81;
    public static Var const__82;
    public static AFn const__85;
    public static Var const__86;
    public static AFn const__89;
    public static Var const__90;
    public static AFn const__93;
    
    static {
        // Must come first: every later step reads the const fields, and before this call they are
        // still null.
        __init0();
        // The class loader comes from this class itself, so the function classes that load
        // instantiates resolve through the same loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.binary__init").getClassLoader());
        try {
            // Any failure here makes initialization of this class fail, so the namespace is left
            // partly defined.
            load();
        } catch (Exception e) {
            // sneakyThrow rethrows the checked exception unchanged without wrapping it, because a
            // static initializer cannot declare checked exceptions.
            throw clojure.lang.Util.sneakyThrow(e);
        } finally {
            // Balances the push made before the try block, whether load succeeded or threw; an
            // unbalanced push would leak bindings into the loading thread.
            Var.popThreadBindings();
        }
    }
    
    /**
     * Defines the namespace's vars in a fixed order. Each var gets its metadata before its root is
     * bound, so doc strings, arglists and :const flags are already present when the value appears.
     */
    public static void load() throws Exception {
        ((IFn)binary__init.const__0.getRawRoot()).invoke(binary__init.const__1);
        ((IFn)new binary$loading__7707__auto____180()).invoke();
        // The two symbols differ here, so the transactional step always runs. The check would only
        // skip it for a namespace named clojure.core.
        if (!((Symbol)binary__init.const__1).equals(binary__init.const__2)) {
            LockingTransaction.runInTransaction((Callable)new binary$fn__182());
        }
        // Var.set changes only a thread binding. The setting therefore lasts only until the
        // bindings are popped in the static initializer, and it does not change the var's root.
        binary__init.const__3.set(Boolean.TRUE);
        Var magicVar = binary__init.const__4;
        magicVar.setMeta((IPersistentMap)binary__init.const__11);
        // MAGIC's metadata carries :const true. Clojure inlines such values into code compiled
        // against the var, so rebinding this root later would not reach callers that were already
        // compiled.
        magicVar.bindRoot(binary__init.const__12);
        Var headerLengthVar = binary__init.const__13;
        headerLengthVar.setMeta((IPersistentMap)binary__init.const__15);
        // HEADER_LENGTH becomes 32. It is also marked :const, so callers see the literal rather
        // than a var lookup.
        headerLengthVar.bindRoot(binary__init.const__16);
        Var consumerRequestLengthVar = binary__init.const__17;
        consumerRequestLengthVar.setMeta((IPersistentMap)binary__init.const__19);
        // CONSUMER_REQUEST_LENGTH becomes 4. The consumer-request metadata below names this var in
        // its :post condition, comparing it with the returned buffer's remaining bytes.
        consumerRequestLengthVar.bindRoot(binary__init.const__20);
        // pid is computed once, while the class initializes, and is not marked :const, so it holds
        // the id of whatever process loaded the namespace.
        Var pidVar = binary__init.const__21;
        // Both clojure.edn/read-string and clojure.string/replace are fetched through getRawRoot.
        // Their namespaces must already be loaded at this point; otherwise the raw root is unbound
        // and invoking it throws.
        pidVar.setMeta((IPersistentMap)binary__init.const__24);
        // The runtime name has the form "pid@host"; everything from '@' on is dropped before reading the number.
        pidVar.bindRoot(((IFn)binary__init.const__25.getRawRoot()).invoke(((IFn)binary__init.const__26.getRawRoot()).invoke(ManagementFactory.getRuntimeMXBean().getName(), binary__init.const__27, "")));
        // Example: a runtime name "12345@box" becomes "12345" after the replace, and read-string
        // yields the Long 12345. A name without '@' passes through the replace unchanged, and an
        // empty result reads as nil.
        Var headerBufferVar = binary__init.const__28;
        headerBufferVar.setMeta((IPersistentMap)binary__init.const__32);
        // From here on, each var's root is a fresh instance of its function class. The metadata
        // attached just before describes its arglists and doc, but it does not enforce them.
        headerBufferVar.bindRoot(new binary$header_buffer());
        Var consumerRequestBufferVar = binary__init.const__33;
        consumerRequestBufferVar.setMeta((IPersistentMap)binary__init.const__36);
        consumerRequestBufferVar.bindRoot(new binary$consumer_request_buffer());
        Var headerVar = binary__init.const__37;
        headerVar.setMeta((IPersistentMap)binary__init.const__40);
        headerVar.bindRoot(new binary$header());
        Var headerToMapVar = binary__init.const__41;
        headerToMapVar.setMeta((IPersistentMap)binary__init.const__44);
        // The metadata for header->map tags its argument as ByteBuffer, unqualified, so the name
        // resolves through the namespace's imports.
        headerToMapVar.bindRoot(new binary$header__GT_map());
        Var consumerRequestVar = binary__init.const__45;
        consumerRequestVar.setMeta((IPersistentMap)binary__init.const__48);
        // consumer-request's metadata records a :pre condition that seconds is not negative and a
        // :post condition on the result's length, both kept as plain forms in the arglist
        // metadata.
        consumerRequestVar.bindRoot(new binary$consumer_request());
        Var unmarshalConsumerRequestVar = binary__init.const__49;
        unmarshalConsumerRequestVar.setMeta((IPersistentMap)binary__init.const__52);
        unmarshalConsumerRequestVar.bindRoot(new binary$unmarshal_consumer_request());
        Var tagsafeReadVar = binary__init.const__53;
        tagsafeReadVar.setMeta((IPersistentMap)binary__init.const__56);
        // tagsafe-read takes a single argument named edn, according to its arglist metadata.
        tagsafeReadVar.bindRoot(new binary$tagsafe_read());
        Var bodyToMapVar = binary__init.const__57;
        bodyToMapVar.setMeta((IPersistentMap)binary__init.const__61);
        // body->map is the only var in this namespace whose metadata carries :private true, so
        // code in other namespaces cannot refer to it by plain symbol.
        bodyToMapVar.bindRoot(new binary$body__GT_map());
        Var headerMapPredVar = binary__init.const__62;
        headerMapPredVar.setMeta((IPersistentMap)binary__init.const__65);
        // The three predicate vars follow. Their arglists destructure map keys: magic and
        // content-size for header maps, catchup-secs for consumer requests, and header, body,
        // content-size and timestamp for envelopes.
        headerMapPredVar.bindRoot(new binary$header_map_QMARK_());
        Var consumerRequestMapPredVar = binary__init.const__66;
        consumerRequestMapPredVar.setMeta((IPersistentMap)binary__init.const__69);
        consumerRequestMapPredVar.bindRoot(new binary$consumer_request_map_QMARK_());
        Var envelopePredVar = binary__init.const__70;
        envelopePredVar.setMeta((IPersistentMap)binary__init.const__73);
        envelopePredVar.bindRoot(new binary$envelope_QMARK_());
        Var mapToEnvelopeVar = binary__init.const__74;
        mapToEnvelopeVar.setMeta((IPersistentMap)binary__init.const__77);
        // map->envelope's metadata records a :pre of map? on its argument and a :post of envelope?
        // on its result, so envelope? must be bound before it runs; here it is bound just above.
        mapToEnvelopeVar.bindRoot(new binary$map__GT_envelope());
        Var unmarshalEnvelopeVar = binary__init.const__78;
        unmarshalEnvelopeVar.setMeta((IPersistentMap)binary__init.const__81);
        // unmarshal-envelope destructures header and body from an envelope and records envelope?
        // as its precondition.
        unmarshalEnvelopeVar.bindRoot(new binary$unmarshal_envelope());
        Var readEnvelopeVar = binary__init.const__82;
        readEnvelopeVar.setMeta((IPersistentMap)binary__init.const__85);
        // read-envelope's argument is tagged ReadableByteChannel, and its :post condition requires
        // the result to satisfy envelope?.
        readEnvelopeVar.bindRoot(new binary$read_envelope());
        Var writeEnvelopeVar = binary__init.const__86;
        writeEnvelopeVar.setMeta((IPersistentMap)binary__init.const__89);
        // write-envelope takes a WritableByteChannel plus an envelope map destructured for header
        // and body. Its doc string says it returns a byte count.
        writeEnvelopeVar.bindRoot(new binary$write_envelope());
        Var readConsumerRequestVar = binary__init.const__90;
        readConsumerRequestVar.setMeta((IPersistentMap)binary__init.const__93);
        // This is the last var bound. Once it is in place, every var interned in __init0 has
        // metadata and a root.
        readConsumerRequestVar.bindRoot(new binary$read_consumer_request());
    }
    
    /**
     * Only looks up vars and builds constant data; nothing here invokes namespace code. That is
     * why it can run before the namespace bindings are pushed.
     */
    public static void __init0() {
        // RT.var interns the var if it does not yet exist, so these lookups succeed even before
        // the target namespace defines a value.
        binary__init.const__0 = (Var)RT.var("clojure.core", "in-ns");
        // The namespace symbol is stored as an AFn and cast back to Symbol for the comparison in
        // load.
        binary__init.const__1 = (AFn)((Object)Symbol.intern(null, "jalviza.tap.binary"));
        binary__init.const__2 = (AFn)((Object)Symbol.intern(null, "clojure.core"));
        // Refers to the shared reflection-warning var, not one owned by this namespace; load sets
        // only its thread binding.
        binary__init.const__3 = (Var)RT.var("clojure.core", "*warn-on-reflection*");
        binary__init.const__4 = (Var)RT.var("jalviza.tap.binary", "MAGIC");
        // Metadata maps record the source file and position alongside :const, :doc, :arglists or
        // :private, depending on the var.
        binary__init.const__11 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "const"), Boolean.TRUE, RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        // The value is stored boxed as a Long, which is the type the var's root will hold.
        binary__init.const__12 = (Object)1056522895L;
        binary__init.const__13 = (Var)RT.var("jalviza.tap.binary", "HEADER_LENGTH");
        binary__init.const__15 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "const"), Boolean.TRUE, RT.keyword(null, "line"), 16, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__16 = (Object)32L;
        binary__init.const__17 = (Var)RT.var("jalviza.tap.binary", "CONSUMER_REQUEST_LENGTH");
        binary__init.const__19 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "const"), Boolean.TRUE, RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        // Like the other two constants, this is boxed as a Long, not an Integer.
        binary__init.const__20 = (Object)4L;
        binary__init.const__21 = (Var)RT.var("jalviza.tap.binary", "pid");
        // pid's metadata has no :const flag, unlike the three numeric constants before it, so
        // readers dereference the var at run time.
        binary__init.const__24 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj", RT.keyword(null, "doc"), "Process id"}));
        binary__init.const__25 = (Var)RT.var("clojure.edn", "read-string");
        binary__init.const__26 = (Var)RT.var("clojure.string", "replace");
        // The pattern matches from the first '@' to the end of the string.
        binary__init.const__27 = (Object)Pattern.compile("@.*");
        binary__init.const__28 = (Var)RT.var("jalviza.tap.binary", "header-buffer");
        // The arglist carries a java.nio.ByteBuffer tag on the empty argument vector, which marks
        // the return type of header-buffer for callers.
        binary__init.const__32 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create()).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "java.nio.ByteBuffer")})))), RT.keyword(null, "doc"), "Allcoate the fixed-sized byte buffered for a tap headers", RT.keyword(null, "line"), 26, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__33 = (Var)RT.var("jalviza.tap.binary", "consumer-request-buffer");
        binary__init.const__36 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create()).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "java.nio.ByteBuffer")})))), RT.keyword(null, "line"), 31, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__37 = (Var)RT.var("jalviza.tap.binary", "header");
        // header's arglist takes content-size and timestamp. Its doc says it records the calling
        // thread's id, so it should be called from the thread that produced the body.
        binary__init.const__40 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "content-size"), Symbol.intern(null, "timestamp")))), RT.keyword(null, "doc"), "Create a header. This sets tid and so should be called from\nthe original body-producing thread. Returns a byte buffer", RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__41 = (Var)RT.var("jalviza.tap.binary", "header->map");
        binary__init.const__44 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern(null, "header")).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "ByteBuffer")}))))), RT.keyword(null, "doc"), "Read header binary into a Clojure map.", RT.keyword(null, "line"), 47, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__45 = (Var)RT.var("jalviza.tap.binary", "consumer-request");
        // The :pre and :post entries are nested lists of symbols with their own source positions,
        // stored verbatim as data inside the arglist metadata.
        binary__init.const__48 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(Symbol.intern(null, "seconds"))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "pre"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "not"), ((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "neg?"), Symbol.intern(null, "seconds")))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "line"), (Object)61, RT.keyword(null, "column"), (Object)15}))))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "line"), (Object)61, RT.keyword(null, "column"), (Object)10}))), RT.keyword(null, "post"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "="), Symbol.intern(null, "CONSUMER_REQUEST_LENGTH"), ((IObj)PersistentList.create(Arrays.asList(Symbol.intern("bbuf", "remaining"), Symbol.intern(null, "%")))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "line"), (Object)62, RT.keyword(null, "column"), (Object)38}))))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "line"), (Object)62, RT.keyword(null, "column"), (Object)11})))})))), RT.keyword(null, "doc"), "Create a consumer request. This sets a timestamp based on\nthe consumer's clock. Returns a byte buffer.", RT.keyword(null, "line"), 57, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__49 = (Var)RT.var("jalviza.tap.binary", "unmarshal-consumer-request");
        binary__init.const__52 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern(null, "request")).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "ByteBuffer")}))))), RT.keyword(null, "line"), 67, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__53 = (Var)RT.var("jalviza.tap.binary", "tagsafe-read");
        binary__init.const__56 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "edn")))), RT.keyword(null, "line"), 72, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__57 = (Var)RT.var("jalviza.tap.binary", "body->map");
        // Besides :private, the doc string names unwrap-envelope, but no var by that name is
        // interned in __init0.
        binary__init.const__61 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern(null, "body")).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "ByteBuffer")}))))), RT.keyword(null, "doc"), "Helper for unwrap-envelope", RT.keyword(null, "line"), 81, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__62 = (Var)RT.var("jalviza.tap.binary", "header-map?");
        binary__init.const__65 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[] {RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "magic"), Symbol.intern(null, "content-size"))})))), RT.keyword(null, "doc"), "Is a map read by header->map a valid header map?", RT.keyword(null, "line"), 86, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__66 = (Var)RT.var("jalviza.tap.binary", "consumer-request-map?");
        binary__init.const__69 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[] {RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "catchup-secs"))})))), RT.keyword(null, "line"), 92, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__70 = (Var)RT.var("jalviza.tap.binary", "envelope?");
        binary__init.const__73 = (AFn)((Object)RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[] {RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "header"), Symbol.intern(null, "body"), Symbol.intern(null, "content-size"), Symbol.intern(null, "timestamp"))})))), RT.keyword(null, "line"), 96, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj"}));
        binary__init.const__74 = (Var)RT.var("jalviza.tap.binary", "map->envelope");
        // The :pre and :post forms here reference map? and envelope? only as symbols; nothing is
        // resolved until the function itself runs.
        binary__init.const__77 = (AFn)((Object)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(Symbol.intern(null, "m"))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "pre"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "map?"), Symbol.intern(null, "m")))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "line"), (Object)106, RT.keyword(null, "column"), (Object)10 }))), RT.keyword(null, "post"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "envelope?"), Symbol.intern(null, "%")))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "line"), (Object)107, RT.keyword(null, "column"), (Object)11 }))) })))), RT.keyword(null, "doc"), "Given a map, produce an envelope.", RT.keyword(null, "line"), 103, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj" }));
        binary__init.const__78 = (Var)RT.var("jalviza.tap.binary", "unmarshal-envelope");
        binary__init.const__81 = (AFn)((Object)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(RT.map(new Object[] { RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "header"), Symbol.intern(null, "body")), RT.keyword(null, "as"), Symbol.intern(null, "m") }))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "pre"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "envelope?"), Symbol.intern(null, "m")))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "line"), (Object)120, RT.keyword(null, "column"), (Object)10 }))) })))), RT.keyword(null, "doc"), "Deserialized the byte buffers in an envelope, returning a map\nwith :header and :body keys.", RT.keyword(null, "line"), 116, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj" }));
        binary__init.const__82 = (Var)RT.var("jalviza.tap.binary", "read-envelope");
        binary__init.const__85 = (AFn)((Object)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(((IObj)Symbol.intern(null, "sc")).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "ReadableByteChannel") })))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "post"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "envelope?"), Symbol.intern(null, "%")))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "line"), (Object)127, RT.keyword(null, "column"), (Object)11 }))) })))), RT.keyword(null, "doc"), "Returns an envelope or throws.", RT.keyword(null, "line"), 124, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj" }));
        binary__init.const__86 = (Var)RT.var("jalviza.tap.binary", "write-envelope");
        // The arglist binds the whole map as envelope with :as, so the :pre check can test the
        // entire map while header and body are destructured from it.
        binary__init.const__89 = (AFn)((Object)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(((IObj)Tuple.create(((IObj)Symbol.intern(null, "wc")).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "WritableByteChannel") })), RT.map(new Object[] { RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "header"), Symbol.intern(null, "body")), RT.keyword(null, "as"), Symbol.intern(null, "envelope") }))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "pre"), Tuple.create(((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "envelope?"), Symbol.intern(null, "envelope")))).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "line"), (Object)143, RT.keyword(null, "column"), (Object)10 }))) })))), RT.keyword(null, "doc"), "Writes an envelope. Returns count of bytes written or throws.", RT.keyword(null, "line"), 140, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj" }));
        binary__init.const__90 = (Var)RT.var("jalviza.tap.binary", "read-consumer-request");
        // The doc says read-consumer-request returns a consumer-request map or throws. Its
        // argument is tagged ReadableByteChannel.
        binary__init.const__93 = (AFn)((Object)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern(null, "rc")).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword(null, "tag"), Symbol.intern(null, "ReadableByteChannel") }))))), RT.keyword(null, "doc"), "Returns a consumer-request map, or throws.", RT.keyword(null, "line"), 146, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/binary.clj" }));
    }
}
