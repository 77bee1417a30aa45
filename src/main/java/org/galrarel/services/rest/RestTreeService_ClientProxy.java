/*
 * Stands in for RestTreeService wherever it is injected, finding the real instance on every call
 * instead of holding one. Each override checks the bean field. If it is null, the call runs the
 * inherited code on the proxy itself; otherwise it goes to the instance returned by delegate().
 * Public API methods are forwarded as plain virtual calls. Helper methods declared on BaseApiImpl
 * or TreeApiImplWithAuthorization are instead invoked through Reflections by name and parameter
 * types, and the Object result is cast back. The only state is the bean reference fixed at
 * construction, so the proxy keeps nothing per call.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.Reflections;

import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogResponse;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeKeyBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.authz.ServerAccessContext;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.BaseApiImpl;
import org.galrarel.services.impl.TreeApiImplWithAuthorization;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.MetadataRewriter;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/*
 * Client proxy that forwards every call to the bean's contextual instance,
 * or to the superclass when no bean is set.
 */
public class RestTreeService_ClientProxy extends org.galrarel.services.rest.RestTreeService
        implements ClientProxy {

    /**
     * Bean metadata looked up once by identifier. Null means there is no bean, which switches
     * every override to the super path, and being final the choice holds for the proxy's whole
     * lifetime.
     */
    private final InjectableBean bean;

    public RestTreeService_ClientProxy(String beanId) {
        // Resolves through the current Arc container, so a running container is needed when the
        // proxy is built.
        this.bean = Arc.container().bean(beanId);
    }

    /**
     * Asks Arc for the bean's contextual instance on every call rather than caching it, so calls
     * made under different active contexts can reach different instances. It is only reached when
     * bean is non-null.
     */
    private org.galrarel.services.rest.RestTreeService delegate() {
        return (org.galrarel.services.rest.RestTreeService)
                ClientProxies.getDelegate(bean);
    }

    @Override
    public Object arc_contextualInstance() {
        // Reports the instance the proxy currently resolves to, not the proxy itself.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        // Returns the field as is, null included.
        return bean;
    }

    @Override
    public MergeResponse mergeRefIntoBranch(
            String branchName,
            String expectedHash,
            String fromRefName,
            String fromHash,
            Boolean keepIndividualCommits,
            String message,
            Collection<MergeKeyBehavior> keyMergeModes,
            MergeBehavior defaultKeyMergeMode,
            Boolean dryRun,
            Boolean fetchAdditionalInfo,
            Boolean returnConflictAsResult)
            throws NessieNotFoundException, NessieConflictException {
        // All eleven arguments are forwarded unchanged and in declared order. The Boolean flags
        // may be null and pass through untouched, and checked exceptions from the direct call
        // reach the caller.
        return bean == null
                ? super.mergeRefIntoBranch(
                        branchName,
                        expectedHash,
                        fromRefName,
                        fromHash,
                        keepIndividualCommits,
                        message,
                        keyMergeModes,
                        defaultKeyMergeMode,
                        dryRun,
                        fetchAdditionalInfo,
                        returnConflictAsResult)
                : delegate()
                        .mergeRefIntoBranch(
                                branchName,
                                expectedHash,
                                fromRefName,
                                fromHash,
                                keepIndividualCommits,
                                message,
                                keyMergeModes,
                                defaultKeyMergeMode,
                                dryRun,
                                fetchAdditionalInfo,
                                returnConflictAsResult);
    }

    @Override
    public VersionStore getStore() {
        // Instead of a direct call, the method is found by name on its declaring class BaseApiImpl
        // and invoked on the delegate. The empty type and argument arrays match its empty
        // parameter list, and the Object result is cast to VersionStore.
        return bean == null
                ? super.getStore()
                : (VersionStore)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "getStore", new Class[] {}, delegate(), new Object[] {});
    }

    @Override
    public String toString() {
        // Forwarding toString means logging the proxy shows the current contextual instance, while
        // with no bean it shows the proxy's own inherited text.
        return bean == null ? super.toString() : delegate().toString();
    }

    @Override
    public LogResponse getCommitLog(
            String namedRef,
            FetchOption fetchOption,
            String oldestHashLimit,
            String youngestHash,
            String filter,
            Integer maxRecords,
            String pageToken)
            throws NessieNotFoundException {
        // This string-based overload is forwarded directly, while the WithHash<NamedRef> overload
        // further down goes through reflection. All seven arguments, including null paging values,
        // pass through unchanged.
        return bean == null
                ? super.getCommitLog(
                        namedRef, fetchOption, oldestHashLimit, youngestHash, filter, maxRecords, pageToken)
                : delegate()
                        .getCommitLog(
                                namedRef,
                                fetchOption,
                                oldestHashLimit,
                                youngestHash,
                                filter,
                                maxRecords,
                                pageToken);
    }

    @Override
    public ServerAccessContext createAccessContext() {
        // Invoked reflectively on BaseApiImpl with no parameters. Whatever context the delegate
        // builds is returned without being stored here.
        return bean == null
                ? super.createAccessContext()
                : (ServerAccessContext)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "createAccessContext", new Class[] {}, delegate(), new Object[] {});
    }

    @Override
    public MetadataRewriter<CommitMeta> commitMetaUpdate(String message) {
        // The type array holds only String.class and must match the declared signature for the
        // lookup to find the method. The raw MetadataRewriter cast is unchecked, so a wrong type
        // argument would only show up where the caller uses the result.
        return bean == null
                ? super.commitMetaUpdate(message)
                : (MetadataRewriter)
                        Reflections.invokeMethod(
                                BaseApiImpl.class,
                                "commitMetaUpdate",
                                new Class[] {String.class},
                                delegate(),
                                new Object[] {message});
    }

    @Override
    public void deleteReference(
            Reference.ReferenceType referenceType, String namedRef, String expectedHash)
            throws NessieConflictException, NessieNotFoundException {
        // A void method can't use the conditional expression the other overrides use, so an
        // if/else picks the target.
        if (bean == null) {
            super.deleteReference(referenceType, namedRef, expectedHash);
        } else {
            // The three-argument overload is called directly, unlike the two-argument
            // deleteReference further down.
            delegate()
                    .deleteReference(referenceType, namedRef, expectedHash);
        }
    }

    @Override
    public Stream<KeyEntry> filterEntries(
            WithHash<NamedRef> hash, Stream<KeyEntry> entryStream, String filter) {
        // Looked up on TreeApiImplWithAuthorization rather than BaseApiImpl, with WithHash, Stream
        // and String as parameter types. The raw Stream cast leaves the element type unchecked,
        // and the incoming stream is passed along untouched.
        return bean == null
                ? super.filterEntries(hash, entryStream, filter)
                : (Stream)
                        Reflections.invokeMethod(
                                TreeApiImplWithAuthorization.class,
                                "filterEntries",
                                new Class[] {WithHash.class, Stream.class, String.class},
                                delegate(),
                                new Object[] {hash, entryStream, filter});
    }

    @Override
    public Branch getDefaultBranch() throws NessieNotFoundException {
        // Forwarded directly; NessieNotFoundException from the target reaches the caller.
        return bean == null
                ? super.getDefaultBranch()
                : delegate().getDefaultBranch();
    }

    @Override
    public Reference assignReference(
            Reference.ReferenceType referenceType,
            String namedRef,
            String expectedHash,
            Reference assignTo)
            throws NessieNotFoundException, NessieConflictException {
        // This overload takes a ReferenceType and a name and is forwarded directly. The NamedRef
        // overload near the end uses reflection instead.
        return bean == null
                ? super.assignReference(referenceType, namedRef, expectedHash, assignTo)
                : delegate()
                        .assignReference(referenceType, namedRef, expectedHash, assignTo);
    }

    @Override
    public ReferencesResponse getAllReferences(
            FetchOption fetchOption, String filter) {
        // Forwarded directly; a null filter is passed on unchanged.
        return bean == null
                ? super.getAllReferences(fetchOption, filter)
                : delegate().getAllReferences(fetchOption, filter);
    }

    @Override
    public void deleteReference(NamedRef reference, String expectedHash)
            throws NessieConflictException, NessieNotFoundException {
        // The class array {NamedRef, String} selects this two-argument overload over the
        // three-argument deleteReference. The reflective call's Object result is ignored.
        if (bean == null) {
            super.deleteReference(reference, expectedHash);
        } else {
            Reflections.invokeMethod(
                    TreeApiImplWithAuthorization.class,
                    "deleteReference",
                    new Class[] {NamedRef.class, String.class},
                    delegate(),
                    new Object[] {reference, expectedHash});
        }
    }

    @Override
    public Authorizer getAuthorizer() {
        // Reflective call on BaseApiImpl; each call gets the delegate's current authorizer, which
        // is not cached.
        return bean == null
                ? super.getAuthorizer()
                : (Authorizer)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "getAuthorizer", new Class[] {}, delegate(), new Object[] {});
    }

    @Override
    public MergeResponse transplantCommitsIntoBranch(
            String branchName,
            String expectedHash,
            String message,
            List<String> hashesToTransplant,
            String fromRefName,
            Boolean keepIndividualCommits,
            Collection<MergeKeyBehavior> keyMergeModes,
            MergeBehavior defaultKeyMergeMode,
            Boolean dryRun,
            Boolean fetchAdditionalInfo,
            Boolean returnConflictAsResult)
            throws NessieNotFoundException, NessieConflictException {
        // The parameter order differs from mergeRefIntoBranch, since message and
        // hashesToTransplant come before fromRefName. Both branches pass the arguments in exactly
        // the declared order, so any change to the signature has to be copied to both.
        return bean == null
                ? super.transplantCommitsIntoBranch(
                        branchName,
                        expectedHash,
                        message,
                        hashesToTransplant,
                        fromRefName,
                        keepIndividualCommits,
                        keyMergeModes,
                        defaultKeyMergeMode,
                        dryRun,
                        fetchAdditionalInfo,
                        returnConflictAsResult)
                : delegate()
                        .transplantCommitsIntoBranch(
                                branchName,
                                expectedHash,
                                message,
                                hashesToTransplant,
                                fromRefName,
                                keepIndividualCommits,
                                keyMergeModes,
                                defaultKeyMergeMode,
                                dryRun,
                                fetchAdditionalInfo,
                                returnConflictAsResult);
    }

    @Override
    public LogResponse getCommitLog(
            Integer maxRecords,
            FetchOption fetchOption,
            String oldestHashLimit,
            WithHash<NamedRef> namedRef,
            String youngestHash)
            throws NessieNotFoundException {
        // The parameter classes are the declared types, such as Integer and WithHash, not the
        // runtime classes of the arguments. So a null maxRecords or namedRef still resolves the
        // method, and the five values are passed in the same order as those types.
        return bean == null
                ? super.getCommitLog(
                        maxRecords, fetchOption, oldestHashLimit, namedRef, youngestHash)
                : (LogResponse)
                        Reflections.invokeMethod(
                                TreeApiImplWithAuthorization.class,
                                "getCommitLog",
                                new Class[] {
                                    Integer.class,
                                    FetchOption.class,
                                    String.class,
                                    WithHash.class,
                                    String.class
                                },
                                delegate(),
                                new Object[] {maxRecords, fetchOption, oldestHashLimit, namedRef, youngestHash});
    }

    @Override
    public Reference createReference(
            String refName,
            Reference.ReferenceType type,
            String hash,
            String sourceRefName)
            throws NessieNotFoundException, NessieConflictException {
        // Forwarded directly; hash and sourceRefName go through as given, null included.
        return bean == null
                ? super.createReference(refName, type, hash, sourceRefName)
                : delegate()
                        .createReference(refName, type, hash, sourceRefName);
    }

    @Override
    public ServerConfig getConfig() {
        // Reflective call on BaseApiImpl with no parameters, cast back to ServerConfig.
        return bean == null
                ? super.getConfig()
                : (ServerConfig)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "getConfig", new Class[] {}, delegate(), new Object[] {});
    }

    @Override
    public EntriesResponse getEntries(
            String namedRef,
            String hashOnRef,
            Integer namespaceDepth,
            String filter)
            throws NessieNotFoundException {
        // namespaceDepth is an Integer and may be null; it is passed through without defaulting.
        return bean == null
                ? super.getEntries(namedRef, hashOnRef, namespaceDepth, filter)
                : delegate()
                        .getEntries(namedRef, hashOnRef, namespaceDepth, filter);
    }

    @Override
    public Branch commitMultipleOperations(
            String branchName,
            String expectedHash,
            Operations operations)
            throws NessieNotFoundException, NessieConflictException {
        // Forwarded directly with the same three arguments; conflicts from the target surface as
        // NessieConflictException.
        return bean == null
                ? super.commitMultipleOperations(branchName, expectedHash, operations)
                : delegate()
                        .commitMultipleOperations(branchName, expectedHash, operations);
    }

    @Override
    public Reference getReferenceByName(String refName, FetchOption fetchOption)
            throws NessieNotFoundException {
        // Forwarded directly; a missing reference surfaces as NessieNotFoundException from the
        // target.
        return bean == null
                ? super.getReferenceByName(refName, fetchOption)
                : delegate().getReferenceByName(refName, fetchOption);
    }

    @Override
    public Principal getPrincipal() {
        // Reflective call on BaseApiImpl, so the principal comes from the resolved instance, not
        // from the proxy.
        return bean == null
                ? super.getPrincipal()
                : (Principal)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "getPrincipal", new Class[] {}, delegate(), new Object[] {});
    }

    @Override
    public BatchAccessChecker startAccessCheck() {
        // Each call returns whatever the delegate's startAccessCheck returns; nothing is kept on
        // the proxy between calls.
        return bean == null
                ? super.startAccessCheck()
                : (BatchAccessChecker)
                        Reflections.invokeMethod(
                                BaseApiImpl.class, "startAccessCheck", new Class[] {}, delegate(), new Object[] {});
    }

    public WithHash<NamedRef> namedRefWithHashOrThrow(
            String ref, String hashOnRef)
            throws NessieReferenceNotFoundException {
        // Found on BaseApiImpl through two String parameter types. The raw WithHash cast leaves
        // its type argument unchecked.
        return bean == null
                ? super.namedRefWithHashOrThrow(ref, hashOnRef)
                : (WithHash)
                        Reflections.invokeMethod(
                                BaseApiImpl.class,
                                "namedRefWithHashOrThrow",
                                new Class[] {String.class, String.class},
                                delegate(),
                                new Object[] {ref, hashOnRef});
    }

    @Override
    public Reference assignReference(
            NamedRef reference,
            String expectedHash,
            Reference assignTo)
            throws NessieNotFoundException, NessieConflictException {
        // The class array {NamedRef, String, Reference} is what separates this overload from the
        // four-argument assignReference above.
        return bean == null
                ? super.assignReference(reference, expectedHash, assignTo)
                : (Reference)
                        Reflections.invokeMethod(
                                TreeApiImplWithAuthorization.class,
                                "assignReference",
                                new Class[] {NamedRef.class, String.class, Reference.class},
                                delegate(),
                                new Object[] {reference, expectedHash, assignTo});
    }
}
