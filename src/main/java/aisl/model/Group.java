package aisl.model;

/**
 * Access level of a user.
 */
public enum Group {
    ADMIN, // administrateur
    USER  // normal
}
