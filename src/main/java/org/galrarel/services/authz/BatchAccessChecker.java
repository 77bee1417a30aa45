/*
 * Records access checks through chained can* calls and decides them only when check or
 * checkAndThrow runs. Each call stores a Check holding a type, the reference name and an optional
 * content key. The predicate given at construction judges every stored check. ServerProducers, for
 * example, supplies one that allows everything when authorization is off. The list only grows and
 * is never cleared, so one instance serves one request.
 */
package org.galrarel.services.authz;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.galrarel.model.ContentKey;
import org.galrarel.services.authz.Check.CheckType;
import org.galrarel.versioned.NamedRef;

/** Collects the checks of one request and decides them together. */
public class BatchAccessChecker {
  /**
   * Returns true for a check that is allowed.
   */
  private final Predicate<Check> allowed;
  /**
   * Collects checks in the order they were added; the same check added twice is stored twice.
   */
  private final List<Check> checks = new ArrayList<>();

  public BatchAccessChecker(Predicate<Check> allowed) {
    this.allowed = allowed;
  }

  /**
   * Stores only the reference's name, or null when there is no reference, as in canViewRefLog. It
   * returns this so that calls chain.
   */
  private BatchAccessChecker add(CheckType type, NamedRef ref, ContentKey key) {
    checks.add(new Check(type, ref == null ? null : ref.name(), key));
    return this;
  }

  public BatchAccessChecker canViewReference(NamedRef ref) {
    return add(CheckType.VIEW_REFERENCE, ref, null);
  }

  public BatchAccessChecker canCreateReference(NamedRef ref) {
    return add(CheckType.CREATE_REFERENCE, ref, null);
  }

  public BatchAccessChecker canAssignRefToHash(NamedRef ref) {
    return add(CheckType.ASSIGN_REFERENCE, ref, null);
  }

  public BatchAccessChecker canDeleteReference(NamedRef ref) {
    return add(CheckType.DELETE_REFERENCE, ref, null);
  }

  public BatchAccessChecker canReadEntries(NamedRef ref) {
    return add(CheckType.READ_ENTRIES, ref, null);
  }

  public BatchAccessChecker canReadContentKey(NamedRef ref, ContentKey key) {
    return add(CheckType.READ_CONTENT, ref, key);
  }

  public BatchAccessChecker canListCommitLog(NamedRef ref) {
    return add(CheckType.LIST_COMMIT_LOG, ref, null);
  }

  public BatchAccessChecker canCommitChangeAgainstReference(NamedRef ref) {
    return add(CheckType.COMMIT_CHANGE, ref, null);
  }

  public BatchAccessChecker canUpdateEntity(NamedRef ref, ContentKey key) {
    return add(CheckType.UPDATE_ENTITY, ref, key);
  }

  public BatchAccessChecker canDeleteEntity(NamedRef ref, ContentKey key) {
    return add(CheckType.DELETE_ENTITY, ref, key);
  }

  /**
   * The only check with neither a reference nor a key.
   */
  public BatchAccessChecker canViewRefLog() {
    return add(CheckType.VIEW_REFLOG, null, null);
  }

  /** The checks that were refused. */
  public List<Check> check() {
    // Re-evaluates every stored check on each call. For example, three checks with one refused
    // give a one-element list; an empty list means all were allowed, including when no checks were
    // added.
    return checks.stream().filter(allowed.negate()).collect(Collectors.toList());
  }

  /** Throws, naming every refused check, unless all were allowed. */
  public void checkAndThrow() {
    // AccessCheckException is unchecked, so callers need no throws clause; one failure lists every
    // refused check, joined by ", ".
    List<Check> refused = check();
    if (!refused.isEmpty()) {
      throw new AccessCheckException(
          "Not allowed: "
              + refused.stream().map(Check::toString).collect(Collectors.joining(", ")));
    }
  }
}
