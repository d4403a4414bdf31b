package cache

/** The accessibility service's worker; the service only keeps it while it lives. */
class CacheWorker
