package handlers;

/** LoginActivity's companion object; it holds nothing. */
public final class LoginActivityCompanion {
}
