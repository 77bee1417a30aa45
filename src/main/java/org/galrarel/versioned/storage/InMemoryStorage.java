/*
 * Keeps objects and references in two concurrent maps, with a synchronized compareAndSet so its
 * check and update happen as one step.
 */
package org.galrarel.versioned.storage;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps everything in the server's memory; the default store. */
public class InMemoryStorage implements Storage {
  private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
  private final Map<String, String> refs = new ConcurrentHashMap<>();

  @Override
  public byte[] fetch(String id) {
    return objects.get(id);
  }

  @Override
  public void store(String id, byte[] data) {
    // putIfAbsent keeps the first bytes stored under an id, so a repeat store changes nothing.
    objects.putIfAbsent(id, data);
  }

  @Override
  public String ref(String name) {
    return refs.get(name);
  }

  @Override
  public Map<String, String> refs() {
    // Returns an immutable snapshot, so later swaps do not show through to callers.
    return Map.copyOf(refs);
  }

  @Override
  public synchronized boolean compareAndSet(String name, String expected, String value) {
    // Objects.equals lets a null expected match an absent reference.
    if (!Objects.equals(refs.get(name), expected)) {
      return false;
    }
    if (value == null) {
      refs.remove(name);
    } else {
      refs.put(name, value);
    }
    return true;
  }
}
