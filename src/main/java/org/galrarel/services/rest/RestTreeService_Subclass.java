/*
 * Wraps RestTreeService so that nine of its public operations run through a CDI around-invoke
 * interceptor chain bound by the MethodValidated binding. The constructor builds a one-element
 * chain from the injected interceptor and resolves reflected Method metadata for each operation.
 * Each overriding method packs its arguments into an array and calls
 * InvocationContexts.performAroundInvoke with a forwarding Function; when the interceptor
 * proceeds, that Function calls the matching superforward method, which runs the superclass body.
 * The constructed flag lets calls made during super construction skip the chain, and declared
 * checked exceptions pass through unchanged while other checked exceptions are wrapped.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.ArcUndeclaredThrowableException;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Subclass;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InterceptedMethodMetadata;
import io.quarkus.arc.impl.InterceptorInvocation;
import io.quarkus.arc.impl.InvocationContexts;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.hibernate.validator.runtime.interceptor.MethodValidated_ArcAnnotationLiteral;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogResponse;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

/**
 * The superclass bodies are reached only through the $$superforward1 methods below, either
 * directly while construction is unfinished or from the forwarding Functions afterwards.
 */
public class RestTreeService_Subclass extends RestTreeService implements Subclass {
  // Set once construction is done; calls made from the super constructor bypass the interceptors.
  private final boolean constructed;
  /**
   * Each metadata field pairs the shared chain and binding set with one reflected RestTreeService
   * Method; initMetadata fills them during construction and the overrides read them only after
   * constructed is true.
   */
  private InterceptedMethodMetadata commitMetadata;
  private InterceptedMethodMetadata getEntriesMetadata;
  private InterceptedMethodMetadata getCommitLogMetadata;
  private InterceptedMethodMetadata mergeRefMetadata;
  private InterceptedMethodMetadata transplantMetadata;
  private InterceptedMethodMetadata assignReferenceMetadata;
  private InterceptedMethodMetadata createReferenceMetadata;
  private InterceptedMethodMetadata getReferenceMetadata;
  private InterceptedMethodMetadata deleteReferenceMetadata;

  /**
   * Takes the superclass dependencies plus the CreationalContext and interceptor bean used to
   * build the chain; any overridden method the super constructor calls still sees constructed as
   * false and the metadata fields as null.
   */
  public RestTreeService_Subclass(ServerConfig config, VersionStore store, Authorizer authorizer, Supplier supplier, CreationalContext context, InjectableInterceptor interceptor) {
    super(config, store, authorizer, supplier);
    // The interceptor instance is obtained through a child of this bean's CreationalContext, so
    // its dependent objects are tracked under this bean's creation.
    CreationalContext childContext = CreationalContextImpl.child(context);
    Object interceptorInstance = interceptor.get(childContext);
    HashMap chains = new HashMap();
    HashMap bindings = new HashMap();
    // The chain holds a single around-invoke entry pairing the interceptor bean with its instance,
    // so each intercepted call passes through exactly one interceptor before reaching the
    // forwarding Function.
    List chain = Collections.singletonList(InterceptorInvocation.aroundInvoke(interceptor, interceptorInstance));
    // The keys i1 and b1 are only labels shared with initMetadata; if the two sides differed,
    // HashMap.get would return null for the chain or the bindings.
    chains.put("i1", chain);
    // Every operation is bound by the MethodValidated literal alone, and this set is passed along
    // with each intercepted call.
    Set bindingSet = Collections.singleton(MethodValidated_ArcAnnotationLiteral.INSTANCE);
    bindings.put("b1", bindingSet);
    // Metadata must exist before constructed becomes true, because the overriding methods
    // dereference these fields only after that check passes.
    this.initMetadata(chains, bindings);
    // Until this assignment the final field reads false, so an overridden method called from the
    // RestTreeService constructor goes straight to its superforward method without interception.
    this.constructed = true;
  }

  /**
   * Called by the forwarding Function once the interceptor proceeds, and directly before
   * construction ends; it declares no checked exceptions, so rethrow lets a
   * NessieNotFoundException or NessieConflictException from the superclass escape unchanged
   * through Function.apply.
   */
  public Branch commitMultipleOperations$$superforward1(String branch, String expectedHash, Operations operations) {
    try {
      return super.commitMultipleOperations(branch, expectedHash, operations);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Same role for getEntries: the catch only lets checked exceptions from the superclass cross
   * Function.apply, which cannot declare them.
   */
  public EntriesResponse getEntries$$superforward1(String refName, String hashOnRef, Integer namespaceDepth, String filter) {
    try {
      return super.getEntries(refName, hashOnRef, namespaceDepth, filter);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Forwards getCommitLog's seven arguments straight to the superclass; exceptions leave unchanged
   * through rethrow.
   */
  public LogResponse getCommitLog$$superforward1(String ref, FetchOption fetchOption, String oldestHashLimit, String youngestHash, String filter, Integer maxRecords, String pageToken) {
    try {
      return super.getCommitLog(ref, fetchOption, oldestHashLimit, youngestHash, filter, maxRecords, pageToken);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Forwards the eleven merge arguments, nullable Booleans included, to the superclass without
   * altering them.
   */
  public MergeResponse mergeRefIntoBranch$$superforward1(String branchName, String expectedHash, String fromRefName, String fromHash, Boolean keepIndividualCommits, String message, Collection keyMergeModes, MergeBehavior defaultMergeMode, Boolean dryRun, Boolean fetchAdditionalInfo, Boolean returnConflictAsResult) {
    try {
      return super.mergeRefIntoBranch(branchName, expectedHash, fromRefName, fromHash, keepIndividualCommits, message, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Forwards the transplant arguments in the transplant's own order, message before the hash list.
   */
  public MergeResponse transplantCommitsIntoBranch$$superforward1(String branchName, String expectedHash, String message, List hashesToTransplant, String fromRefName, Boolean keepIndividualCommits, Collection keyMergeModes, MergeBehavior defaultMergeMode, Boolean dryRun, Boolean fetchAdditionalInfo, Boolean returnConflictAsResult) {
    try {
      return super.transplantCommitsIntoBranch(branchName, expectedHash, message, hashesToTransplant, fromRefName, keepIndividualCommits, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Direct superclass call for assignReference; any throwable propagates as is.
   */
  public Reference assignReference$$superforward1(Reference.ReferenceType referenceType, String referenceName, String expectedHash, Reference assignTo) {
    try {
      return super.assignReference(referenceType, referenceName, expectedHash, assignTo);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Direct superclass call for createReference; any throwable propagates as is.
   */
  public Reference createReference$$superforward1(String refName, Reference.ReferenceType referenceType, String hash, String sourceRefName) {
    try {
      return super.createReference(refName, referenceType, hash, sourceRefName);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Direct superclass call for getReferenceByName; any throwable propagates as is.
   */
  public Reference getReferenceByName$$superforward1(String refName, FetchOption fetchOption) {
    try {
      return super.getReferenceByName(refName, fetchOption);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Void forward for deleteReference, reached from its forwarding Function or during construction.
   */
  public void deleteReference$$superforward1(Reference.ReferenceType referenceType, String referenceName, String expectedHash) {
    try {
      super.deleteReference(referenceType, referenceName, expectedHash);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Looks up each RestTreeService method by name and exact parameter types, so these Class arrays
   * must stay in step with the superclass signatures; all nine metadata objects share the one
   * chain and binding set.
   */
  private void initMetadata(Map chains, Map bindings) {
    Object chain = chains.get("i1");
    Method commitMethod = Reflections.findMethod(RestTreeService.class, "commitMultipleOperations", new Class[]{String.class, String.class, Operations.class});
    Object bindingSet = bindings.get("b1");
    this.commitMetadata = new InterceptedMethodMetadata((List)chain, commitMethod, (Set)bindingSet);
    Method getEntriesMethod = Reflections.findMethod(RestTreeService.class, "getEntries", new Class[]{String.class, String.class, Integer.class, String.class});
    this.getEntriesMetadata = new InterceptedMethodMetadata((List)chain, getEntriesMethod, (Set)bindingSet);
    Method getCommitLogMethod = Reflections.findMethod(RestTreeService.class, "getCommitLog", new Class[]{String.class, FetchOption.class, String.class, String.class, String.class, Integer.class, String.class});
    this.getCommitLogMetadata = new InterceptedMethodMetadata((List)chain, getCommitLogMethod, (Set)bindingSet);
    // Generic parameters are erased, so the raw Collection and List classes are what the merge and
    // transplant lookups must name.
    Method mergeRefMethod = Reflections.findMethod(RestTreeService.class, "mergeRefIntoBranch", new Class[]{String.class, String.class, String.class, String.class, Boolean.class, String.class, Collection.class, MergeBehavior.class, Boolean.class, Boolean.class, Boolean.class});
    this.mergeRefMetadata = new InterceptedMethodMetadata((List)chain, mergeRefMethod, (Set)bindingSet);
    Method transplantMethod = Reflections.findMethod(RestTreeService.class, "transplantCommitsIntoBranch", new Class[]{String.class, String.class, String.class, List.class, String.class, Boolean.class, Collection.class, MergeBehavior.class, Boolean.class, Boolean.class, Boolean.class});
    this.transplantMetadata = new InterceptedMethodMetadata((List)chain, transplantMethod, (Set)bindingSet);
    Method assignReferenceMethod = Reflections.findMethod(RestTreeService.class, "assignReference", new Class[]{Reference.ReferenceType.class, String.class, String.class, Reference.class});
    this.assignReferenceMetadata = new InterceptedMethodMetadata((List)chain, assignReferenceMethod, (Set)bindingSet);
    Method createReferenceMethod = Reflections.findMethod(RestTreeService.class, "createReference", new Class[]{String.class, Reference.ReferenceType.class, String.class, String.class});
    this.createReferenceMetadata = new InterceptedMethodMetadata((List)chain, createReferenceMethod, (Set)bindingSet);
    Method getReferenceMethod = Reflections.findMethod(RestTreeService.class, "getReferenceByName", new Class[]{String.class, FetchOption.class});
    this.getReferenceMetadata = new InterceptedMethodMetadata((List)chain, getReferenceMethod, (Set)bindingSet);
    Method deleteReferenceMethod = Reflections.findMethod(RestTreeService.class, "deleteReference", new Class[]{Reference.ReferenceType.class, String.class, String.class});
    this.deleteReferenceMetadata = new InterceptedMethodMetadata((List)chain, deleteReferenceMethod, (Set)bindingSet);
  }

  /**
   * Runs the commit through the interceptor chain once constructed; for example, a
   * NessieConflictException thrown by the superclass travels up through the forwarding Function
   * and the interceptor and is rethrown here as is.
   */
  public Branch commitMultipleOperations(String branch, String expectedHash, Operations operations) throws NessieNotFoundException, NessieConflictException {
    try {
      // Argument order here fixes the indexes the forwarding Function reads: 0 for the branch, 1
      // for the expected hash, 2 for the operations.
      Object[] args = new Object[]{branch, expectedHash, operations};
      if (this.constructed) {
        // A new Function is made per call; it holds only this instance, so no per-call state is
        // kept between invocations.
        RestTreeService_Subclass$$function$$1 forward = new RestTreeService_Subclass$$function$$1(this);

        try {
          // The result is whatever the interceptor returns, normally the value from the Function's
          // apply, cast back to Branch.
          return (Branch)InvocationContexts.performAroundInvoke(this, this.commitMetadata.method, forward, args, this.commitMetadata.chain, this.commitMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (NessieConflictException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        // Reached only while the super constructor is still running, before the metadata fields
        // are set.
        return this.commitMultipleOperations$$superforward1(branch, expectedHash, operations);
      }
    } catch (Throwable undeclared) {
      // This outer catch sees the exceptions already handled above plus any Error, and rethrows
      // each unchanged.
      throw rethrow(undeclared);
    }
  }

  /**
   * Same flow as commitMultipleOperations, but only NessieNotFoundException is declared, so any
   * other checked exception from the chain is wrapped in ArcUndeclaredThrowableException.
   */
  public EntriesResponse getEntries(String refName, String hashOnRef, Integer namespaceDepth, String filter) throws NessieNotFoundException {
    try {
      Object[] args = new Object[]{refName, hashOnRef, namespaceDepth, filter};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$2 forward = new RestTreeService_Subclass$$function$$2(this);

        try {
          return (EntriesResponse)InvocationContexts.performAroundInvoke(this, this.getEntriesMetadata.method, forward, args, this.getEntriesMetadata.chain, this.getEntriesMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.getEntries$$superforward1(refName, hashOnRef, namespaceDepth, filter);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted like getEntries: seven arguments packed in parameter order for the forwarding
   * Function's indexes 0 to 6, with checked exceptions other than NessieNotFoundException wrapped.
   */
  public LogResponse getCommitLog(String ref, FetchOption fetchOption, String oldestHashLimit, String youngestHash, String filter, Integer maxRecords, String pageToken) throws NessieNotFoundException {
    try {
      Object[] args = new Object[]{ref, fetchOption, oldestHashLimit, youngestHash, filter, maxRecords, pageToken};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$3 forward = new RestTreeService_Subclass$$function$$3(this);

        try {
          return (LogResponse)InvocationContexts.performAroundInvoke(this, this.getCommitLogMetadata.method, forward, args, this.getCommitLogMetadata.chain, this.getCommitLogMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.getCommitLog$$superforward1(ref, fetchOption, oldestHashLimit, youngestHash, filter, maxRecords, pageToken);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted merge; the eleven arguments are packed in declaration order and both declared
   * checked exceptions pass through unchanged.
   */
  public MergeResponse mergeRefIntoBranch(String branchName, String expectedHash, String fromRefName, String fromHash, Boolean keepIndividualCommits, String message, Collection keyMergeModes, MergeBehavior defaultMergeMode, Boolean dryRun, Boolean fetchAdditionalInfo, Boolean returnConflictAsResult) throws NessieNotFoundException, NessieConflictException {
    try {
      Object[] args = new Object[]{branchName, expectedHash, fromRefName, fromHash, keepIndividualCommits, message, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$4 forward = new RestTreeService_Subclass$$function$$4(this);

        try {
          return (MergeResponse)InvocationContexts.performAroundInvoke(this, this.mergeRefMetadata.method, forward, args, this.mergeRefMetadata.chain, this.mergeRefMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (NessieConflictException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.mergeRefIntoBranch$$superforward1(branchName, expectedHash, fromRefName, fromHash, keepIndividualCommits, message, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted transplant; its args array puts the message before the hash list, which is the
   * order the forwarding Function's indexes assume.
   */
  public MergeResponse transplantCommitsIntoBranch(String branchName, String expectedHash, String message, List hashesToTransplant, String fromRefName, Boolean keepIndividualCommits, Collection keyMergeModes, MergeBehavior defaultMergeMode, Boolean dryRun, Boolean fetchAdditionalInfo, Boolean returnConflictAsResult) throws NessieNotFoundException, NessieConflictException {
    try {
      Object[] args = new Object[]{branchName, expectedHash, message, hashesToTransplant, fromRefName, keepIndividualCommits, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$5 forward = new RestTreeService_Subclass$$function$$5(this);

        try {
          return (MergeResponse)InvocationContexts.performAroundInvoke(this, this.transplantMetadata.method, forward, args, this.transplantMetadata.chain, this.transplantMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (NessieConflictException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.transplantCommitsIntoBranch$$superforward1(branchName, expectedHash, message, hashesToTransplant, fromRefName, keepIndividualCommits, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted assignReference; the four arguments keep parameter order, and both declared
   * checked exceptions pass through unchanged.
   */
  public Reference assignReference(Reference.ReferenceType referenceType, String referenceName, String expectedHash, Reference assignTo) throws NessieNotFoundException, NessieConflictException {
    try {
      Object[] args = new Object[]{referenceType, referenceName, expectedHash, assignTo};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$6 forward = new RestTreeService_Subclass$$function$$6(this);

        try {
          return (Reference)InvocationContexts.performAroundInvoke(this, this.assignReferenceMetadata.method, forward, args, this.assignReferenceMetadata.chain, this.assignReferenceMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (NessieConflictException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.assignReference$$superforward1(referenceType, referenceName, expectedHash, assignTo);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted createReference; arguments are packed as name, type, hash, source name for the
   * forwarding Function's indexes 0 to 3.
   */
  public Reference createReference(String refName, Reference.ReferenceType referenceType, String hash, String sourceRefName) throws NessieNotFoundException, NessieConflictException {
    try {
      Object[] args = new Object[]{refName, referenceType, hash, sourceRefName};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$7 forward = new RestTreeService_Subclass$$function$$7(this);

        try {
          return (Reference)InvocationContexts.performAroundInvoke(this, this.createReferenceMetadata.method, forward, args, this.createReferenceMetadata.chain, this.createReferenceMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (NessieConflictException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.createReference$$superforward1(refName, referenceType, hash, sourceRefName);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Intercepted lookup; only NessieNotFoundException is declared, so other checked exceptions from
   * the chain are wrapped.
   */
  public Reference getReferenceByName(String refName, FetchOption fetchOption) throws NessieNotFoundException {
    try {
      Object[] args = new Object[]{refName, fetchOption};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$8 forward = new RestTreeService_Subclass$$function$$8(this);

        try {
          return (Reference)InvocationContexts.performAroundInvoke(this, this.getReferenceMetadata.method, forward, args, this.getReferenceMetadata.chain, this.getReferenceMetadata.bindings);
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        return this.getReferenceByName$$superforward1(refName, fetchOption);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Void operation: the value from performAroundInvoke is ignored, and both declared checked
   * exceptions pass through unchanged.
   */
  public void deleteReference(Reference.ReferenceType referenceType, String referenceName, String expectedHash) throws NessieConflictException, NessieNotFoundException {
    try {
      Object[] args = new Object[]{referenceType, referenceName, expectedHash};
      if (this.constructed) {
        RestTreeService_Subclass$$function$$9 forward = new RestTreeService_Subclass$$function$$9(this);

        try {
          InvocationContexts.performAroundInvoke(this, this.deleteReferenceMetadata.method, forward, args, this.deleteReferenceMetadata.chain, this.deleteReferenceMetadata.bindings);
        } catch (NessieConflictException e) {
          throw e;
        } catch (NessieNotFoundException e) {
          throw e;
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
      } else {
        // Runs the superclass deletion directly while construction is unfinished, skipping the
        // interceptor.
        this.deleteReference$$superforward1(referenceType, referenceName, expectedHash);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Rethrows any throwable unchanged without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at run time; at call sites T is
    // inferred as RuntimeException, which is why callers need no throws clause. The
    // RuntimeException return type is never produced; it only lets callers write throw
    // rethrow(...) so the compiler sees that path end.
    throw (T)thrown;
  }
}
