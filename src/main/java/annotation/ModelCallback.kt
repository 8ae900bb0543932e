package annotation

/** Marks a server bean whose fields must keep their names (Gson reads them by name). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModelCallback
