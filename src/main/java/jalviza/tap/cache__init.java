/*
 * Loads the Clojure namespace jalviza.tap.cache. The static block first fills the static fields
 * with vars, keywords, symbols and metadata maps. It then pushes namespace and class-loader
 * bindings and runs load. load switches into the namespace and defines the EnvelopeCache protocol
 * with its put and contents methods. It then installs the private describe-cache function, a
 * print-method entry for the DequeCache class, and the create function. The fields are written by
 * __init0 and read by load, so __init0 has to run first, as the static block does.
 */
package jalviza.tap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class cache__init {
    /**
     * All of these fields are assigned in __init0 and only read afterwards by load.
     */
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Var warnOnReflectionVar;
    public static Var alterMetaVar;
    public static Var envelopeCacheVar;
    public static Var assocVar;
    public static Keyword docKeyword;
    public static Var assertSameProtocolVar;
    public static ISeq protocolSpecs;
    public static Var alterVarRootVar;
    public static Var mergeVar;
    public static AFn protocolMeta;
    public static Keyword sigsKeyword;
    public static AFn sigs;
    public static Keyword varKeyword;
    public static Keyword methodMapKeyword;
    public static AFn methodMap;
    public static Keyword methodBuildersKeyword;
    public static Var internVar;
    public static Var nsVar;
    public static Var withMetaVar;
    public static AFn contentsSymbolWithMeta;
    public static AFn contentsSig;
    public static Keyword protocolKeyword;
    public static AFn putSymbolWithMeta;
    public static AFn putSig;
    public static Var resetMethodsVar;
    public static Var describeCacheVar;
    public static AFn describeCacheMeta;
    public static Var printMethodVar;
    public static Object dequeCacheClass;
    public static Var createVar;
    public static AFn createMeta;

    /**
     * Runs the namespace's top-level steps in order. The protocol var gets its merged map before
     * -reset-methods rebuilds its method functions from the method builders. So those two calls
     * must stay in this order, and both must come before anything that dispatches on
     * EnvelopeCache.
     */
    public static void load() throws Exception {
        ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
        ((IFn) new cache$loading__7707__auto____219()).invoke();
        // nsSymbol and coreSymbol are fixed constants that always differ, so the transaction below
        // runs on every load.
        if (!((Symbol) nsSymbol).equals(coreSymbol)) {
            // Runs the callable inside an STM transaction. A failure inside it propagates out of
            // load.
            LockingTransaction.runInTransaction((Callable) new cache$fn__221());
        }
        // Var.set only succeeds when the var has a thread binding. The bindings pushed in the
        // static block supply one, so the flag is set for this loading thread only.
        warnOnReflectionVar.set(Boolean.TRUE);
        ((IFn) new cache$fn__227()).invoke();
        // defprotocol EnvelopeCache: clear the doc, then attach signatures and method builders
        ((IFn) alterMetaVar.getRawRoot()).invoke(envelopeCacheVar, assocVar.getRawRoot(), docKeyword, null);
        ((IFn) assertSameProtocolVar).invoke(envelopeCacheVar, protocolSpecs);
        ((IFn) alterVarRootVar.getRawRoot())
                .invoke(envelopeCacheVar, mergeVar.getRawRoot(),
                ((IFn) assocVar.getRawRoot())
                .invoke(protocolMeta, sigsKeyword, sigs, varKeyword, envelopeCacheVar, methodMapKeyword, methodMap,
                methodBuildersKeyword,
                RT.map(new Object[]{((IFn) internVar.getRawRoot())
                .invoke(nsVar.get(),
                ((IFn) withMetaVar.getRawRoot())
                .invoke(contentsSymbolWithMeta,
                ((IFn) mergeVar.getRawRoot()).invoke(contentsSig,
                RT.mapUniqueKeys(new Object[]{protocolKeyword, envelopeCacheVar})))),
                new cache$fn__230(),
                ((IFn) internVar.getRawRoot())
                .invoke(nsVar.get(),
                ((IFn) withMetaVar.getRawRoot())
                .invoke(putSymbolWithMeta,
                ((IFn) mergeVar.getRawRoot()).invoke(putSig,
                RT.mapUniqueKeys(new Object[]{protocolKeyword, envelopeCacheVar})))),
                new cache$fn__241()})));
        ((IFn) resetMethodsVar.getRawRoot()).invoke(envelopeCacheVar.getRawRoot());
        ((IFn) new cache$fn__254()).invoke();
        // describe-cache is marked private and given one DequeCache-tagged cache argument and its
        // source position, all before its root function is bound.
        describeCacheVar.setMeta((IPersistentMap) describeCacheMeta);
        describeCacheVar.bindRoot(new cache$describe_cache());
        ((MultiFn) printMethodVar.getRawRoot()).addMethod(dequeCacheClass, (IFn) new cache$fn__261());
        // The metadata gives create a single max-size argument. The var is bound to its function
        // right after.
        createVar.setMeta((IPersistentMap) createMeta);
        createVar.bindRoot(new cache$create());
    }

    /**
     * Resolves every var, keyword and constant that load needs. RT.var interns a var that does not
     * exist yet. So EnvelopeCache, describe-cache and create exist from here on as unbound vars
     * until load binds them.
     */
    public static void __init0() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn) Symbol.intern(null, "jalviza.tap.cache");
        coreSymbol = (AFn) Symbol.intern(null, "clojure.core");
        warnOnReflectionVar = (Var) RT.var("clojure.core", "*warn-on-reflection*");
        alterMetaVar = (Var) RT.var("clojure.core", "alter-meta!");
        envelopeCacheVar = (Var) RT.var("jalviza.tap.cache", "EnvelopeCache");
        assocVar = (Var) RT.var("clojure.core", "assoc");
        docKeyword = (Keyword) RT.keyword(null, "doc");
        assertSameProtocolVar = (Var) RT.var("clojure.core", "assert-same-protocol");
        // The method specs handed to assert-same-protocol. put takes [_ env], contents takes [_],
        // and neither has a doc string.
        protocolSpecs = (ISeq) PersistentList.create(Arrays.asList(new Object[]{((IObj) Symbol.intern(null, "put"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))}))})),
                ((IObj) Symbol.intern(null, "contents"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))}))}))}));
        alterVarRootVar = (Var) RT.var("clojure.core", "alter-var-root");
        mergeVar = (Var) RT.var("clojure.core", "merge");
        // The base protocol map, naming the EnvelopeCache interface. RT.classForName loads that
        // interface right here, so if it is not on the class path, initialisation of this class
        // fails.
        protocolMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "on"),
                Symbol.intern(null, "jalviza.tap.cache.EnvelopeCache"), RT.keyword(null, "on-interface"),
                RT.classForName("jalviza.tap.cache.EnvelopeCache")});
        sigsKeyword = (Keyword) RT.keyword(null, "sigs");
        // Signatures keyed by method keyword. Each entry holds the method's name symbol (with
        // metadata), its arglists and a nil doc. load stores this map under :sigs.
        sigs = (AFn) RT.map(new Object[]{RT.keyword(null, "put"),
                RT.map(new Object[]{RT.keyword(null, "name"),
                ((IObj) Symbol.intern(null, "put"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))}))})), RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))})), RT.keyword(null, "doc"), null}), RT.keyword(null, "contents"),
                RT.map(new Object[]{RT.keyword(null, "name"),
                ((IObj) Symbol.intern(null, "contents"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))}))})),
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))})),
                RT.keyword(null, "doc"), null})});
        varKeyword = (Keyword) RT.keyword(null, "var");
        methodMapKeyword = (Keyword) RT.keyword(null, "method-map");
        // Maps each protocol method keyword to the interface method keyword. For both put and
        // contents the two are the same.
        methodMap = (AFn) RT.map(new Object[]{RT.keyword(null, "contents"), RT.keyword(null, "contents"),
                RT.keyword(null, "put"), RT.keyword(null, "put")});
        methodBuildersKeyword = (Keyword) RT.keyword(null, "method-builders");
        internVar = (Var) RT.var("clojure.core", "intern");
        nsVar = (Var) RT.var("clojure.core", "*ns*");
        withMetaVar = (Var) RT.var("clojure.core", "with-meta");
        // The contents symbol with its arglist metadata. In load, with-meta attaches its signature
        // merged with {:protocol EnvelopeCache}, and the result names the interned contents var.
        contentsSymbolWithMeta = (AFn) ((IObj) Symbol.intern(null, "contents"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))}))}));
        // The contents signature. It repeats the contents entry of sigs, so a change to that
        // method's arglists must be made in both places.
        contentsSig = (AFn) RT.map(new Object[]{RT.keyword(null, "name"),
                ((IObj) Symbol.intern(null, "contents"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))}))})),
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"))})),
                RT.keyword(null, "doc"), null});
        protocolKeyword = (Keyword) RT.keyword(null, "protocol");
        // The put symbol with its [_ env] arglist. It is used the same way as the contents symbol,
        // to intern the put var.
        putSymbolWithMeta = (AFn) ((IObj) Symbol.intern(null, "put"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))}))}));
        // The put signature. It repeats the put entry of sigs and must stay in step with it.
        putSig = (AFn) RT.map(new Object[]{RT.keyword(null, "name"),
                ((IObj) Symbol.intern(null, "put"))
                .withMeta((IPersistentMap) RT.map(new Object[]{RT.keyword(null, "doc"), null,
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))}))})), RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"),
                Symbol.intern(null, "env"))})), RT.keyword(null, "doc"), null});
        // clojure.core/-reset-methods, called after the protocol map is merged so that the method
        // vars pick up the new builders.
        resetMethodsVar = (Var) RT.var("clojure.core", "-reset-methods");
        describeCacheVar = (Var) RT.var("jalviza.tap.cache", "describe-cache");
        // Metadata for describe-cache: private, a single cache argument tagged DequeCache, and its
        // source position in jalviza/tap/cache.clj.
        describeCacheMeta = (AFn) RT.map(new Object[] { RT.keyword(null, "private") , Boolean.TRUE , RT.keyword(null, "arglists") , PersistentList.create(Arrays.asList(new Object[] { Tuple.create( ((IObj)(Symbol.intern(null, "cache"))).withMeta(((IPersistentMap)(RT.map(new Object[] { RT.keyword(null, "tag") , Symbol.intern(null, "DequeCache") })))) ) })), RT.keyword(null, "line") , Integer.valueOf(32), RT.keyword(null, "column") , Integer.valueOf(1), RT.keyword(null, "file") , "jalviza/tap/cache.clj" });
        printMethodVar = (Var) RT.var("clojure.core", "print-method");
        // Loaded eagerly because print-method dispatches on the class object. Loading fails here
        // if DequeCache is missing.
        dequeCacheClass = RT.classForName("jalviza.tap.cache.DequeCache");
        createVar = (Var) RT.var("jalviza.tap.cache", "create");
        // Metadata for create: a single max-size argument and its source position in
        // jalviza/tap/cache.clj.
        createMeta = (AFn) RT.map(new Object[] { RT.keyword(null, "arglists") , PersistentList.create(Arrays.asList(new Object[] { Tuple.create( Symbol.intern(null, "max-size") ) })), RT.keyword(null, "line") , Integer.valueOf(41), RT.keyword(null, "column") , Integer.valueOf(1), RT.keyword(null, "file") , "jalviza/tap/cache.clj" });
    }

    static {
        // Must run before load, because every field read in load is still null until this call
        // assigns it.
        __init0();
        // Pushes thread bindings, including *ns* and *warn-on-reflection*, so that in-ns and
        // Var.set inside load change thread-local values. The namespace is loaded through this
        // class's own class loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.cache__init").getClassLoader());
        try {
            load();
        } catch (Exception e) {
            // sneakyThrow rethrows the original exception without wrapping it. The JVM then
            // reports it as a failure to initialise this class.
            throw clojure.lang.Util.sneakyThrow(e);
        } finally {
            // Runs whether load succeeds or throws, so the bindings pushed above, including the
            // reflection flag, never outlive loading.
            Var.popThreadBindings();
        }
    }

}
