/*
 * Loads the jalviza.tap.service namespace when this class is initialized. The static block first
 * fills every static field through __init0 with vars, symbols, keywords and constant maps, then
 * runs load between a push and a pop of thread bindings. load switches into the namespace and
 * defines the ServerImpl protocol with its four methods. It then gives describe-server, create and
 * -main their metadata and root functions, and registers a printer for the Server class. Every
 * field is written only by __init0 and read by load, so __init0 must run first.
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

public class service__init{
/**
 * Each Var field comes from RT.var, which returns the named var and creates it in its namespace if
 * it is absent, so load works on the same Var objects that other code refers to by name.
 */
public static Var inNsVar;
public static AFn serviceNsSymbol;
public static AFn clojureCoreSymbol;
public static Var warnOnReflectionVar;
public static Var alterMetaVar;
public static Var serverImplVar;
public static Var assocVar;
public static Keyword docKeyword;
public static Var assertSameProtocolVar;
/**
 * Holds the four protocol method symbols, each carrying doc and arglists metadata, as they are
 * passed to assert-same-protocol.
 */
public static ISeq protocolSeq;
public static Var alterVarRootVar;
public static Var mergeVar;
public static AFn protocolMap;
public static Keyword sigsKeyword;
public static AFn sigsMap;
public static Keyword varKeyword;
public static Keyword methodMapKeyword;
public static AFn methodMapValue;
public static Keyword methodBuildersKeyword;
public static Var internVar;
public static Var nsVar;
public static Var withMetaVar;
public static AFn producerLoopWithMeta;
public static AFn producerLoopNameMap;
public static Keyword protocolKeyword;
public static AFn consumerLoopWithMeta;
public static AFn consumerLoopNameMap;
public static AFn catchupLoopWithMeta;
public static AFn catchupLoopNameMap;
public static AFn consumerHandlerWithMeta;
public static AFn consumerHandlerNameMap;
public static Var resetMethodsVar;
public static Var describeServerVar;
public static AFn describeServerMeta;
public static Var printMethodVar;
/**
 * Typed Object because it is only used as the dispatch value when a method is added to
 * print-method.
 */
public static Object serverClass;
public static Var createVar;
public static AFn createMeta;
public static Var mainVar;
public static AFn mainMeta;
static{
	// Must precede load: load dereferences these fields, and an unset field would fail there with
	// a NullPointerException.
	__init0();
	// Pushes thread bindings for the current namespace and for this class's loader, so the code
	// run by load resolves and defines names in that context.
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.service__init").getClassLoader());
	try{
		load();
	} catch (Exception e) {
		// sneakyThrow rethrows the checked exception without wrapping it, so class initialization
		// fails with the original exception as its cause.
		throw clojure.lang.Util.sneakyThrow(e);
	} finally {
		// Runs whether load returns or throws, so the bindings pushed above never outlive
		// initialization.
		Var.popThreadBindings();
	}
}
/**
 * Defining the protocol takes several steps. in-ns makes jalviza.tap.service the bound *ns*. The
 * ServerImpl var's doc metadata is set to nil, and the method symbols are checked. The ServerImpl
 * root is then merged with a map holding :on, :on-interface, :sigs, :var, :method-map and
 * :method-builders. Each builder key is a method var interned into *ns*, with :protocol pointing
 * back at ServerImpl. -reset-methods then reads that merged root value, so it must come after the
 * merge.
 */
public static void load() throws Exception{
	((IFn)inNsVar.getRawRoot()).invoke(serviceNsSymbol);
	((IFn)new service$loading__7707__auto____7358()).invoke();
	// The two symbols always differ here, so the transaction always runs; the test only skips it
	// when the namespace being loaded is clojure.core itself.
	if(!(serviceNsSymbol).equals(clojureCoreSymbol))
		LockingTransaction.runInTransaction((Callable)new service$fn__7360());
	// set changes the current thread binding rather than the root value, so reflection warnings
	// are switched on only while that binding lasts.
	warnOnReflectionVar.set(RT.T);
	((IFn)new service$fn__7370()).invoke();
	((IFn)alterMetaVar.getRawRoot()).invoke(serverImplVar, assocVar.getRawRoot(), docKeyword, null);
	((IFn)assertSameProtocolVar).invoke(serverImplVar, protocolSeq);
	// merge the protocol description and its method builders into the ServerImpl protocol var
	((IFn)alterVarRootVar.getRawRoot()).invoke(serverImplVar, mergeVar.getRawRoot()
		, ((IFn)assocVar.getRawRoot()).invoke(protocolMap, sigsKeyword, sigsMap, varKeyword, serverImplVar
			, methodMapKeyword, methodMapValue
			, methodBuildersKeyword, RT.map(((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(producerLoopWithMeta
				, ((IFn)mergeVar.getRawRoot()).invoke(producerLoopNameMap, RT.mapUniqueKeys(protocolKeyword, serverImplVar)))), new service$fn__7373(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(consumerLoopWithMeta
				, ((IFn)mergeVar.getRawRoot()).invoke(consumerLoopNameMap, RT.mapUniqueKeys(protocolKeyword, serverImplVar)))), new service$fn__7386(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(catchupLoopWithMeta
				, ((IFn)mergeVar.getRawRoot()).invoke(catchupLoopNameMap, RT.mapUniqueKeys(protocolKeyword, serverImplVar)))), new service$fn__7401(), ((IFn)internVar.getRawRoot()).invoke(nsVar.get(), ((IFn)withMetaVar.getRawRoot()).invoke(consumerHandlerWithMeta
				, ((IFn)mergeVar.getRawRoot()).invoke(consumerHandlerNameMap, RT.mapUniqueKeys(protocolKeyword, serverImplVar)))), new service$fn__7414())));
	((IFn)resetMethodsVar.getRawRoot()).invoke(serverImplVar.getRawRoot());
	((IFn)new service$fn__7427()).invoke();
	// Metadata is attached before bindRoot, so from the moment the var holds its function it is
	// marked private and carries arglists [s] with s tagged Server.
	describeServerVar.setMeta((IPersistentMap)describeServerMeta);
	describeServerVar.bindRoot(new service$describe_server());
	((MultiFn)printMethodVar.getRawRoot()).addMethod(serverClass, new service$fn__7454());
	createVar.setMeta((IPersistentMap)createMeta);
	// create takes a single map argument whose keys are producer-addr, consumer-addr and
	// cache-size, per the metadata set just above.
	createVar.bindRoot(new service$create());
	mainVar.setMeta((IPersistentMap)mainMeta);
	// Bound last, after the protocol, the printer and create exist.
	mainVar.bindRoot(new service$_main());
}
/**
 * Only builds constants, resolves vars and loads two classes. RT.classForName fails if the
 * ServerImpl interface or the Server class cannot be loaded, which stops initialization before
 * load runs.
 */
public static void __init0(){
	inNsVar = (Var)RT.var("clojure.core","in-ns");
	serviceNsSymbol = Symbol.intern(null, "jalviza.tap.service");
	clojureCoreSymbol = Symbol.intern(null, "clojure.core");
	warnOnReflectionVar = (Var)RT.var("clojure.core","*warn-on-reflection*");
	alterMetaVar = (Var)RT.var("clojure.core","alter-meta!");
	// The protocol var; load replaces its root with the merged protocol map.
	serverImplVar = (Var)RT.var("jalviza.tap.service","ServerImpl");
	assocVar = (Var)RT.var("clojure.core","assoc");
	docKeyword = RT.keyword(null, "doc");
	assertSameProtocolVar = (Var)RT.var("clojure.core","assert-same-protocol");
	// consumer-loop takes three parameters [_ sc q] and the other three methods take [_ sc]. The
	// same signatures are repeated in sigsMap and in the WithMeta and NameMap fields, so a
	// signature change has to be made in all of them.
	protocolSeq = (ISeq)PersistentList.create(Arrays.asList(((IObj)Symbol.intern(null, "producer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for producer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))))
		, ((IObj)Symbol.intern(null, "consumer-handler")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for consumer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))))
		, ((IObj)Symbol.intern(null, "catchup-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Catchup consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))))
		, ((IObj)Symbol.intern(null, "consumer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Ongoing stream to consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q")))))) ));
	alterVarRootVar = (Var)RT.var("clojure.core","alter-var-root");
	mergeVar = (Var)RT.var("clojure.core","merge");
	// Base protocol map: :on names the interface by symbol and :on-interface holds the loaded
	// interface class.
	protocolMap = (AFn)RT.map(RT.keyword(null, "on"), Symbol.intern(null, "jalviza.tap.service.ServerImpl"), RT.keyword(null, "on-interface"), RT.classForName("jalviza.tap.service.ServerImpl"));
	sigsKeyword = RT.keyword(null, "sigs");
	// Maps each method keyword to its signature map, which holds :name, :arglists and :doc; load
	// stores it under :sigs.
	sigsMap = (AFn)RT.map(RT.keyword(null, "producer-loop"), RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "producer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for producer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Callback for producer socket connections")
		, RT.keyword(null, "consumer-handler"), RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "consumer-handler")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for consumer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Callback for consumer socket connections")
		, RT.keyword(null, "catchup-loop"), RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "catchup-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Catchup consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Catchup consumers")
		, RT.keyword(null, "consumer-loop"), RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "consumer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Ongoing stream to consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q")))), RT.keyword(null, "doc"), "Ongoing stream to consumers") );
	varKeyword = RT.keyword(null, "var");
	methodMapKeyword = RT.keyword(null, "method-map");
	// Each method keyword maps to itself, so each protocol method keyword is the same as its
	// method name.
	methodMapValue = (AFn)RT.map(RT.keyword(null, "producer-loop"), RT.keyword(null, "producer-loop"), RT.keyword(null, "consumer-loop"), RT.keyword(null, "consumer-loop"), RT.keyword(null, "catchup-loop"), RT.keyword(null, "catchup-loop"), RT.keyword(null, "consumer-handler"), RT.keyword(null, "consumer-handler"));
	methodBuildersKeyword = RT.keyword(null, "method-builders");
	internVar = (Var)RT.var("clojure.core","intern");
	nsVar = (Var)RT.var("clojure.core","*ns*");
	withMetaVar = (Var)RT.var("clojure.core","with-meta");
	// Name symbol given to intern at load. Its metadata is replaced there by producerLoopNameMap
	// merged with {:protocol ServerImpl var}, so the interned var carries :name, :arglists, :doc
	// and :protocol.
	producerLoopWithMeta = (AFn)((IObj)Symbol.intern(null, "producer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for producer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))));
	// The same signature map as the producer-loop entry in sigsMap; the two have to stay equal.
	producerLoopNameMap = (AFn)RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "producer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for producer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Callback for producer socket connections");
	protocolKeyword = RT.keyword(null, "protocol");
	consumerLoopWithMeta = (AFn)((IObj)Symbol.intern(null, "consumer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Ongoing stream to consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q"))))));
	// Includes q in arglists, unlike the other three method maps.
	consumerLoopNameMap = (AFn)RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "consumer-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Ongoing stream to consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"), Symbol.intern(null, "q")))), RT.keyword(null, "doc"), "Ongoing stream to consumers");
	catchupLoopWithMeta = (AFn)((IObj)Symbol.intern(null, "catchup-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Catchup consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))));
	catchupLoopNameMap = (AFn)RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "catchup-loop")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Catchup consumers", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Catchup consumers");
	consumerHandlerWithMeta = (AFn)((IObj)Symbol.intern(null, "consumer-handler")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for consumer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc"))))));
	consumerHandlerNameMap = (AFn)RT.map(RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "consumer-handler")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Callback for consumer socket connections", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"), Symbol.intern(null, "sc")))), RT.keyword(null, "doc"), "Callback for consumer socket connections");
	// Rebuilds the protocol's method dispatch from the :method-builders entry of the map it
	// receives.
	resetMethodsVar = (Var)RT.var("clojure.core","-reset-methods");
	describeServerVar = (Var)RT.var("jalviza.tap.service","describe-server");
	describeServerMeta = (AFn)RT.map(RT.keyword(null, "private"), RT.T, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "Server")))))), RT.keyword(null, "line"), 77, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/service.clj");
	printMethodVar = (Var)RT.var("clojure.core","print-method");
	// The dispatch class for the print-method entry added in load; it is loaded here, so a missing
	// class fails during __init0.
	serverClass = RT.classForName("jalviza.tap.service.Server");
	createVar = (Var)RT.var("jalviza.tap.service","create");
	// In the destructuring default, cache-size is the product (* 10 1000 1000). When the argument
	// map has no :cache-size, this gives 10 × 1000 × 1000 = 10,000,000. producer-addr and
	// consumer-addr have no defaults. The doc states that both sockets are bound before create
	// returns, and that it returns an AutoCloseable.
	createMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "producer-addr"), Symbol.intern(null, "consumer-addr"), Symbol.intern(null, "cache-size")), RT.keyword(null, "or"), RT.map(Symbol.intern(null, "cache-size"), ((IObj)PersistentList.create(Arrays.asList(Symbol.intern(null, "*"), 10L, 1000L, 1000L))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "line"), 95, RT.keyword(null, "column"), 21))))))), RT.keyword(null, "doc"), "Create a tap server service. Returns an AutoCloseable. Producer\nand consumer sockets are bound and ready for connections when\nthis call returns.", RT.keyword(null, "line"), 90, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/service.clj");
	mainVar = (Var)RT.var("jalviza.tap.service","-main");
	// Declares two arities for -main: three arguments (producer-port, consumer-host,
	// consumer-port), or four with cache-mb added.
	mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "producer-port"), Symbol.intern(null, "consumer-host"), Symbol.intern(null, "consumer-port")), Tuple.create(Symbol.intern(null, "producer-port"), Symbol.intern(null, "consumer-host"), Symbol.intern(null, "consumer-port"), Symbol.intern(null, "cache-mb")))), RT.keyword(null, "doc"), "Runs the tap server service, printing occasional status to stdout.", RT.keyword(null, "line"), 105, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "jalviza/tap/service.clj");
}
}
