package app.login.flow

/**
 * Which sign-in channels LoginInsteadScreen offers; its name travels as the route's insteadName.
 */
enum class LoginInsteadType {
    All,
    Mobile,
    Email,
    UserName
}
