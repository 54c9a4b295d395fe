package ua.com.wl.data.repository

import data.repository.AuthRepository

/** The session: sign-in and registration, tokens, sign-out and account deletion. */
interface AuthInteractor : AuthRepository
