// Declares, for javac only, a class that the Quarkus build generates; the generated one is what runs.
package io.quarkus.hibernate.validator.runtime.interceptor;

public final class MethodValidated_ArcAnnotationLiteral extends javax.enterprise.util.AnnotationLiteral<MethodValidated>
        implements MethodValidated {
    public static final MethodValidated_ArcAnnotationLiteral INSTANCE = null;
}
