package refresh

import javax.inject.Provider
import ua.com.wl.data.repository.AuthInteractor

/** What the token-refresh worker needs. */
class RefreshTokenDependencies(val authInteractor: Provider<AuthInteractor>)
