package org.galrarel.versioned.storage;

import java.util.Map;

/**
 * What the version store keeps in a database: immutable objects by id, and named values that
 * change only by compare-and-swap (the references and the head of the ref log).
 */
public interface Storage {
  /** The object stored under that id, or null. */
  byte[] fetch(String id);

  /** Stores an immutable object; storing the same id again changes nothing. */
  void store(String id, byte[] data);

  /** The value of a named reference, or null. */
  String ref(String name);

  /** All named references with their values. */
  Map<String, String> refs();

  /**
   * Sets the reference to value (null removes it) only if it holds expected now (null: it is
   * absent); answers whether it did.
   */
  boolean compareAndSet(String name, String expected, String value);
}
