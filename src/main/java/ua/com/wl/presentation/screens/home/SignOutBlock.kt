/*
 * Sign-out step that turns notifications off through authRepository and returns that call's
 * result.
 */
package ua.com.wl.presentation.screens.home

internal class SignOutBlock(private val vm: HomeFragmentVM) {

    suspend operator fun invoke() = vm.authRepository.setNotificationsEnabled(false)
}
