/*
 * Implements the storage contract over two DynamoDB tables whose composite key is the repository
 * id plus an object id or reference name, so several repositories can share the tables. The
 * constructor creates both tables and blocks until each is active. Reads then use strongly
 * consistent gets or queries. compareAndSet turns the expected value into a condition expression
 * that DynamoDB checks on the write.
 */
package org.galrarel.versioned.storage;

import java.util.HashMap;
import java.util.Map;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.ConditionalCheckFailedException;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceInUseException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.model.TableStatus;

/**
 * Keeps objects and references in the DynamoDB tables {@code galrarel_objects} and
 * {@code galrarel_refs} (created when absent), keyed by repository id {@code r} and id or name
 * {@code k}; an object's bytes are in {@code d}, a reference's value in {@code v}.
 */
public class DynamoStorage implements Storage {
  static final String OBJECTS = "galrarel_objects";
  static final String REFS = "galrarel_refs";
  private final DynamoDbClient client;
  private final String repositoryId;

  public DynamoStorage(DynamoDbClient client, String repositoryId) {
    this.client = client;
    this.repositoryId = repositoryId;
    createTable(OBJECTS);
    createTable(REFS);
  }

  private void createTable(String table) {
    try {
      client.createTable(
          b -> b.tableName(table).billingMode(BillingMode.PAY_PER_REQUEST)
              .attributeDefinitions(
                  a -> a.attributeName("r").attributeType(ScalarAttributeType.S),
                  a -> a.attributeName("k").attributeType(ScalarAttributeType.S))
              .keySchema(
                  k -> k.attributeName("r").keyType(KeyType.HASH),
                  k -> k.attributeName("k").keyType(KeyType.RANGE)));
    } catch (ResourceInUseException exists) {
      // created before, or by another server now
    }
    // Table creation is asynchronous, so this polls every 100 ms until the table is ACTIVE; an
    // interrupt restores the flag and fails construction.
    while (client.describeTable(b -> b.tableName(table)).table().tableStatus() != TableStatus.ACTIVE) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Every item key pairs this repository id, as partition key, with the id or name, as sort key,
   * which keeps repositories apart in shared tables.
   */
  private Map<String, AttributeValue> key(String key) {
    return Map.of("r", s(repositoryId), "k", s(key));
  }

  private static AttributeValue s(String value) {
    return AttributeValue.builder().s(value).build();
  }

  @Override
  public byte[] fetch(String id) {
    var item = client.getItem(b -> b.tableName(OBJECTS).key(key(id)).consistentRead(true)).item();
    // The code treats an empty item as absent and answers null.
    return item.isEmpty() ? null : item.get("d").b().asByteArray();
  }

  @Override
  public void store(String id, byte[] data) {
    // Copied into a mutable map because key returns an immutable Map.of. The put has no condition,
    // so storing an id again overwrites its bytes with the given ones.
    Map<String, AttributeValue> item = new HashMap<>(key(id));
    item.put("d", AttributeValue.builder().b(SdkBytes.fromByteArray(data)).build());
    client.putItem(b -> b.tableName(OBJECTS).item(item));
  }

  @Override
  public String ref(String name) {
    var item = client.getItem(b -> b.tableName(REFS).key(key(name)).consistentRead(true)).item();
    return item.isEmpty() ? null : item.get("v").s();
  }

  @Override
  public Map<String, String> refs() {
    Map<String, String> all = new HashMap<>();
    // The paginator follows query pages, so all references of the repository are collected however
    // many pages they span.
    client.queryPaginator(
            b -> b.tableName(REFS).consistentRead(true).keyConditionExpression("r = :r")
                .expressionAttributeValues(Map.of(":r", s(repositoryId))))
        .items()
        .forEach(item -> all.put(item.get("k").s(), item.get("v").s()));
    return all;
  }

  @Override
  public boolean compareAndSet(String name, String expected, String value) {
    // No conditional write expresses keeping an absent reference absent, so this answers with a
    // plain read instead.
    if (expected == null && value == null) {
      return ref(name) == null;
    }
    // With no expected value the write must find no item, meaning no key attribute k. Otherwise
    // the stored v must equal expected, which also fails when the item is gone.
    String condition = expected == null ? "attribute_not_exists(k)" : "v = :e";
    Map<String, AttributeValue> values = expected == null ? null : Map.of(":e", s(expected));
    try {
      if (value == null) {
        client.deleteItem(
            b -> b.tableName(REFS).key(key(name)).conditionExpression(condition)
                .expressionAttributeValues(values));
      } else {
        Map<String, AttributeValue> item = new HashMap<>(key(name));
        item.put("v", s(value));
        client.putItem(
            b -> b.tableName(REFS).item(item).conditionExpression(condition)
                .expressionAttributeValues(values));
      }
      return true;
    } catch (ConditionalCheckFailedException lost) {
      // A failed condition, for example expected a while v holds b, is answered with false; other
      // SDK errors propagate.
      return false;
    }
  }
}
