package app.home;

/** HomeActivity's companion; it holds nothing. */
public final class HomeCompanion {
}
