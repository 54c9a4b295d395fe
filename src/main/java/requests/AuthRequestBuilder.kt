/*
 * Builds an AuthRequest through a DSL whose setters store a lambda's result. If the block leaves a
 * field unset, the alias stays empty and byEmail stays false.
 */
package requests

import authrequests.AuthRequest

/** Builds an [AuthRequest]: `authRequest { userAlias { phone }; byEmail { false } }`. */
fun authRequest(block: AuthRequestBuilder.() -> Unit): AuthRequest =
    AuthRequestBuilder().apply(block).let { AuthRequest(it.userAlias, it.byEmail) }

class AuthRequestBuilder {
    internal var userAlias: String = ""
    internal var byEmail: Boolean = false

    fun userAlias(value: () -> String) {
        userAlias = value()
    }

    fun byEmail(value: () -> Boolean) {
        byEmail = value()
    }
}
