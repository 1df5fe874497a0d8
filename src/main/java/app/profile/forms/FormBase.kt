/*
 * Declares an empty sealed base type that has no members.
 */
package app.profile.forms

sealed class FormBase
