/*
 * Implements the storage contract over two PostgreSQL tables keyed by repository id plus object id
 * or reference name. The constructor builds the table names from an optional catalog and schema
 * and creates the schema and tables if they are missing. Each read or write then opens its own
 * connection through update or query and binds its values as parameters. compareAndSet relies on
 * the affected-row counts of conditional SQL.
 */
package org.galrarel.versioned.storage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import javax.sql.DataSource;

/**
 * Keeps objects and references in the PostgreSQL tables {@code galrarel_objects} and
 * {@code galrarel_refs} (created when absent), in the given schema when set (qualified by the
 * catalog, when that is set too); every row carries the repository id.
 */
public class JdbcStorage implements Storage {
  private final DataSource dataSource;
  private final String repositoryId;
  private final String objects;
  private final String refs;

  public JdbcStorage(DataSource dataSource, String catalog, String schema, String repositoryId) {
    this.dataSource = dataSource;
    this.repositoryId = repositoryId;
    // The catalog counts only together with a schema: catalog c and schema s give
    // c.s.galrarel_objects, while no schema gives galrarel_objects whatever the catalog.
    String prefix = schema == null ? "" : (catalog == null ? "" : catalog + ".") + schema + ".";
    this.objects = prefix + "galrarel_objects";
    this.refs = prefix + "galrarel_refs";
    update((schema != null ? "CREATE SCHEMA IF NOT EXISTS " + schema + ";" : "")
        + "CREATE TABLE IF NOT EXISTS " + objects
        + " (repo VARCHAR NOT NULL, id VARCHAR NOT NULL, data BYTEA NOT NULL, PRIMARY KEY (repo, id));"
        + "CREATE TABLE IF NOT EXISTS " + refs
        + " (repo VARCHAR NOT NULL, name VARCHAR NOT NULL, value VARCHAR NOT NULL, PRIMARY KEY (repo, name))");
  }

  /**
   * Answers the affected row count and wraps SQLException in an unchecked exception; the
   * connection and statement close on return.
   */
  private int update(String sql, Object... params) {
    try (Connection c = dataSource.getConnection(); PreparedStatement s = prepare(c, sql, params)) {
      return s.executeUpdate();
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  private PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
    PreparedStatement s = c.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      // JDBC parameters are numbered from 1, so params[0] binds to the first ?.
      s.setObject(i + 1, params[i]);
    }
    return s;
  }

  /**
   * Maps the first column of each row to the second. No rows yield an empty map, so a lookup in it
   * gives null.
   */
  private Map<String, Object> query(String sql, Object... params) {
    try (Connection c = dataSource.getConnection();
        PreparedStatement s = prepare(c, sql, params);
        ResultSet rs = s.executeQuery()) {
      Map<String, Object> rows = new HashMap<>();
      while (rs.next()) {
        rows.put(rs.getString(1), rs.getObject(2));
      }
      return rows;
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public byte[] fetch(String id) {
    return (byte[])
        query("SELECT id, data FROM " + objects + " WHERE repo = ? AND id = ?", repositoryId, id)
            .get(id);
  }

  @Override
  public void store(String id, byte[] data) {
    // ON CONFLICT DO NOTHING leaves the first stored row in place, so storing an id again changes
    // nothing.
    update("INSERT INTO " + objects + " VALUES (?, ?, ?) ON CONFLICT DO NOTHING", repositoryId, id, data);
  }

  @Override
  public String ref(String name) {
    return (String)
        query("SELECT name, value FROM " + refs + " WHERE repo = ? AND name = ?", repositoryId, name)
            .get(name);
  }

  @Override
  public Map<String, String> refs() {
    Map<String, String> all = new HashMap<>();
    query("SELECT name, value FROM " + refs + " WHERE repo = ?", repositoryId)
        .forEach((name, value) -> all.put(name, (String) value));
    return all;
  }

  @Override
  public boolean compareAndSet(String name, String expected, String value) {
    if (expected == null) {
      // An absent reference is created by an insert that does nothing on conflict: one inserted
      // row means it was absent, zero means it already existed.
      return value == null
          ? ref(name) == null
          : update("INSERT INTO " + refs + " VALUES (?, ?, ?) ON CONFLICT DO NOTHING",
              repositoryId, name, value) == 1;
    }
    // Only the row still holding expected is deleted or updated, so a count of 1 proves the swap
    // and 0 means the value differed or the row was gone.
    return value == null
        ? update("DELETE FROM " + refs + " WHERE repo = ? AND name = ? AND value = ?",
            repositoryId, name, expected) == 1
        : update("UPDATE " + refs + " SET value = ? WHERE repo = ? AND name = ? AND value = ?",
            value, repositoryId, name, expected) == 1;
  }
}
