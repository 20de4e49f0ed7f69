/*
 * Loads the jalviza.tap.producer namespace into the Clojure runtime. The static block first fills
 * the constant fields with vars, symbols, keywords and metadata maps, then runs load with
 * namespace and class-loader bindings pushed. load switches into the namespace, defines the
 * ProducerSPI protocol with its single write method, and binds the create var to its function
 * along with its metadata. The constants must be set before load runs, because every step of load
 * reads them.
 */
package jalviza.tap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class producer__init{
/**
 * Vars, symbols, keywords and maps read by load; __init0 sets them all, and the missing indexes
 * are simply never declared.
 */
public static Var const__0;
public static AFn const__1;
public static AFn const__2;
public static Var const__3;
public static Var const__5;
public static Var const__6;
public static Var const__7;
public static Keyword const__8;
public static Var const__9;
public static ISeq const__10;
public static Var const__11;
public static Var const__12;
public static AFn const__16;
public static Keyword const__17;
public static AFn const__18;
public static Keyword const__19;
public static Keyword const__20;
public static AFn const__22;
public static Keyword const__23;
public static Var const__24;
public static Var const__25;
public static Var const__26;
public static AFn const__27;
public static AFn const__28;
public static Keyword const__29;
public static Var const__30;
public static Var const__32;
public static AFn const__40;

static{
 // This call must come first, since load reads these fields and would meet nulls otherwise.
 __init0();
 // Pushes thread bindings for the current namespace and this class's loader, so in-ns and later
 // definitions act within them; the finally block pops them.
 clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.producer__init").getClassLoader());
 try{
 load();
 }
 catch(Exception e){
 // sneakyThrow rethrows the original exception, so the static block can raise a checked exception
 // without declaring it.
 throw clojure.lang.Util.sneakyThrow(e);
 }
 finally{
 // This runs in finally so the pushed bindings are removed whether load succeeds or throws.
 Var.popThreadBindings();
 }
}

/**
 * RT.var looks up each var by namespace and name, creating it if absent. The write doc string and
 * its arglist [_ m] appear in several constants because separate steps of load each take one.
 */
public static void __init0(){
const__0 = (Var)RT.var("clojure.core", "in-ns");
const__1 = (AFn)(Object)Symbol.intern(null, "jalviza.tap.producer");
const__2 = (AFn)(Object)Symbol.intern(null, "clojure.core");
const__3 = (Var)RT.var("clojure.core", "*warn-on-reflection*");
const__5 = (Var)RT.var("clojure.core", "alter-meta!");
const__6 = (Var)RT.var("jalviza.tap.producer", "ProducerSPI");
const__7 = (Var)RT.var("clojure.core", "assoc");
const__8 = (Keyword)RT.keyword(null, "doc");
const__9 = (Var)RT.var("clojure.core", "assert-same-protocol");
// A one-element list with the write symbol and its metadata, passed with the ProducerSPI var to
// assert-same-protocol.
const__10 = (ISeq)(Object)PersistentList.create(Arrays.asList(new Object[]{((IObj)Symbol.intern(null, "write")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))}))}))}));
const__11 = (Var)RT.var("clojure.core", "alter-var-root");
const__12 = (Var)RT.var("clojure.core", "merge");
// Names the backing interface both as a symbol and as the loaded Class; the protocol map is built
// from this.
const__16 = (AFn)(Object)RT.map(new Object[]{RT.keyword(null, "on"), Symbol.intern(null, "jalviza.tap.producer.ProducerSPI"), RT.keyword(null, "on-interface"), RT.classForName("jalviza.tap.producer.ProducerSPI")});
const__17 = (Keyword)RT.keyword(null, "sigs");
// Signature map keyed by :write with its name, arglists and doc; it becomes the protocol's :sigs
// entry.
const__18 = (AFn)(Object)RT.map(new Object[]{RT.keyword(null, "write"), RT.map(new Object[]{RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "write")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))}))})), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))})), RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down."})});
const__19 = (Keyword)RT.keyword(null, "var");
const__20 = (Keyword)RT.keyword(null, "method-map");
const__22 = (AFn)(Object)RT.map(new Object[]{RT.keyword(null, "write"), RT.keyword(null, "write")});
const__23 = (Keyword)RT.keyword(null, "method-builders");
const__24 = (Var)RT.var("clojure.core", "intern");
const__25 = (Var)RT.var("clojure.core", "*ns*");
const__26 = (Var)RT.var("clojure.core", "with-meta");
const__27 = (AFn)((IObj)Symbol.intern(null, "write")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))}))}));
const__28 = (AFn)(Object)RT.map(new Object[]{RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "write")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))}))})), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "m"))})), RT.keyword(null, "doc"), "Returns true if write of map m will be\nattempted, false if producer has shut down."});
const__29 = (Keyword)RT.keyword(null, "protocol");
const__30 = (Var)RT.var("clojure.core", "-reset-methods");
const__32 = (Var)RT.var("jalviza.tap.producer", "create");
// Metadata for create: one argument addr, a doc string and its source position.
const__40 = (AFn)(Object)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "addr"))})), RT.keyword(null, "doc"), "Create a tap producer writing to a service at address.", RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/producer.clj"});
}

/**
 * The order matters: in-ns comes first so the later interns land in jalviza.tap.producer, then the
 * protocol is built, then create.
 */
public static void load() throws Exception{
// clojure.core/in-ns
 ((IFn)const__0.getRawRoot()).invoke(const__1);
 ((IFn)new producer$loading__7707__auto____7327()).invoke();
 // This skips the transaction only when the namespace is clojure.core itself; here the two symbols
 // differ, so the block always runs.
 if(!((Symbol)const__1).equals(const__2)){
 // runInTransaction runs the callable inside an STM transaction and retries it on conflict.
 LockingTransaction.runInTransaction((Callable)new producer$fn__7329());
 }
 // Sets the thread binding pushed in the static block. The steps after this clear the ProducerSPI
 // doc and check its signatures. They then merge in a map with :on, :sigs, :var, :method-map and a
 // builder that interns write with :protocol metadata, and finally reset the protocol's method
 // caches.
 const__3.set(Boolean.TRUE);
 ((IFn)new producer$fn__7333()).invoke();
 ((IFn)const__5.getRawRoot()).invoke(const__6, const__7.getRawRoot(), const__8, null);
 ((IFn)const__9).invoke(const__6, const__10);
// defines the ProducerSPI protocol map and its method builders
 ((IFn)const__11.getRawRoot()).invoke(const__6, const__12.getRawRoot(), ((IFn)const__7.getRawRoot()).invoke(const__16, const__17, const__18, const__19, const__6, const__20, const__22, const__23, RT.mapUniqueKeys(new Object[]{((IFn)const__24.getRawRoot()).invoke(const__25.get(), ((IFn)const__26.getRawRoot()).invoke(const__27, ((IFn)const__12.getRawRoot()).invoke(const__28, RT.mapUniqueKeys(new Object[]{const__29, const__6})))), new producer$fn__7336()})));
 ((IFn)const__30.getRawRoot()).invoke(const__6.getRawRoot());
 ((IFn)new producer$fn__7349()).invoke();
 // Attaches the addr arglist, doc and source position from const__40 to the create var.
 const__32.setMeta((IPersistentMap)const__40);
 // Sets the create var's root, which every thread shares, to a new function instance and replaces
 // any earlier root.
 const__32.bindRoot(new producer$create());
}
}
