/*
 * Flag holder saying whether the database cache is used; the no-argument constructor sets it to
 * false. equals and hashCode compare only this flag.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators;

public final class CacheConfig {
    public final boolean useDbCache;

    public CacheConfig() {
        this(false);
    }

    public CacheConfig(boolean useDbCache) {
        this.useDbCache = useDbCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheConfig)) {
            return false;
        }
        return useDbCache == ((CacheConfig) obj).useDbCache;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so equal configs get equal hashes.
        boolean cached = useDbCache;
        int result = cached ? 1 : 0;
        if (cached) {
            result = 1;
        }
        return result;
    }

    @Override
    public final String toString() {
        return "CacheConfig(useDbCache=" + useDbCache + ")";
    }
}
