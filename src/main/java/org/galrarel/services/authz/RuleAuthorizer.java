package org.galrarel.services.authz;

import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import org.galrarel.services.impl.Filter;

/**
 * Allows a check when one of its rules matches it. A rule has the syntax of the listing filters
 * ({@link Filter}) over the fields {@code principal} (the caller's name, absent when anonymous),
 * {@code op} (the check type), {@code ref} (the reference name, the main field) and {@code key}
 * (the content key, its elements joined by '.').
 */
public class RuleAuthorizer implements Authorizer {
  private record Subject(Principal principal, Check check) {}

  /**
   * These are the values that rules compare against. A null value, such as an anonymous principal
   * or a check without a reference or key, never matches a condition on that field.
   */
  private static final Map<String, Function<Subject, Object>> FIELDS =
      Map.of(
          "principal", s -> s.principal() == null ? null : s.principal().getName(),
          "op", s -> s.check().type(),
          "ref", s -> s.check().ref(),
          "key", s -> s.check().key());

  private final List<Predicate<Subject>> rules;

  public RuleAuthorizer(Collection<String> rules) {
    // Every rule is parsed here, so an unknown field fails construction with
    // IllegalArgumentException. An empty collection allows no check.
    this.rules = rules.stream().map(rule -> Filter.parse(rule, FIELDS, "ref")).toList();
  }

  @Override
  public BatchAccessChecker startAccessCheck(ServerAccessContext context) {
    // A check passes when any rule matches it. The principal comes from the context, so each batch
    // judges one caller.
    return new BatchAccessChecker(
        check -> rules.stream().anyMatch(rule -> rule.test(new Subject(context.user(), check))));
  }
}
