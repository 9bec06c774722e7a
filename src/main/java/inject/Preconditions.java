package inject;

/**
 * A collection of general purpose precondition check methods for dependency injection.
 *
 * <ul>
 * <li>To validate object correctness in builders.
 * <li>To ensure non-null value from providers.
 * </ul>
 */
public abstract class Preconditions {

  /**
   * Validate a module requirement. Used by generated components.
   *
   * @param o The module injected into the component.
   * @param className Used in the exception message.
   */
  public static void checkBuilderRequirement(Object o, Class className) {
    if (o == null) {
      // className is dereferenced only when o is null, to build the message.
      throw new IllegalStateException(className.getCanonicalName() + " must be set");
    }
  }

  /**
   * Returns the same reference, so the check can be used inline in an assignment.
   */
  public static Object requireNonNull(Object o) {
    // Throws a NullPointerException when o is null.
    o.getClass();
    return o;
  }

  /**
   * Check if a value is not null.
   *
   * @param o The object reference to check for nullity.
   * @param message Used as the message for the NullPointerException thrown.
   */
  public static Object requireNonNullWithMessage(Object o, String message) {
    if (o == null) {
      throw new NullPointerException(message);
    }
    return o;
  }

  /**
   * Checks that a non-nullable provides method did not return null.
   */
  public static Object checkNonNullProvided(Object o1) {
    // Null is rejected immediately rather than being handed on to the caller.
    if (o1 == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return o1;
  }

}
