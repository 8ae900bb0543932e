package app.update

/** Who asked for an update check: the screen on its own (AUTO, quiet) or the user (MANUAL, told every outcome). */
enum class UpdateMode {
    AUTO,
    MANUAL
}
