/*
 * Implements the storage contract over two MongoDB collections whose _id is an embedded document
 * of repository id and object id or reference name. Lookups match the whole _id, while listing
 * filters on its repository field. compareAndSet uses an insert that fails on a duplicate for
 * creation, and a filtered delete or update for the other swaps.
 */
package org.galrarel.versioned.storage;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;

import com.mongodb.ErrorCategory;
import com.mongodb.MongoWriteException;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.Updates;
import java.util.HashMap;
import java.util.Map;
import org.bson.Document;
import org.bson.types.Binary;

/**
 * Keeps objects and references in the collections {@code objects} and {@code refs} of a MongoDB
 * database; each document's id holds the repository id and the object id or reference name.
 */
public class MongoStorage implements Storage {
  private final MongoCollection<Document> objects;
  private final MongoCollection<Document> refs;
  private final String repositoryId;

  public MongoStorage(MongoDatabase database, String repositoryId) {
    this.objects = database.getCollection("objects");
    this.refs = database.getCollection("refs");
    this.repositoryId = repositoryId;
  }

  private Document id(String key) {
    // Built with r before k every time, since an embedded _id matches by equality only when its
    // fields come in the same order.
    return new Document("r", repositoryId).append("k", key);
  }

  @Override
  public byte[] fetch(String id) {
    Document doc = objects.find(eq("_id", id(id))).first();
    return doc == null ? null : doc.get("data", Binary.class).getData();
  }

  @Override
  public void store(String id, byte[] data) {
    // The upsert writes the document whether or not the id exists, replacing any earlier one.
    objects.replaceOne(
        eq("_id", id(id)), new Document("_id", id(id)).append("data", new Binary(data)),
        new ReplaceOptions().upsert(true));
  }

  @Override
  public String ref(String name) {
    Document doc = refs.find(eq("_id", id(name))).first();
    return doc == null ? null : doc.getString("v");
  }

  @Override
  public Map<String, String> refs() {
    Map<String, String> all = new HashMap<>();
    // Filters on the embedded repository field to get every reference of this repository.
    for (Document doc : refs.find(eq("_id.r", repositoryId))) {
      all.put(doc.get("_id", Document.class).getString("k"), doc.getString("v"));
    }
    return all;
  }

  @Override
  public boolean compareAndSet(String name, String expected, String value) {
    if (expected == null) {
      if (value == null) {
        return ref(name) == null;
      }
      try {
        // The insert fails with a duplicate-key error when the _id exists, which answers false;
        // other write errors propagate.
        refs.insertOne(new Document("_id", id(name)).append("v", value));
        return true;
      } catch (MongoWriteException e) {
        if (e.getError().getCategory() == ErrorCategory.DUPLICATE_KEY) {
          return false;
        }
        throw e;
      }
    }
    var current = and(eq("_id", id(name)), eq("v", expected));
    // Uses the matched count, not the modified count, so setting a reference to the value it
    // already holds still counts as success.
    return value == null
        ? refs.deleteOne(current).getDeletedCount() == 1
        : refs.updateOne(current, Updates.set("v", value)).getMatchedCount() == 1;
  }
}
