package session

/** A signed-in session as LoginPredicateFunction.pairOf reads it: the user and the session token. */
interface AppSession {
    val userId: String?
    val sessionToken: String?
}
