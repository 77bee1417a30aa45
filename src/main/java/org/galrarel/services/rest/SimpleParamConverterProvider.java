/*
 * Lets a subclass bind one JAX-RS parameter type to a pair of functions. getConverter hands out a
 * converter only for that exact class, and the converter calls parse for incoming text and format
 * for outgoing values.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

/** Reads one type from path and query parameters with a pair of functions. */
abstract class SimpleParamConverterProvider<V> implements ParamConverterProvider {
  private final Class<V> type;
  private final Function<String, V> parse;
  private final Function<V, String> format;

  SimpleParamConverterProvider(Class<V> type, Function<String, V> parse, Function<V, String> format) {
    this.type = type;
    this.parse = parse;
    this.format = format;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
    // The comparison is on the exact class, so subtypes get no converter. Returning null tells
    // JAX-RS to ask other providers.
    if (rawType != type) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<V>() {
          @Override
          public V fromString(String value) {
            // Null passes through in both directions without calling the functions.
            return value == null ? null : parse.apply(value);
          }

          @Override
          public String toString(V value) {
            return value == null ? null : format.apply(value);
          }
        };
  }
}
