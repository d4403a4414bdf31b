package unnamed

// Passes a failed request to the handler; a returned error is thrown, null lets the request end normally.
internal suspend fun qe5<*, *>.requestErrorInstall(handler: suspend (nd3, Throwable) -> Throwable?)
{
    try
    {
        c()
    }

    catch(ex: Throwable)
    {
        // c must be a pd3 here; otherwise the cast throws ClassCastException.
        val error = handler(pb3(c as pd3), ex)

        if(error != null)
        {
            throw error
        }
    }
}
